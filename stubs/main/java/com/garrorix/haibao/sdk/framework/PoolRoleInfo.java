// Stand-in for the PoolSdk host framework's role data (the framework is not served): the role
// report the game hands to the channel's submitRoleData.
package com.garrorix.haibao.sdk.framework;

/**
 * Holds the role report with no checks. Every field except the two times is a string that starts
 * null, while roleCTime and roleChangeTime are longs that start at zero until set.
 */
public class PoolRoleInfo {

    private String callType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String diamond;
    private String vipLevel;
    private String partyName;
    private long roleCTime;
    private long roleChangeTime;

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public long getRoleChangeTime() {
        return roleChangeTime;
    }

    public void setRoleChangeTime(long roleChangeTime) {
        this.roleChangeTime = roleChangeTime;
    }
}
