/*
 * Adapts one channel SDK, reached through QYTXApi, to the PoolProxy framework as a lazily created
 * singleton. onCreate saves the host activity, forwards creation and, on API 23 and later, checks
 * runtime permissions, so channel initialisation runs either at once or from
 * onRequestPermissionsResult. login hands a successful channel result to loginCheck, which builds
 * a PoolLoginInfo for PoolLoginChecker and saves the channel uid. pay later sends that uid to
 * PoolPayCreateOrder and turns the created order into a channel PaymentInfo. Lifecycle, exit,
 * logout and role-data calls are forwarded to QYTXApi, and results reach the game through
 * listeners inherited from PoolProxy.
 */
package com.garrorix.haibao.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.pellaro.common.ApiListenerInfo;
import com.pellaro.common.ExitListener;
import com.pellaro.common.InitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.common.UserApiListenerInfo;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.PaymentInfo;
import com.garrorix.haibao.sdk.framework.PoolLoginChecker;
import com.garrorix.haibao.sdk.framework.PoolLoginInfo;
import com.garrorix.haibao.sdk.framework.PoolPayCreateOrder;
import com.garrorix.haibao.sdk.framework.PoolPayInfo;
import com.garrorix.haibao.sdk.framework.PoolPayOrderInfo;
import com.garrorix.haibao.sdk.framework.PoolPayOrderListener;
import com.garrorix.haibao.sdk.framework.PoolProxy;
import com.garrorix.haibao.sdk.framework.PoolRoleInfo;
import com.garrorix.haibao.sdk.framework.PoolSdkConfig;
import com.garrorix.haibao.sdk.framework.PoolSdkHelper;
import com.garrorix.haibao.sdk.framework.PoolSdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 渠道代理类,封装某一渠道一些常用的回调
 */
