/*
 * Bridges the game's web page and the channel SDK in both directions. init stores the activity in
 * the static context, starts U8SDK and the channel config, installs one listener per channel
 * event, and then calls channel.onCreate; the listeners and the page methods all use that context,
 * so init must run before the page calls in. Page calls arrive as JSON strings, are parsed by
 * parse, and are handed to PoolProxyChannel on the UI thread. Channel events are packed by answer
 * into {"code","msg",...} and sent back by callJS under an action name.
 */
package com.raldeto.king;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garrorix.haibao.sdk.PoolProxyChannel;
import com.garrorix.haibao.sdk.framework.PoolExitDialogListener;
import com.garrorix.haibao.sdk.framework.PoolLoginInfo;
import com.garrorix.haibao.sdk.framework.PoolLoginListener;
import com.garrorix.haibao.sdk.framework.PoolLogoutListener;
import com.garrorix.haibao.sdk.framework.PoolPayInfo;
import com.garrorix.haibao.sdk.framework.PoolPayListener;
import com.garrorix.haibao.sdk.framework.PoolRoleInfo;
import com.garrorix.haibao.sdk.framework.PoolSdkCallBackListener;
import com.garrorix.haibao.sdk.framework.PoolSdkConfig;
import com.raldeto.sdk.U8SDK;
import com.raldeto.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏页面与渠道SDK之间的桥：页面通过 AndroidJS 调用这里的方法(参数为JSON字符串)，
 * 结果通过 MainActivity.callJS(action, JSON对象) 回给页面
 */
public class YAPlatform {

    public static MainActivity context;

