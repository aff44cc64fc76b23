/*
 * Holds a folder name and three subfolder fragments for video storage; each fragment starts and
 * ends with a slash so it can be appended straight onto a base path.
 */
package com.renrinex.pmc.promotions.utils;

public class Config {
    public static final String VIDEO_COMPRESSOR_APPLICATION_DIR_NAME = ".VideoCompressor";
    public static final String VIDEO_COMPRESSOR_COMPRESSED_VIDEOS_DIR = "/Compressed Videos/";
    public static final String VIDEO_COMPRESSOR_TEMP_DIR = "/Temp/";
    public static final String VIDEO_COMPRESSOR_UNCOMPRESSED_VIDEOS_DIR = "/UNCompressed Videos/";
}
