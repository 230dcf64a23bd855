package com.pellaro.view;

import android.view.View;

/**
 * Receives the clicks on the exit dialog's buttons ("dialog_exit", "dialog_cancel").
 */
public interface Exitdialoglistener {
    /**
     * Receives the clicked view; tell the two buttons apart by its id.
     */
    void onClick(View v);
}
