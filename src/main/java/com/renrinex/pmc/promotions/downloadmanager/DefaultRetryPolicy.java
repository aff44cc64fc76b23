package com.renrinex.pmc.promotions.downloadmanager;

/**
 * Connect/read timeout of 10 s for the first attempt; each retry doubles it, and after two
 * retries retry() throws RetryError.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    private static final int INITIAL_TIMEOUT_MS = 10000;
    private static final int MAX_RETRIES = 2;
    private static final float BACKOFF_MULTIPLIER = 2f;

    private int currentTimeout = INITIAL_TIMEOUT_MS;
    private int currentRetryCount;

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public float getBackOffMultiplier() {
        return BACKOFF_MULTIPLIER;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public void retry() throws RetryError {
        if (currentRetryCount >= MAX_RETRIES)
            throw new RetryError();
        currentRetryCount++;
        currentTimeout = (int) (currentTimeout * BACKOFF_MULTIPLIER);
    }
}