public class PoolProxyChannel extends PoolProxy implements ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * 单例属性
     */
    private static PoolProxyChannel instance = null;
    /**
     * Checked in onCreate; when any is missing, this whole array, not only the missing subset, is
     * what gets requested.
     */
    String[] permissions = {Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cleared and refilled on each API 23+ onCreate with the permissions not yet granted; only its
     * size is read afterwards.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * onRequestPermissionsResult decides by the returned permission names, not by comparing
     * against this code.
     */
    private final int mRequestCode=8;///权限请求码
    /**
     * Saved by onCreate and read by init and onActivityResult; it stays null until onCreate has
     * run.
     */
    private Activity mContext;

    PoolProxyChannel() {
    }

    /**
     * sdk单例方法
     *
     * @return 单例对象
     */
    public static PoolProxyChannel getInstance() {
        // Double-checked locking: the outer test skips the lock once an instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (PoolProxyChannel.instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (PoolProxyChannel.instance == null) {
                    PoolProxyChannel.instance = new PoolProxyChannel();
                }
            }
        }

        return PoolProxyChannel.instance;
    }


    /**
     * Capability flags for the framework: this channel offers an exit dialog and logout, but no
     * channel center and no account switching.
     */
    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitDialog() {
        return true;
    }


    @Override
    public boolean hasLogout() {
        return true;
    }


    @Override
    public boolean hasSwitchAccount() {
        return false;
    }


    @Override
    public void openChannelCenter(Activity activity) {

    }

    @Override
    public void showExitDialog(Activity activity) {
        // The channel shows its own exit UI; success reports 1 and failure -1 to
        // exitDialogListener, which is used without a null check.
        QYTXApi.exit(activity, new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }

            @Override
            public void fail(String msg) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });

    }


    @Override
    public void logout(Activity activity) {
        // Logout is done through the channel's account switch; its result arrives later through
        // the user listener registered in onCreate, which calls logoutListener.
        QYTXApi.switchAccount();
    }

    @Override
    public void switchAccount(Activity activity) {

    }

    @Override
    public void getChannelParams() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the activity saved in onCreate rather than any argument, so onCreate must already
        // have run.
        QYTXApi.onActivityResult(mContext, requestCode, resultCode, data);
    }

    //-----------------------------------------------------------------------------------------------------
    /*
     * 生命周期调用
     */
    //-----------------------------------------------------------------------------------------------------
    @Override
    public void onStart(Activity activity) {
    }

    /**
     * Each lifecycle callback from here on is forwarded to the matching QYTXApi call; onStart has
     * no channel counterpart.
     */
    @Override
    public void onStop(Activity activity) {
        QYTXApi.onstop(activity);

    }

    @Override
    public void onResume(Activity activity) {
        QYTXApi.onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        QYTXApi.onPause(activity);

    }

    @Override
    public void onRestart(Activity activity) {
        QYTXApi.onRestart(activity);

    }

    @Override
    public void onDestroy(Activity activity) {
        QYTXApi.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded; the activity argument goes unused.
        QYTXApi.onNewIntent(intent);

    }

    @Override
    public void onCreate(Activity activity) {
        PoolSdkLog.logError("paramsactivity");
        // Saved first because init, whether run later in this method or from the permission
        // callback, reads mContext.
        mContext = activity;
        // Set before channel initialisation completes, so it marks that onCreate ran, not that
        // init succeeded.
        PoolSdkHelper.hasInit = true;
        QYTXApi.onCreate(mContext);

        // Runtime permissions exist only from API 23; on older versions init runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList.clear();

            for (int i = 0; i < permissions.length; i++) {
                //判断权限集合
                if (ContextCompat.checkSelfPermission(activity,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            // When any permission is missing, init is deferred to onRequestPermissionsResult
            // instead of running here.
            if (mPermissionList.size() > 0) {
                //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                Log.d("权限","无需验证，直接初始化");
                init();
            }
        }else {
            init();
        }
        // Registered on every onCreate, after init was started or deferred; the channel's logout
        // callback is relayed as a logout success.
        QYTXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object reason) {
                PoolSdkLog.logError("切换账号");
                logoutListener.onLogoutSuccess();
            }


        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false and is never changed, so the first branch below is never taken; init runs
        // either way.
        boolean hasPermissionDismiss = false;
        Log.d("222222222","res"+requestCode);
        // init runs only when the returned names include both permissions, whatever was granted; a
        // result lacking either name, such as empty arrays from an interrupted request, leaves the
        // channel uninitialised.
        if (Arrays.asList(permissions).contains(Manifest.permission.READ_PHONE_STATE)&&Arrays.asList(permissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            if (hasPermissionDismiss) {
                //如果有没有被允许的权限
                Log.d("权限","有权限未通过");
                init();
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                Log.d("权限","权限都已通过");
                init();
            }

        }
    }

    private void init() {
        Log.d("权限","初始化");
        // Integer.valueOf throws NumberFormatException for a missing or non-numeric appid before
        // the channel is called; the outcome goes to callBackListener as 11 on success or -11 on
        // failure, with the channel message appended.
        QYTXApi.initInterface(mContext, Integer.valueOf(PoolSdkConfig.getConfigByKey("appid")), PoolSdkConfig.getConfigByKey("appkey"), new InitListener() {
            @Override
            public void Success(String msg) {
                instance.callBackListener.poolSdkCallBack(11, "初始化成功,SDK MSG:" + msg);
            }

            @Override
            public void fail(String msg) {
                instance.callBackListener.poolSdkCallBack(-11, "初始化失败,SDK MSG:" + msg);
            }
        });
    }

    //-----------------------------------------------------------------------------------------------------
    /*
     * sdk相关调用
     */
    //-----------------------------------------------------------------------------------------------------


    /*
     * 发起登录流程
     */
    @Override
    public void login(Activity activity, String custom) {
        // Kept so loginCheck can return it in the login record once the asynchronous channel login
        // answers.
        loginCustomString = custom;
        QYTXApi.login(activity, Integer.valueOf(PoolSdkConfig.getConfigByKey("appid")), PoolSdkConfig.getConfigByKey("appkey"), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object dataInfo) {
                // A null result reports nothing to any listener; otherwise the result must equal
                // "success" exactly, and anything else reports a failure.
                if (dataInfo != null) {
                    LoginMessageinfo loginMessageinfo = (LoginMessageinfo) dataInfo;
                    String result = loginMessageinfo.getResult();
                    String msg = loginMessageinfo.getMsg();
                    String time = loginMessageinfo.getTime();
                    String uid = loginMessageinfo.getUid();
                    PoolSdkLog.logError("登录结果:" + result + "|msg" + msg + "|time" + time + "|uid" + uid);
                    if ("success".equals(result)) {
                        loginCheck(loginMessageinfo);
                    } else {
                        loginListener.onLoginFailed("登陆失败");
                    }


                }
            }
        });

    }

    /**
     * 请求渠道服务器,获取渠道用户信息
     *
     * @param loginMessageinfo 渠道用户登录后返回的数据
     */
    private void loginCheck(LoginMessageinfo loginMessageinfo) {
        /// 获取渠道用户信息
        // The channel uid is kept so that pay can create orders for this user. Before a login
        // succeeds it holds whatever the base class set.
        sdkUserId = loginMessageinfo.getUid();

        // 创建登录数据
        PoolLoginInfo poolLoginInfo = createLoginInfo();
        // Maps channel data onto the framework record: game token as token, channel uid as open
        // id, session id in the other slot.
        poolLoginInfo.setToken(loginMessageinfo.getGametoken());
        poolLoginInfo.setTimestamp(loginMessageinfo.getTime());
        poolLoginInfo.setOpenId(sdkUserId);
        poolLoginInfo.setCustom(loginCustomString);
        poolLoginInfo.setOther(loginMessageinfo.getSessid());

        PoolLoginChecker poolLoginChecker;

        // The checker receives the same loginListener, so the final login success or failure is
        // reported by it rather than by this class.
        poolLoginChecker = new PoolLoginChecker(poolLoginInfo, loginListener);
        poolLoginChecker.startCheck();
    }


    //-----------------------------------------------------------------------------------------------------
    /*
     * 购买相关
     */
    //-----------------------------------------------------------------------------------------------------
    /*
     * 发起购买流程
     */
    @Override
    public void pay(final Activity activity, final PoolPayInfo poolPayInfo) {
        // 创建订单
        PoolPayCreateOrder poolPayCreateOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl());
        // The uid from the last successful login goes with the order request, and the channel
        // payment starts only once the server order exists.
        poolPayCreateOrder.createOrder(activity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setAppid(Integer.valueOf(PoolSdkConfig.getConfigByKey("appid")));
                paymentInfo.setAppKey(PoolSdkConfig.getConfigByKey("appkey"));
                // Agent, test flag and uid are sent as empty strings, while appid and appkey use
                // the same config keys as login and init.
                paymentInfo.setAgent("");
                paymentInfo.setAmount(poolPayInfo.getAmount());

                // The server order's query id is sent both as the bill number and as extra info.
                paymentInfo.setBillno(poolOrderInfo.getQueryId());//商户自己的支付订单号

                paymentInfo.setExtrainfo(poolOrderInfo.getQueryId());

                paymentInfo.setSubject(poolPayInfo.getProductName());
                paymentInfo.setIstest("");
                paymentInfo.setRoleid(poolPayInfo.getRoleID());
                paymentInfo.setRolelevel(poolPayInfo.getRoleLevel());
                paymentInfo.setRolename(poolPayInfo.getRoleName());

                paymentInfo.setServerid(poolPayInfo.getServerID());

                paymentInfo.setUid("");

                // This callback only calls the base onSuccess, so no pay result reaches
                // payListenter from here.
                QYTXApi.payment(activity, paymentInfo, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                    }

                });
            }


            @Override
            public void onCreateOrderFailed(String errorMsg) {
                // An order-creation failure is reported with the game's custom string, and only
                // when a pay listener is set.
                if (payListenter != null) {
                    payListenter.onPayFailed(poolPayInfo.getCustom(), errorMsg);
                }
            }
        });
    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {
        // callType picks the channel event: "1" enter server, "2" create role, "3" level up; any
        // other value sends nothing, and a null callType throws NullPointerException.
        String callType = poolRoleInfo.getCallType();
        // 选择角色、注册角色、角色升级操作都需要调用该函数
        if (callType.equals("2")) {//角色开户
            // Creation and change times are turned into strings by concatenation with an empty
            // string.
            QYTXApi.setExtData(activity,"createRole" ,poolRoleInfo.getRoleID(), poolRoleInfo.getRoleName(), poolRoleInfo.getRoleLevel(), poolRoleInfo.getServerID(),
                    poolRoleInfo.getServerName(), poolRoleInfo.getDiamond(), poolRoleInfo.getVipLevel(), poolRoleInfo.getPartyName(),
                    poolRoleInfo.getRoleCTime() + "", poolRoleInfo.getRoleChangeTime() + "");
        } else if (callType.equals("1")) {//角色登录
            QYTXApi.setExtData(activity,"enterServer", poolRoleInfo.getRoleID(), poolRoleInfo.getRoleName(), poolRoleInfo.getRoleLevel(), poolRoleInfo.getServerID(),
                    poolRoleInfo.getServerName(), poolRoleInfo.getDiamond(), poolRoleInfo.getVipLevel(), poolRoleInfo.getPartyName(),
                    poolRoleInfo.getRoleCTime() + "", poolRoleInfo.getRoleChangeTime() + "");
        } else if (callType.equals("3")) {//角色升级
            QYTXApi.setExtData(activity,"levelUp", poolRoleInfo.getRoleID(), poolRoleInfo.getRoleName(), poolRoleInfo.getRoleLevel(), poolRoleInfo.getServerID(),
                    poolRoleInfo.getServerName(), poolRoleInfo.getDiamond(), poolRoleInfo.getVipLevel(), poolRoleInfo.getPartyName(),
                    poolRoleInfo.getRoleCTime() + "", poolRoleInfo.getRoleChangeTime() + "");
        }

    }

}
