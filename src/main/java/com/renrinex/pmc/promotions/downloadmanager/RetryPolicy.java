package com.renrinex.pmc.promotions.downloadmanager;

/**
 * Retry policy interface.
 */
public interface RetryPolicy {

    /**
     * Returns the current retry count.
     *
     * @return int
     */
    int getCurrentRetryCount();

    /**
     * Returns back off multiplier used during retry.
     *
     * @return float
     */
    float getBackOffMultiplier();

    /**
     * Returns the current wait period that must be waited.
     *
     * @return int
     */
    int getCurrentTimeout();

    /**
     * <p>If you want to make <b>retry()</b> to throw any exception,
     * then you can throw new {@link RetryError RetryError} here.
     *
     * @throws RetryError if maximum retry attempts reached.
     */
    void retry() throws RetryError;

}
