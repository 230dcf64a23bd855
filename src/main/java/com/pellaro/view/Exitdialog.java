/*
 * Confirmation dialog with exit and cancel buttons, both routing their clicks to the
 * Exitdialoglistener supplied at construction. The layout is inflated when the dialog is built and
 * attached in onCreate, where the two buttons are looked up by resource name.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pellaro.config.AppConfig;

public class Exitdialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private Button exitButton;
    private Button cancelButton;
    private Exitdialoglistener listener;

    public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(AppConfig.getResourceId(context, "qytx_exitdialog", "layout"), null);
    }


    @Override
    public void onClick(View v){
        // Both buttons share this handler, so the listener receives the clicked view and has to
        // tell the buttons apart from it, for example by its id.
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        exitButton = (Button) this.findViewById(AppConfig.getResourceId(context, "dialog_exit", "id"));
        cancelButton = (Button) this.findViewById(AppConfig.getResourceId(context, "dialog_cancel", "id"));
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
   
}
