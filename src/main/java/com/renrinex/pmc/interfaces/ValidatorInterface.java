package com.renrinex.pmc.interfaces;

/**
 * Asks an attribute screen to validate its entries.
 */
public interface ValidatorInterface {

    void onValidate(boolean isValid);
}
