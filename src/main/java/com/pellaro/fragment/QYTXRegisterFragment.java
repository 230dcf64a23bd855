/*
 * Register screen container. It inflates qytx_register_window and, through the activity's fragment
 * manager, adds one QYTXUserRegisterFragment into its register_fragment container. The child
 * receives the same switch callback. onClick is empty, so clicks routed here do nothing.
 */
package com.pellaro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellaro.listener.FragmentSwitchListener;

/**
 * 注册
 *
 */
public class QYTXRegisterFragment extends QYTXBaseFragment implements View.OnClickListener{

	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	QYTXUserRegisterFragment userRegisterFragment;
	FragmentActivity activity;
	FragmentSwitchListener callback;

	public QYTXRegisterFragment(Context context, FragmentActivity activity,FragmentSwitchListener callback) {
		super(context);
		this.activity = activity;
		this.callback = callback;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(getResId(context, "qytx_register_window",
				"layout"), container, false);

		userRegisterFragment = new QYTXUserRegisterFragment(context,callback);
		fragmentManager = activity.getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		transaction.add(getResId(context, "register_fragment", "id"),
				userRegisterFragment);
		// commit only schedules the add, so it executes after this view is returned and attached.
		transaction.commit();
		return view;
	}


	@Override
	public void onClick(View v) {
		
	}

}
