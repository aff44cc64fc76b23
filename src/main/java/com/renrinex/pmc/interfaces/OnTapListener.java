package com.renrinex.pmc.interfaces;

/**
 * Tap listener that the report and self-assign adapters accept through setOnTapListener.
 */
public interface OnTapListener {
}
