// Stand-in for the PoolSdk host framework's created order (the framework is not served): the order
// id PoolPayCreateOrder made.
package com.garrorix.haibao.sdk.framework;

public class PoolPayOrderInfo {

    private String queryId;

    public PoolPayOrderInfo(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }
}
