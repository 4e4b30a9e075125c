package com.cyvoza.beacons;

/**
 * Interface for asynchronous result retrieval
 * @param <T> result type
 */
public interface Callback<T> {
    /**
     * Reports the outcome of asynchronous work through result and error.
     */
    void onResult(T result, Throwable error);
}
