/*
 * Hosts an HTML5 game in a WebView and bridges it to native code. onCreate inflates the layout by
 * resource name, scales the background, asks for permissions, registers the AndroidJS bridge,
 * loads param.conf into CommonUtil and starts the splash fade. With an SDK present it initializes
 * YAPlatform and Bugly; otherwise a background thread fetches channel JSON and posts message 0 to
 * the main-thread handler, which loads the game URL. Native-to-game calls go through callJS on the
 * UI thread. Lifecycle and result callbacks are forwarded to the U8SDK singleton.
 */
package com.raldeto.king;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldeto.sdk.U8SDK;
import com.raldeto.util.CommonUtil;
import com.raldeto.util.HttpUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class MainActivity extends FragmentActivity{
   private final String TAG="MainActivity";

    //网页的WebView组件
    private WebView webView = null;

    //加载游戏的布局
    private RelativeLayout rlLoading = null;

    /**
     * Created in onCreate on the main thread, so it runs handleMessage there; the network listener
     * uses it to reach the WebView.
     */
    private Handler handler = null;
    /**
     * Passed with APP_KEY's sibling to Bugly only in the SDK branch of onCreate; APP_KEY itself is
     * never read here.
     */
    private String APP_ID="YOUR_BUGLY_APP_ID";
    private String APP_KEY="YOUR_BUGLY_APP_KEY";

    /**
     * Root of the inflated layout; most view lookups below search it rather than the activity.
     */
    private View mainView = null;

    private TextView tvTips=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //保持屏幕常亮
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout id is resolved by name at runtime, and getIdentifier returns 0 when no
        // resource of that name exists.
        int viewId=getResources().getIdentifier("activity_main", "layout",
                getPackageName());
        mainView= LayoutInflater.from(this).inflate(viewId, null);
        // Must come before appendAnimation, which finds the splash image through the activity's
        // findViewById and only sees views once the content view is set.
        setContentView(mainView);

        InputMethodHelper.assistActivity(this);

        // 缩放 背景图片并添加到背景ImageView
        scaleBg();

        checkPermission();

        int rlLoadingId=getResources().getIdentifier("ya_rlLoading", "id",
                getPackageName());
        rlLoading = (RelativeLayout)mainView.findViewById(rlLoadingId);
        int webViewId=getResources().getIdentifier("ya_webview", "id",
                getPackageName());

        webView = (WebView)mainView.findViewById(webViewId);

        int tvTipsId=getResources().getIdentifier("ya_tvTips", "id",
                getPackageName());

        tvTips = (TextView)mainView.findViewById(tvTipsId);
        tvTips.setText("加载资源中，小主请稍候……");

        // JavaScript is needed both for the AndroidJS bridge and for the javascript: URLs built in
        // callJS; DOM storage lets the page use localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        
        //游戏调用安卓方法交互类
        webView.addJavascriptInterface(new YAPlatform(), "AndroidJS");

        //收到渠道数据后在主线程打开游戏地址
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                // Only what 0 is handled, and requestGameData sends it once the fetched game URL
                // passes its domain check.
                if(msg.what == 0){
                    openGameUrl();
                }
            }
        };

        // The returned map is ignored; the parameters are stored in CommonUtil before the SDK
        // branch below runs.
        loadAssetsConfig(this, "param.conf");

        appendAnimation();

        if (CommonUtil.hasSdk()) {
            Log.i(CommonUtil.GAME_TAG,"hasSdk");
            //初始化SDK参数
            YAPlatform.init(this);
            CrashReport.initCrashReport(getApplicationContext(), APP_ID, false);
        }
        //反之：向服务器请求游戏数据
        else {
            Log.i(CommonUtil.GAME_TAG,"noSdk");
            // In this branch YAPlatform gets only the context and is not initialized.
            YAPlatform.context=this;
            requestGameData();
        }
    }

    //请求所需权限
    private void checkPermission(){
        // Runtime permissions exist only from API 23; earlier versions grant them at install time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permission={Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // On the first permission not yet granted, the whole array is requested in one dialog
            // with request code 200 and the loop stops. For example, if phone state is granted but
            // storage is not, i=0 passes and i=1 triggers the request for both. The result arrives
            // in onRequestPermissionsResult.
            for(int i=0;i<permission.length;i++){
                int hasWRPermission = ContextCompat.checkSelfPermission(this,
                        permission[i]);
                if (hasWRPermission != PackageManager.PERMISSION_GRANTED) {
                    //如果没有授予权限，就去提示用户请求
                    ActivityCompat.requestPermissions(this,permission, 200);
                    break;
                }

            }
        }
    }

    /**
	 * 向服务器请求渠道配置数据，完成后通知打开游戏地址
	 */
    public  void requestGameData(){
        // The request is started off the main thread; the listener never touches the WebView
        // itself and hands control back through handler.
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                // Defaults used when no SDK is present; with an SDK, both come from YAPlatform and
                // CommonUtil.
                String channel="publish_whitebag";
                String domain="http://game-center.example:8008";
                if(CommonUtil.hasSdk()){
                    channel=YAPlatform.getChannelKey();
                    domain=CommonUtil.getApiUrl();
                }
                String channelUrl=String.format("%s/server/%s/channel.json?%s",
                        domain, channel, new Date().getTime());
                Log.i(CommonUtil.GAME_TAG,"channelUrl:" + channelUrl);
                // A final copy is needed so the anonymous listener can capture the domain.
                final String gameDomain = domain;
                HttpUtil.reqHttp(channelUrl,new HttpUtil.HttpListener() {
                    @Override
                    public void onListener(String result) {
                        Log.i(CommonUtil.GAME_TAG,"channelData: "+result);
                        CommonUtil.setInitDatas(result);
                        //只打开渠道数据服务器上的游戏地址
                        if (String.valueOf(CommonUtil.getGameUrl()).startsWith(gameDomain + "/"))
                            handler.sendEmptyMessage(0);

                    }
                });
            }
        });

        t.start();

    }

    /**
     * 根据向服务器取得的嵌入地址，打开游戏连接
     */
    public  void openGameUrl(){

        // Runs on the main thread through handler, as WebView calls require.
        webView.loadUrl(CommonUtil.getGameUrl());

    }

    //调用游戏的JS桥接方法
    public void callJS(final String action){
        // Callers may be on any thread, so the WebView call is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, action "exitGame" becomes "javascript:game.JSBridge.exitGame()".
                String reqUrl = String.format("javascript:game.JSBridge.%s()", action);
                Log.i(CommonUtil.GAME_TAG, reqUrl);
                webView.loadUrl(reqUrl);

            }

        });
    }

    //调用游戏的JS桥接方法，带参数
    public void callJS(final String  action,final String params){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // params is inserted verbatim as JavaScript source, so string arguments must
                // already be quoted. For example, action "onPay" with params {"code":0} gives
                // javascript:game.JSBridge.onPay({"code":0}).
                String reqUrl = String.format("javascript:game.JSBridge.%s(%s)", action,params);
                Log.i(CommonUtil.GAME_TAG, reqUrl);
                webView.loadUrl(reqUrl);

            }
        });
    }

    public void reloadGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the loading layer again before reloading; removeLoadingView hides it.
                rlLoading.setVisibility(View.VISIBLE);
                webView.reload();
            }

        });
    }

    /**
     * 清除加载动画
     */
    public  void removeLoadingView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Hides both the loading layer and the tips text, which onCreate set visible with
                // its message.
                rlLoading.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
            }

        });
    }
	
    /*
     * 读取配置文件
     */
    private Map<String, String> loadAssetsConfig(Activity context, String file) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            Properties props = new Properties();
            // Reads through a UTF-8 reader, because Properties.load on a raw stream would decode
            // the bytes as ISO-8859-1 and garble Chinese values.
            InputStreamReader isr = new InputStreamReader(context.getAssets().open(file), "UTF-8");
            props.load(isr);
            isr.close();
            Map.Entry<Object, Object> entry = null;
            Iterator<Map.Entry<Object, Object>> it = props.entrySet().iterator();
            while (it.hasNext()) {
                entry = it.next();
                // After trimming, two entries can collapse to one key; the first one met in hash
                // iteration order is kept.
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }
        }catch (Exception e){
            // A missing or unreadable file only logs here, so an empty or partial map still
            // reaches setParams.
            Log.e(CommonUtil.GAME_TAG, e.getMessage());
        }

        CommonUtil.setParams(map);
        Log.e(CommonUtil.GAME_TAG,"loadAssetsConfig: " + map);
        return map;
    }

    // 缩放 背景图片并添加到背景ImageView
    private void scaleBg() {
        Point mSize = new Point();
        // Screen size in pixels; only the width is used for scaling.
        getWindow().getWindowManager().getDefaultDisplay().getSize(mSize);
        int bgDrawableID = getResources().getIdentifier("game_bg", "drawable", getPackageName());

        // decodeResource returns null when the drawable is missing or undecodable, and then no
        // background is set.
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), bgDrawableID);
        if(bgBitmap == null){
            Log.i(CommonUtil.GAME_TAG,"gameBg is null");
            return;
        }
        // Fits the width while keeping the aspect ratio. For example, a 750x1334 image on a
        // 1080-pixel-wide screen gives round(1334*1080/750) = round(1920.96) = 1921.
        int scaledHeight = Math.round(bgBitmap.getHeight() * mSize.x * 1.0f / bgBitmap.getWidth());
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bgBitmap, mSize.x, scaledHeight, false);

        int imgBgId=getResources().getIdentifier("ya_imgBg", "id", getPackageName());
        final ImageView imgBg = (ImageView)mainView.findViewById(imgBgId);
        // Cropping waits for a pre-draw pass because the view's measured height is unknown until
        // layout. The listener stays registered and returns true so drawing proceeds. Once the
        // source has been recycled, later passes skip the body.
        imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!scaledBitmap.isRecycled()) {
                    int preHeight = imgBg.getMeasuredHeight();
                    // 1136 is the fallback height when the view has not yet been measured.
                    if (preHeight == 0) {
                        preHeight = 1136;
                    }
                    // Crops equally from top and bottom to centre the image vertically, using
                    // integer division. For example, a height of 1921 in an 1800-pixel view gives
                    // a cut of 60 and a final height of 1801. A bitmap shorter than the view gets
                    // a cut of 0 and is kept whole.
                    int needCutHeight = (scaledBitmap.getHeight() - preHeight) / 2;
                    if (needCutHeight < 0) {
                        needCutHeight = 0;
                    }
                    Bitmap finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, needCutHeight,
                            scaledBitmap.getWidth(), scaledBitmap.getHeight() - needCutHeight * 2);
                    // createBitmap can return the source itself when the region covers the whole
                    // bitmap, so the source is recycled only when a distinct bitmap came back.
                    if (!finallyBitmap.equals(scaledBitmap)) {
                        // 如果是重新new一个bitmap，就要回收原bitmap
                        scaledBitmap.recycle();
                        System.gc();
                    }

                    imgBg.setBackground(new BitmapDrawable(getResources(), finallyBitmap));
                }
                return true;
            }
        });
    }

	//配置动画效果
    private void appendAnimation(){
        // Fades in from transparent to opaque once over 2000 ms; with a repeat count of 0 the
        // reverse mode has no effect.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(0);
        animation.setDuration(2000);

        int imageId=getResources().getIdentifier("ya_splash_img", "id", getPackageName());
        ImageView imageView =(ImageView) findViewById(imageId);
        imageView.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade ends, the whole splash container is hidden.
                int rlSplashId=getResources().getIdentifier("ya_rlSplash", "id", getPackageName());
                RelativeLayout rlSplash =(RelativeLayout) findViewById(rlSplashId);
                rlSplash.setVisibility(View.GONE);
            }
        });
    }
    
    //返回按钮处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handed to the game's exitGame bridge method instead of super, so the activity
        // does not finish here.
        if( keyCode == KeyEvent.KEYCODE_BACK) {
            //调用退出接口
            callJS("exitGame");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // U8Sdk---------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each lifecycle and result callback below notifies U8SDK before calling super, except the
        // permission result, which calls super first.
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

}
