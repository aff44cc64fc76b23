package com.renrinex.pmc.interfaces;

/**
 * Told when a row of a farmer's land list is tapped.
 */
public interface OnItemClickListener {

    void onLandListItemClick(int position);
}