    /**
     * 初始化SDK：保存Activity，设置渠道的回调，启动渠道
     */
    public static void init(MainActivity activity) {
        // Set first, because every listener and page method below reads this static field; an
        // instance of YAPlatform holds no state of its own.
        context = activity;
        U8SDK.getInstance().init(activity);
        PoolSdkConfig.loadConfig(activity);

        PoolProxyChannel channel = PoolProxyChannel.getInstance();
        // Only codes 11 and -11 are acted on, and any other code is only logged. On -11 the page
        // gets initResult with the channel's own code and message.
        channel.callBackListener = new PoolSdkCallBackListener() {
            @Override
            public void poolSdkCallBack(int code, String msg) {
                Log.i(CommonUtil.GAME_TAG, "poolSdkCallBack " + code + " " + msg);
                if (code == 11) {
                    //初始化成功：请求游戏数据
                    context.requestGameData();
                } else if (code == -11) {
                    callJS("initResult", answer(code, msg));
                }
            }
        };
        channel.loginListener = new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                // Success answers carry code 1 and an empty msg, plus the five login fields; if a
                // put fails, the page still gets whatever was added before it.
                JSONObject result = answer(1, "");
                try {
                    result.put("openId", info.getOpenId());
                    result.put("token", info.getToken());
                    result.put("timestamp", info.getTimestamp());
                    result.put("custom", info.getCustom());
                    result.put("other", info.getOther());
                } catch (JSONException e) {
                    Log.e(CommonUtil.GAME_TAG, e.getMessage());
                }
                callJS("loginResult", result);
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                callJS("loginResult", answer(-1, errorMsg));
            }
        };
        channel.logoutListener = new PoolLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                //注销后重新载入游戏
                context.reloadGame();
            }
        };
        // Only failures are reported here: the page gets payResult with code -1, the channel's
        // message and the custom string it passed to pay, so it can match the order.
        channel.payListenter = new PoolPayListener() {
            @Override
            public void onPayFailed(String custom, String errorMsg) {
                JSONObject result = answer(-1, errorMsg);
                try {
                    result.put("custom", custom);
                } catch (JSONException e) {
                    Log.e(CommonUtil.GAME_TAG, e.getMessage());
                }
                callJS("payResult", result);
            }
        };
        channel.exitDialogListener = new PoolExitDialogListener() {
            @Override
            public void onDialogResult(int code, String msg) {
                callJS("exitResult", answer(code, msg));
                // Code 1 closes the activity after the page has been told; any other code leaves
                // the game running.
                if (code == 1) {
                    context.finish();
                }
            }
        };

        // Called last, so every listener is in place before the channel can raise its first
        // callback.
        channel.onCreate(activity);
    }

    //渠道标识：param.conf 的 channel
    public static String getChannelKey() {
        // Null when the params map has no channel entry.
        return CommonUtil.getParam("channel");
    }

    //页面请求登录，参数 {"custom":"..."}
    @JavascriptInterface
    public void login(String params) {
        // Bad JSON makes login do nothing, and no loginResult is sent to the page.
        final JSONObject json = parse(params);
        if (json == null) {
            return;
        }
        // JavascriptInterface methods run on a WebView background thread, so each channel call is
        // posted to the UI thread; the final json is captured for the Runnable.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing custom key is sent as an empty string, because optString gives "" for
                // absent keys.
                PoolProxyChannel.getInstance().login(context, json.optString("custom"));
            }
        });
    }

    //页面请求支付，参数 {"amount","productName","roleId","roleName","roleLevel","serverId","custom"}
    @JavascriptInterface
    public void pay(String params) {
        JSONObject json = parse(params);
        if (json == null) {
            return;
        }
        // Every field is read as a string, so a number such as 6 in the page's JSON reaches the
        // channel as "6", and missing keys become "".
        final PoolPayInfo payInfo = new PoolPayInfo();
        payInfo.setAmount(json.optString("amount"));
        payInfo.setProductName(json.optString("productName"));
        payInfo.setRoleID(json.optString("roleId"));
        payInfo.setRoleName(json.optString("roleName"));
        payInfo.setRoleLevel(json.optString("roleLevel"));
        payInfo.setServerID(json.optString("serverId"));
        payInfo.setCustom(json.optString("custom"));
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolProxyChannel.getInstance().pay(context, payInfo);
            }
        });
    }

    //页面上报角色数据，参数 {"callType"(1进入服务器 2创建角色 3升级),"roleId","roleName","roleLevel",
    //"serverId","serverName","diamond","vipLevel","partyName","roleCTime","roleChangeTime"}
    @JavascriptInterface
    public void submitRoleData(String params) {
        JSONObject json = parse(params);
        if (json == null) {
            return;
        }
        final PoolRoleInfo roleInfo = new PoolRoleInfo();
        roleInfo.setCallType(json.optString("callType"));
        roleInfo.setRoleID(json.optString("roleId"));
        roleInfo.setRoleName(json.optString("roleName"));
        roleInfo.setRoleLevel(json.optString("roleLevel"));
        roleInfo.setServerID(json.optString("serverId"));
        roleInfo.setServerName(json.optString("serverName"));
        roleInfo.setDiamond(json.optString("diamond"));
        roleInfo.setVipLevel(json.optString("vipLevel"));
        roleInfo.setPartyName(json.optString("partyName"));
        // The two times are read as longs; missing or non-numeric values become 0.
        roleInfo.setRoleCTime(json.optLong("roleCTime"));
        roleInfo.setRoleChangeTime(json.optLong("roleChangeTime"));
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolProxyChannel.getInstance().submitRoleData(context, roleInfo);
            }
        });
    }

    //页面请求注销(切换账号)，完成后由 logoutListener 重新载入游戏
    @JavascriptInterface
    public void logout() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolProxyChannel.getInstance().logout(context);
            }
        });
    }

    //页面请求退出：显示渠道的退出框，结果回给页面 exitResult
    @JavascriptInterface
    public void exit() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PoolProxyChannel.getInstance().showExitDialog(context);
            }
        });
    }

    //页面加载完成：去掉加载画面
    @JavascriptInterface
    public void gameLoaded() {
        context.removeLoadingView();
    }

    /**
     * Any exception, including one from bad JSON, is logged with the raw text and turned into
     * null, which every caller treats as a reason to ignore the call.
     */
    private static JSONObject parse(String params) {
        try {
            return new JSONObject(params);
        } catch (Exception e) {
            Log.e(CommonUtil.GAME_TAG, "bad params from the page: " + params);
            return null;
        }
    }

    /**
     * Builds the common reply shape; callers add their own keys to the returned object.
     */
    private static JSONObject answer(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (JSONException e) {
            Log.e(CommonUtil.GAME_TAG, e.getMessage());
        }
        return result;
    }

    private static void callJS(String action, JSONObject params) {
        // The object is sent as its JSON text, e.g. action exitResult with {"code":1,"msg":"ok"}.
        context.callJS(action, params.toString());
    }
}
