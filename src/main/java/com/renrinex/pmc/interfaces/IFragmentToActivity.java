package com.renrinex.pmc.interfaces;

/**
 * Lets a search fragment talk to its hosting activity.
 */
public interface IFragmentToActivity {

    void communicateToFragment();

    void showToast(String message);
}
