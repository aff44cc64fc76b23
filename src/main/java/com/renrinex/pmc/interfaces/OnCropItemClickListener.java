package com.renrinex.pmc.interfaces;

/**
 * Told when a row of a crop list is tapped.
 */
public interface OnCropItemClickListener {

    void onCropListItemClick(int position);
}
