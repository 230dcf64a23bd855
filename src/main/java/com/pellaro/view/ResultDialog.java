/*
 * Inflates its layout in the constructor but attaches it only in onCreate, which runs on the first
 * show; there the result text is set and the button wired. The listener always receives "close",
 * whatever view was clicked.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

/**
 * 充值结果对话框：显示结果文字，点击 "resultbutton" 时通知 ResultListener "close"。
 */
public class ResultDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private String result;
    private ResultListener listener;

    public ResultDialog(Context context, int theme, String result, ResultListener listener) {
        super(context, theme);
        this.context = context;
        this.result = result;
        this.listener = listener;
        // Inflating with a null parent means the layout's root params from XML are not applied.
        contentView = LayoutInflater.from(context).inflate(AppConfig.getResourceId(context, "qytx_recharge_result", "layout"), null);
    }

    @Override
    public void onClick(View v) {
        // The listener must not be null; the click passes no view, only the fixed flag.
        listener.onClick("close");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        TextView resultText = (TextView) this.findViewById(AppConfig.getResourceId(context, "result", "id"));
        resultText.setText(result);
        this.findViewById(AppConfig.getResourceId(context, "resultbutton", "id")).setOnClickListener(this);
    }

    public interface ResultListener {
        void onClick(String flag);
    }
}
