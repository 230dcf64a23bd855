/*
 * Loading dialog with a single cancel button, whose clicks go unchanged to the CancelListener
 * given at construction. The layout is inflated in the constructor but attached only in onCreate,
 * so the button lookup and its click wiring happen when the dialog is first created, not when it
 * is built.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pellaro.config.AppConfig;

public class AutiLoginDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private Button cancelButton;
    private CancelListener listener;

    public AutiLoginDialog(Context context, int theme, CancelListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(AppConfig.getResourceId(context, "qytx_loading", "layout"), null);
    }


    @Override
    public void onClick(View v){
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        // Must follow setContentView, since findViewById searches the content attached there; the
        // id is resolved by name through AppConfig.
        cancelButton = (Button) this.findViewById(AppConfig.getResourceId(context,"button_cancel","id"));
        cancelButton.setOnClickListener(this);
    }

    public interface CancelListener {
        void onClick(View v);
    }
}
