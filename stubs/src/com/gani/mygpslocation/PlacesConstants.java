/*
 * Stand-in for the vendor location library com.gani.mygpslocation: the limits a last known fix
 * must meet to be used instead of asking for a new one.
 */
package com.gani.mygpslocation;

public class PlacesConstants {
    /** Worst accepted accuracy of a cached fix, in metres. */
    public static final int MAX_DISTANCE = 100;
    /** Oldest accepted age of a cached fix, in milliseconds (15 minutes). */
    public static final long MAX_TIME = 15 * 60 * 1000L;
}
