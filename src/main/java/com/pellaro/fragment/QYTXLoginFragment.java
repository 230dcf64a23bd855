/*
 * Hosts two child login forms as tabs: user-name/password and phone/code. onCreateView adds both
 * children to the "login_fragment" container through the activity's fragment manager, with the
 * phone form hidden, so the user form shows first. Only the user form receives the switch
 * callback. A tab click hides one child, shows the other, swaps which divider is visible and
 * recolours the two buttons. Divider visibility is the only record of which tab is active.
 */
package com.pellaro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pellaro.listener.FragmentSwitchListener;

/**
 * 登录Fragment，切换账号登录和手机登录
 *
 */
public class QYTXLoginFragment extends QYTXBaseFragment implements View.OnClickListener{

	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	QYTXUserLoginFragment userLoginFragment;
	QYTXPhoneLoginFragment phoneLoginFragment;
	Button userLoginButton, phoneLoginButton;
	View leftDivider, rightDivider;
	FragmentActivity activity;
	FragmentSwitchListener callback;

	public QYTXLoginFragment(Context context, FragmentActivity activity,FragmentSwitchListener callback) {
		super(context);
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * left and right are View visibility constants for the two dividers, and the colours are ARGB
	 * ints. A fresh transaction is begun on each switch because a committed transaction cannot be
	 * reused.
	 */
	private void switchTab(int left, int right, int userColor, int phoneColor,
			Fragment hidden, Fragment shown) {
		transaction = fragmentManager.beginTransaction();
		transaction.hide(hidden);
		transaction.show(shown);
		transaction.commit();
		leftDivider.setVisibility(left);
		rightDivider.setVisibility(right);
		userLoginButton.setTextColor(userColor);
		phoneLoginButton.setTextColor(phoneColor);

	}

	private void initViews(View view) {
		userLoginButton = (Button) view.findViewById(getResId(context,
				"bt_user_login", "id"));
		userLoginButton.setOnClickListener(this);
		phoneLoginButton = (Button) view.findViewById(getResId(context,
				"bt_phone_login", "id"));
		phoneLoginButton.setOnClickListener(this);
		leftDivider = (View)view.findViewById(getResId(context, "v_zuo", "id"));
		rightDivider = (View)view.findViewById(getResId(context, "v_you", "id"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(getResId(context, "qytx_login_window",
				"layout"), container, false);

		phoneLoginFragment = new QYTXPhoneLoginFragment(context);
		userLoginFragment = new QYTXUserLoginFragment(context,callback);
		// commit only schedules the transaction, so it runs after this view has been returned.
		fragmentManager = activity.getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		transaction.add(getResId(context, "login_fragment", "id"),
				phoneLoginFragment);
		// Hiding the phone form in the same transaction that adds both means only the user form is
		// visible once the commit executes.
		transaction.hide(phoneLoginFragment);
		transaction.add(getResId(context, "login_fragment", "id"),
				userLoginFragment);
		transaction.commit();
		// Views are bound from the freshly inflated view, because getView() is not set until this
		// method returns.
		initViews(view);
		return view;
	}

	@Override
	public void onClick(View v) {
		// A click on the active tab does nothing, since each branch needs the other tab's divider
		// to be GONE. Example: on the user tab (v_you GONE), tapping phone hides the user form and
		// shows the phone form. It also makes v_zuo GONE and v_you VISIBLE, and colours the phone
		// text 0xFF58DDD5 and the user text 0xFF9C9C9C.
		if (v.getId() == phoneLoginButton.getId()) {
			if (rightDivider.getVisibility() == View.GONE) {
				switchTab(View.GONE, View.VISIBLE, 0xFF9C9C9C, 0xFF58DDD5,
						userLoginFragment, phoneLoginFragment);
			}
		} else if (v.getId() == userLoginButton.getId()) {
			if (leftDivider.getVisibility() == View.GONE) {
				switchTab(View.VISIBLE, View.GONE, 0xFF58DDD5, 0xFF9C9C9C,
						phoneLoginFragment,userLoginFragment);
			}
		}
	}

}
