/*
 * Inflates its layout in the constructor; on the first show it sets the content text and wires
 * both buttons to itself. The clicked view itself goes to UpdataListener, which must tell the
 * update button from the later button by its id; the dialog does not dismiss itself on either
 * click.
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
 * 版本更新对话框：显示更新内容，"button_updata"（更新）和 "next_button_updata"（下次再说）
 * 的点击交给 UpdataListener。
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private String content;
    private UpdataListener listener;

    public UpdataDialog(Context context, int theme, String content, UpdataListener listener) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(AppConfig.getResourceId(context, "qytx_updatedialog", "layout"), null);
    }

    @Override
    public void onClick(View v) {
        // Passing the view through leaves the choice of action to the listener; a null listener
        // would throw here.
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        TextView contentText = (TextView) this.findViewById(AppConfig.getResourceId(context, "result_updata", "id"));
        contentText.setText(content);
        this.findViewById(AppConfig.getResourceId(context, "button_updata", "id")).setOnClickListener(this);
        // Both buttons share this dialog as their click listener, which is why onClick forwards
        // the view.
        this.findViewById(AppConfig.getResourceId(context, "next_button_updata", "id")).setOnClickListener(this);
    }

    public interface UpdataListener {
        void onClick(View view);
    }
}
