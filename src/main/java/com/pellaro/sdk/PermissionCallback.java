/*
 * Sends 34 to InitHandler whether permissions were granted or refused, so initialisation continues
 * either way.
 */
package com.pellaro.sdk;

import com.pellaro.permissions.QYIPermissionsResult;

class PermissionCallback implements QYIPermissionsResult {

    final InitDataManager owner;

    PermissionCallback(InitDataManager owner) {
        this.owner = owner;
    }

    public void forbitPermissons() {
        owner.handler.sendEmptyMessage(34);
    }

    public void passPermissons() {
        owner.handler.sendEmptyMessage(34);
    }

}
