package com.renrinex.pmc.interfaces;

/**
 * Result of a server request or a child screen: the response text, and the exception when it
 * failed (else null).
 */
public interface OnCompleteListener {

    void onComplete(String response, Exception error);
}
