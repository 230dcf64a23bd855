/*
 * Builds the two login layouts used by the one-tap login SDK: a full portrait page and a smaller
 * dialog. Each method creates its extra Views in code and resolves drawables by resource name
 * through AppConfig.getResourceId. It then feeds fixed sizes, colors, texts, agreement links and
 * those Views into one chained builder call and returns the object produced by the chain's last
 * call. The alternative-login text and the close button carry listeners that schedule an
 * OpenLoginActivityTask one second after a tap, which opens QytxLoginActivity. Nothing is cached,
 * so every call builds new Views and drawables from the given Context.
 */
package com.pellaro.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.pellaro.config.AppConfig;

import java.util.Timer;

/**
 * 一键登录页面配置
 * 创建竖屏和对话框方式的登录页面配置
 */
public class ConfigUtils {

    /**
     * The Context must be able to inflate layouts and resolve resources, and the close button's
     * listener keeps it so that later taps start the login page from it.
     */
    public static com.chuanglan.shanyan_sdk.tool.a createPortraitLogin(
            final Context context) {
        // Alternative-login link, centered horizontally 270 dp below the top; RelativeLayout
        // margins are pixel values, so each dp figure goes through DisplayUtils.dipToPx.
        TextView mTextView = new TextView(context);
        mTextView.setText("其他方式登录");
        mTextView.setTextColor(-12959668);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, DisplayUtils.dipToPx(context, 270), 0, 0);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTextView.setLayoutParams(params2);
        RelativeLayout relativeLayout2 = (RelativeLayout) LayoutInflater
                .from(context).inflate(AppConfig.getResourceId(context, "custom_loading_dialog", "layout"), null);
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout2.setVisibility(View.GONE);
        // Close button, 20 x 20 dp, pinned to the parent's right edge with 10 dp top and right
        // margins. Its background id is looked up by name in the app's own package; if no drawable
        // named close_black exists, getIdentifier returns 0 and the button gets no background.
        Button back = new Button(context);
        back.setBackgroundResource(context.getResources().getIdentifier(
                "close_black", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, DisplayUtils.dipToPx(context, 10F), DisplayUtils.dipToPx(context, 10F), 0);
        param.width = DisplayUtils.dipToPx(context, 20F);
        param.height = DisplayUtils.dipToPx(context, 20F);

        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        back.setLayoutParams(param);
        // All six drawables are resolved by name before the chain runs, and createDialogLogin uses
        // the same six names.
        Drawable AppLoginBg = context.getResources().getDrawable(AppConfig.getResourceId(context, "sysdk_login_bg", "drawable"));
        Drawable BtnLogin = context.getResources().getDrawable(AppConfig.getResourceId(context, "sy_sdk_left", "drawable"));
        Drawable Logo = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "qytx_logo", "drawable"));
        Drawable ProtocolShape = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "qytx_sybackground", "drawable"));
        Drawable CheckBoxUnChecked = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "umcsdk_uncheck_image", "drawable"));
        Drawable CheckBoxChecked = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "umcsdk_check_image", "drawable"));
        // The first numeric argument comes from DisplayUtils.getScreenWidth(context, true) minus
        // 66, where createDialogLogin passes the fixed 460. Values are positional, so change them
        // in place and keep the call order.
        com.chuanglan.shanyan_sdk.tool.a uiConfig = new com.chuanglan.shanyan_sdk.tool.d()
                .a(true, DisplayUtils.getScreenWidth(context, true) - 66, 400,
                        0, 0, false)
                .a(Color.parseColor("#ffffff"))
                .a("")
                .b(-16250872)
                .a(BtnLogin)
                .c(false)
                .a(true)
                .b(AppLoginBg)
                .c(Logo)
                .c(108)
                .d(45)
                .f(65)
                .b(false)
                .h(-13009927)
                .i(114)
                .k(18)
                .b("本机号码一键登录")
                .o(-1)
                .d(ProtocolShape)
                .m(180)
                .l(15)
                .p(250)
                .q(40)
                .a("示例平台用户协议", "http://api.platform.example/Public/agreement.html")
                .b("示例平台隐私条款", "http://api.platform.example/Public/secret.html")
                .t(15).e(CheckBoxUnChecked).f(CheckBoxChecked).r(12)
                .w(-6710887).u(295)
                .v(9).d(true)
                .a(mTextView, true, false, new ShanYanCustomInterface() {
                    // Uses the Context the SDK passes to onClick. Each tap creates a fresh Timer,
                    // and OpenLoginActivityTask runs once on that Timer's thread after 1000 ms.
                    @Override
                    public void onClick(Context context, View view) {
                        Timer timer = new Timer();
                        OpenLoginActivityTask task = new OpenLoginActivityTask(this, context);
                        timer.schedule(task, 1000);
                    }
                })
                .a(back, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context clickContext, View view) {
                        Timer timer = new Timer();
                        // 使用创建页面时传入的 context
                        OpenLoginActivityTask task = new OpenLoginActivityTask(this, context);
                        timer.schedule(task, 1000);
                    }
                }).a();
        return uiConfig;
    }

    /**
     * 创建对话框方式的登录页面
     */
    public static com.chuanglan.shanyan_sdk.tool.a createDialogLogin(
            final Context context) {
        // Same close button as the portrait page, but with a 15 dp top margin instead of 10 dp.
        Button back = new Button(context);
        back.setBackgroundResource(context.getResources().getIdentifier(
                "close_black", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, DisplayUtils.dipToPx(context, 15F), DisplayUtils.dipToPx(context, 10F), 0);
        param.width = DisplayUtils.dipToPx(context, 20F);
        param.height = DisplayUtils.dipToPx(context, 20F);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        back.setLayoutParams(param);

        // The alternative-login link sits at 200 dp here, against 270 dp on the portrait page.
        TextView mTextView = new TextView(context);
        mTextView.setText("其他方式登录");
        mTextView.setTextColor(-12959668);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, DisplayUtils.dipToPx(context, 200), 0, 0);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTextView.setLayoutParams(params2);

        // 水平分隔线
        View v = new View(context);
        // A full-width 1 dp line placed 44 dp from the top.
        v.setBackgroundColor(-1513240);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(context, 1));
        params3.setMargins(0, DisplayUtils.dipToPx(context, 44), 0, 0);
        v.setLayoutParams(params3);

        // 提示标题
        TextView tv_tip = new TextView(context);
        tv_tip.setText("使用该手机号登录");
        // 文字颜色
        tv_tip.setTextColor(-14798471);
        // 大小
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tip starts 15 dp from the left and 65 dp from the top, so it sits below the 44 dp
        // divider.
        params4.setMargins(DisplayUtils.dipToPx(context, 15), DisplayUtils.dipToPx(context, 65), 0, 0);

        // 对齐父布局左边
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_tip.setLayoutParams(params4);
        // Same six drawables as the portrait page, looked up again for this call.
        Drawable AppLoginBg = context.getResources().getDrawable(AppConfig.getResourceId(context, "sysdk_login_bg", "drawable"));
        Drawable BtnLogin = context.getResources().getDrawable(AppConfig.getResourceId(context, "sy_sdk_left", "drawable"));
        Drawable Logo = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "qytx_logo", "drawable"));
        Drawable ProtocolShape = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "qytx_sybackground", "drawable"));
        Drawable CheckBoxUnChecked = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "umcsdk_uncheck_image", "drawable"));
        Drawable CheckBoxChecked = context.getResources().getDrawable(AppConfig.getResourceId(context,
                "umcsdk_check_image", "drawable"));
        // Passes the fixed values 460 and 240 where the portrait chain derives its first value
        // from the screen width. This chain also makes several calls that the portrait chain does
        // not.
        com.chuanglan.shanyan_sdk.tool.a uiConfig = new com.chuanglan.shanyan_sdk.tool.d()
                .a(true, 460, 240, 0, 0, false)
                .a(Color.parseColor("#ffffff"))
                .a("")
                .b(-16250872)
                .a(BtnLogin)
                .c(false)
                .b(AppLoginBg)
                .a(true)
                .c(true)
                .c(Logo)
                .c(108)
                .d(36)
                .f(5)
                .g(15)
                .b(true)
                .h(-13421773)
                .i(100)
                .k(18)
                .e(110)
                .j(15)
                .b("本机号码一键登录")
                .o(-1)
                .d(ProtocolShape)
                .m(93)
                .l(15)
                .p(200)
                .q(45)
                .n(150)
                .a("示例平台用户协议", "http://api.platform.example/Public/agreement.html")
                .b("示例平台隐私条款", "http://api.platform.example/Public/secret.html")
                .s(156).e(CheckBoxUnChecked).f(CheckBoxChecked).w(-6710887)
                .u(40)
                .v(9).d(true)
                .a(back, true, false, new ShanYanCustomInterface() {
                    // Both listeners in this chain start the login page from the Context given to
                    // onClick, unlike the portrait close button, which uses the creation-time
                    // Context.
                    @Override
                    public void onClick(Context context, View view) {
                        Timer timer = new Timer();
                        OpenLoginActivityTask task = new OpenLoginActivityTask(this, context);
                        timer.schedule(task, 1000);
                    }
                })
                .a(mTextView, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        Timer timer = new Timer();
                        OpenLoginActivityTask task = new OpenLoginActivityTask(this, context);
                        timer.schedule(task, 1000);
                    }
                }).a(v, false, false, null).a(tv_tip, false, false, null)
				.a();

        // The divider and the tip were added to the chain with a null listener, so neither gets a
        // click handler.
        return uiConfig;
    }

}
