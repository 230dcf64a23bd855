/*
 * Shared base for the SDK's full-screen activities. It holds app identifiers that subclasses fill
 * in, and offers helpers to start activities, post handler messages, check login input and show
 * toasts. showpayMsg sends any text containing "http" to turnToIntent, which opens the user-info
 * page instead of showing a toast. A subclass must call this onCreate first, so the title bar is
 * removed before it sets its content view. wrapaLoginInfo packs a login outcome into a
 * LoginMessageinfo and sends it as message 1 on QYTXApi.handler.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.push.PushManager;
import com.pellaro.utils.ActivityUtils;

public class QytxBaseActivity extends Activity {
	
	public String appKey = "";
	
	/**
	 * Subclasses such as the payment page fill this in from their launch intent.
	 */
	public int appId;
	public String serverId = "";
	public String verId = "";
	
	private void initData()
	{
		
	}
	
	/**
	 * 切换页面
	 */
	public void changePage(Activity activity,Class<?> c)
	{
		Intent intent = new Intent(activity, c);
		// The bundle carries no values; it only gives the started activity an extras bundle.
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	public void sendData(int flag,Object obj,Handler handler)
	{
		// obtainMessage binds the message to this handler, so sendToTarget delivers it there with
		// what=flag and obj=obj.
		Message message = handler.obtainMessage();
		message.what = flag;
		message.obj = obj;
		message.sendToTarget();
	}
	
	/**
	 * 验证输入是否为空
	 * @param usercountEdit 用户名
	 * @param pwdEdit 密码
	 * @return 有输入为空时返回true
	 */
	public boolean verfy(EditText usercountEdit,EditText pwdEdit)
	{
		// Returns true, after a toast asking for the account or the password, at the first empty
		// field; a null EditText is skipped and only the other is checked. Example: account "abc"
		// with password "" shows the password toast and returns true.
		boolean flag = false;	
		if(usercountEdit != null && pwdEdit != null)
		{
			if(usercountEdit.getText() == null || "".equals(usercountEdit.getText().toString()))
			{
				showMsg("请输入账号!");
				flag = true;
				return flag;
			}
			
			if(pwdEdit.getText() == null || "".equals(pwdEdit.getText().toString()))
			{
				showMsg("请输入密码!");
				flag = true;
				return flag;
			}
		}
		else if(usercountEdit == null)
		{
			if(pwdEdit.getText() == null || "".equals(pwdEdit.getText().toString()))
			{
				showMsg("请输入密码!");
				flag = true;
			}
		}
		else if(pwdEdit == null)
		{
			if(usercountEdit.getText() == null || "".equals(usercountEdit.getText().toString()))
			{
				showMsg("请输入账号!");
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * TOAST 输出提示
	 */
	public void showMsg(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	public void showpayMsg(String msg)
	{
		if(msg.contains("http"))
		{
			turnToIntent(msg);
		}else{
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void turnToIntent(String url)
	{
		if(!TextUtils.isEmpty(url))
		{
			try {
				Intent intent = new Intent();
				
				// NEW_TASK with SINGLE_TOP reuses a user-info page already on top instead of
				// stacking a second one. Any exception from starting it is dropped.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("url", url);
				intent.setClass(this, QytxUserinfoActivity.class);
				startActivity(intent);
				
			} catch (Exception e) {
			}
		}
	}
	
	public void addFragmentToActivity(FragmentManager fragmentManager,Fragment fragment,int frameId)
	{
		ActivityUtils.checkNotNull(fragmentManager);

		ActivityUtils.checkNotNull(fragment);

		

		FragmentTransaction transaction = fragmentManager

		.beginTransaction();

		transaction.add(frameId, fragment);

		transaction.commit();
	}
	
	@Override

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must run before a subclass calls setContentView, because a window feature can't be
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		ActivityUtils.onActivityCreate(this);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 登陆返回结果回调
	 */
	public void wrapaLoginInfo(String result, String message, String type,
			String uid, String time, String gameToken, String sessid) {
		// result must be non-null. Only the exact string "success" marks the session logged in and
		// starts polling.
		if(result.equals("success")){
			PushManager.startPolling(this, "ACTION_CHECK_CIRCLE_UPDATE");
			AppConfig.loggedIn = true;
		}
		LoginMessageinfo loginmsg=new LoginMessageinfo();
		loginmsg.setMsg(message);
		loginmsg.setResult(result);
		loginmsg.setTime(time);
		loginmsg.setGametoken(gameToken);
		loginmsg.setUid(uid);
		loginmsg.setSessid(sessid);
		Message msg=new Message();
		msg.obj=loginmsg;
		// what=1 tells the handler in QYTXApi that this message is a login result.
		msg.what=1;
		QYTXApi.handler.sendMessage(msg);
	}
	
	public void callBack(String result, String message, String type,
			String uid, String time, String gameToken, String sessid) {
		
	}
	
	public void showLoginFinish(final String result, int type, int code,
			int codezw) {
		
	}

}
