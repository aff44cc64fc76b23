package com.renrinex.pmc.fotracker;

/**
 * Callback that reports through one boolean whether an operation finished.
 */
public interface IsCompleteListener {
    void isComplete(boolean isCompleted);
}
