package com.pellaro.common;

/**
 * Answer of the SDK init.
 */
public interface InitListener {

    /**
     * QYTXApi.initInterface hands this to InitDataManager.
     */
    void Success(String msg);

    void fail(String msg);
}
