/*
 * Checked exception signalling exhausted retries, by fixed message or wrapped cause.
 */
package com.renrinex.pmc.promotions.downloadmanager;

public class RetryError extends Exception {
    public RetryError() {
        super("Maximum retry exceeded");
    }

    public RetryError(Throwable e) {
        super(e);
    }

}
