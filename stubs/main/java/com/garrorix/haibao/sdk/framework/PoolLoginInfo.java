// Stand-in for the PoolSdk host framework's login data (the framework is not served): what the
// channel hands to PoolLoginChecker after a channel login.
package com.garrorix.haibao.sdk.framework;

public class PoolLoginInfo {

    private String token;
    private String timestamp;
    private String openId;
    private String custom;
    private String other;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
