/*
 * Runs a permission request through a short-lived activity, since the request needs an Activity
 * and its result callback. requestPermission stores the permissions and the listener in static
 * fields and then starts this activity. onCreate and onRequestPermissionsResult both pass the
 * request on to QYPermissionsUtils.
 */
package com.pellaro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pellaro.permissions.QYIPermissionsResult;
import com.pellaro.permissions.QYPermissionsUtils;

@SuppressLint("NewApi")
public class QytxPermissionActivity extends Activity{
	
	/**
	 * These fields are shared statics, so a second request made before the first activity is
	 * created replaces the first request's values.
	 */
	static QYIPermissionsResult mlistener ;
	static String[] mpermissions;
	
	public static void requestPermission(Context mContext,String[] permissions,QYIPermissionsResult listener)
	{
		mlistener=listener;
		mpermissions = permissions;
		Intent intent = new Intent(mContext, QytxPermissionActivity.class);
    	// NEW_TASK lets callers start this activity from a Context that is not an Activity.
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	mContext.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QYPermissionsUtils.getInstance()
        .chekPermissions(this, mpermissions, mlistener);
	}
	

	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QYPermissionsUtils.getInstance()
        .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

}
