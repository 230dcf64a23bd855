package com.pellaro.permissions;

/**
 * 接收权限结果
 */
public interface QYIPermissionsResult {
    /**
     * 允许权限
     */
    void passPermissons();

    /**
     * 禁止权限
     */
    void forbitPermissons();
}
