package com.pellaro.common;

/**
 * Answer of the exit dialog: ExitSuccess when the player exits, fail when he stays.
 */
public interface ExitListener {

    /**
     * QYTXApi.exit dismisses the dialog first, then passes "exit" or "cancel".
     */
    void ExitSuccess(String msg);

    void fail(String msg);
}
