package com.renrinex.pmc.utils;

/**
 * Told the path of the compressed picture when ImageCompressionAsyncTask is done.
 */
public interface CompressListener {

    void onComprssCompleteListener(String outputFile);
}
