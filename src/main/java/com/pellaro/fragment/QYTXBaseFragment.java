/*
 * Shared base for the login fragments. It keeps the Context passed at construction and resolves
 * layouts and views by name at runtime. It also posts messages to handlers, opens a URL page in
 * QytxUserinfoActivity, and packs a login outcome into a LoginMessageinfo sent to QYTXApi.handler.
 * onCreate fills AppConfig.deviceInfo, creates accountStore and fileAccountStore, and initialises
 * the cache. Subclasses can therefore use both stores from onCreateView and onActivityCreated
 * onward, since those callbacks come after onCreate. The other lifecycle overrides only call
 * super.
 */
package com.pellaro.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellaro.config.AppConfig;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.push.PushManager;
import com.pellaro.utils.AccountStore;
import com.pellaro.utils.ActivityUtils;
import com.pellaro.utils.SessionCache;

public class QYTXBaseFragment extends Fragment {

    public Context  context;
    public AccountStore accountStore;
	public SessionCache fileAccountStore;
    public QYTXBaseFragment(Context context) {
        super();
        this.context = context;
    }

    /**
     * 根据name和defType获取资源ID
     *
     * @param context
     * @param name
     * @param defType
     * @return
     */
    protected int getResId(Context context, String name, String defType) {
        // getIdentifier searches this app's package for a resource of the given name and type, and
        // returns 0 when there is no match.
        return context.getResources().getIdentifier(name, defType,
                context.getPackageName());
    }

    /**
     * 消息发送到Handler
     *
     * @param what
     * @param object
     * @param handler
     */
    public void sendToHandler(int what, Object object, Handler handler) {
        // obtainMessage reuses a pooled Message already targeted at this handler, so sendToTarget
        // delivers it there.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = object;
        msg.sendToTarget();
    }

    /**
     * 打开用户信息页面，加载URL页面
     *
     * @param address
     */
    public void openUserInfo(String address) {
        // A null or empty address returns before any Intent is built.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        try {
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work when context is not an Activity. SINGLE_TOP reuses
            // the page if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("url", address);
            intent.setClass(context, QytxUserinfoActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * 登陆返回结果
     *
     * @param account
     */
    public void notifyLoginResult(String status, String msg, String account,
                                  String uid, String timeStamp, String sessionToken, String sessionId,
                                  String age, String birthday) {
        // Only the exact status "success" sets loggedIn and starts polling. status must not be
        // null, because equals is called on it.
        if (status.equals("success")) {
            AppConfig.loggedIn = true;
            PushManager.startPolling(context, "ACTION_CHECK_CIRCLE_UPDATE");
        }
        LoginMessageinfo loginInfo = new LoginMessageinfo();
        loginInfo.setMsg(msg);
        loginInfo.setResult(status);
        loginInfo.setTime(timeStamp);
        loginInfo.setGametoken(sessionToken);
        loginInfo.setUid(uid);
        loginInfo.setSessid(sessionId);
        loginInfo.setAge(age);
        loginInfo.setBirthday(birthday);
        // The message is sent with what=1 on every outcome, so the receiver tells success from
        // failure by the result field, which holds the status.
        Message message = new Message();
        message.obj = loginInfo;
        message.what = 1;
        QYTXApi.handler.sendMessage(message);
    }

    public void showToast(String notify) {
        try {
            Toast.makeText(context, notify, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView and onActivityCreated, so subclass initViews methods find
        // these stores already built.
        AppConfig.deviceInfo = ActivityUtils.getDeviceInfo(context);
        accountStore = new AccountStore(context);
		fileAccountStore = new SessionCache();
        ActivityUtils.initCache(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
