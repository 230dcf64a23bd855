package com.pellaro.common;

/**
 * Told when the player's session ends (account switch, logout from a page or from the server).
 */
public interface UserApiListenerInfo {

    void onLogout(Object obj);
}
