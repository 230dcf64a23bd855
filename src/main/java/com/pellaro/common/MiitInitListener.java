package com.pellaro.common;

/**
 * Answer of the device identifier (OAID) lookup.
 */
public interface MiitInitListener {

    /**
     * Success receives the identifier itself; fail receives a message instead.
     */
    void Success(String oaid);

    void fail(String msg);
}
