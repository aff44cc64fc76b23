/*
 * Callback through which a list reports the position of a clicked item.
 */
package com.renrinex.pmc.attendance;

public interface OnListItemClickListener {
	public void onListitemClicked(int position);
}
