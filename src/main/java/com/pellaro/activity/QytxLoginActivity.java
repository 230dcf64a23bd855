/*
 * Hosts the login and register fragments in one container. It switches between them by hiding the
 * current fragment and showing the target in a single transaction. Each fragment is created and
 * added on first use and then reused, so its state survives switches. Every login outcome,
 * including backing out, is packed into a LoginMessageinfo and sent as message 1 to
 * QYTXApi.handler.
 */
package com.pellaro.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.pellaro.listener.FragmentSwitchListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.fragment.QYTXBaseFragment;
import com.pellaro.fragment.QYTXLoginFragment;
import com.pellaro.fragment.QYTXRegisterFragment;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.push.PushManager;
import com.pellaro.config.AppConfig;

public class QytxLoginActivity extends FragmentActivity implements FragmentSwitchListener {

	/**
	 * These fields are static, so they refer to whichever instance of this page last switched
	 * fragments.
	 */
	public static FragmentManager fragmentManager;
	public static FragmentTransaction fragmentTransaction;
	public static int currentPage = 0;
	private QYTXLoginFragment loginFragment;
	private QYTXRegisterFragment registerFragment;
	private QYTXBaseFragment currentFragment;
	
	protected int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 页面自己创建各个片段（它们没有无参构造），不让系统从保存的状态重建
		super.onCreate(null);
		setContentView(getResourceId(this,"qytx_window", "layout"));
		this.switchFragment(1);
		
	}
	
	@Override
	public void switchFragment(int page) {

		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// The outgoing fragment is hidden in the same transaction that shows the target, so only
		// one is visible after the commit.
		if(currentFragment != null)
		{
			fragmentTransaction.hide(currentFragment);
		}

		// A page other than 1 or 2 matches no case, so the current fragment is hidden and then
		// shown again.
		switch (page) {

		case 1:
			// The fragment is created only once. Example: pages 1, then 2, then 1 add login, add
			// register, then only show login again.
			if (this.loginFragment == null) {
				this.loginFragment = new QYTXLoginFragment(this,this,this);
				fragmentTransaction.add(getResourceId(this,"window", "id"),
						this.loginFragment);
			}
			currentFragment = this.loginFragment;
			break;

		case 2:
			if (this.registerFragment == null) {
				this.registerFragment = new QYTXRegisterFragment(this,this,this);
				fragmentTransaction.add(getResourceId(this,"window", "id"),
						this.registerFragment);
			}
			currentFragment = this.registerFragment;
			break;
		}
		
		fragmentTransaction.show(currentFragment);

		fragmentTransaction.commit();
	}
	
	/**
	 * 登陆返回结果回调
	 */
	public void notifyLoginResult(String result, String message, String type,
			String uid, String time, String gameToken, String sessid) {

		// result must be non-null. Only the exact string "success" sets loggedIn and starts
		// polling.
		if (result.equals("success")) {
			AppConfig.loggedIn = true;
			PushManager.startPolling(this, "ACTION_CHECK_CIRCLE_UPDATE");
		}

		LoginMessageinfo loginmsg = new LoginMessageinfo();
		loginmsg.setMsg(message);
		loginmsg.setResult(result);
		loginmsg.setTime(time);
		loginmsg.setGametoken(gameToken);
		loginmsg.setUid(uid);
		loginmsg.setSessid(sessid);
		Message msg = new Message();
		msg.obj = loginmsg;
		msg.what = 1;
		QYTXApi.handler.sendMessage(msg);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports a "fail" result with message "back" before finishing, so the listener
			// on QYTXApi.handler learns that login was abandoned.
			notifyLoginResult("fail","back","","","","","");
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
