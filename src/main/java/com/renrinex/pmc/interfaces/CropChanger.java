package com.renrinex.pmc.interfaces;

/**
 * Told when the crop selected on an attribute screen changes.
 */
public interface CropChanger {

    void onCropchangeListener(int cropId);
}
