/*
 * Handler for messages posted to the user login fragment: registration fill-in (4), login success
 * (5), showing the account dropdown (14), toasts (20) and a short auto-login countdown (51, 52)
 * that ends by calling doLogin with the current inputs.
 */
package com.pellaro.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;

import com.pellaro.model.GameLoginResult;

class UserLoginHandler extends Handler {
    final QYTXUserLoginFragment fragment;

    UserLoginHandler(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void handleMessage(Message msg) {
		GameLoginResult gameLoginResult;
		switch (msg.what) {
		case 4:// 注册反馈
			gameLoginResult = (GameLoginResult) msg.obj;
			fragment.accountInput.setText(gameLoginResult.getUname());
			fragment.passwordInput.setText(gameLoginResult.getPwd());
			// Shows the password in plain text; a screenshot is taken only while the fragment is
			// attached.
			fragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			if (fragment.getActivity() != null) {
				fragment.takeScreenshot();
			}
			break;
		case 5:// 登录成功
			try {
				// Any exception from dismissing the dialog is ignored, so the rest of the case
				// still runs.
				if (fragment.dialog != null && fragment.context != null)
					fragment.dialog.dismiss();
			} catch (Exception e) {
			}
			gameLoginResult = (GameLoginResult) msg.obj;
			if(gameLoginResult.isRealName())
			    fragment.showToast("登录成功");
			fragment.openUserInfo(gameLoginResult.getNoticeUrl());
			fragment.openUserInfo(gameLoginResult.getLogShimingUrl());
			if(fragment.getActivity()!=null ){
				fragment.getActivity().finish();
			}
			
			break;
		case 14:// 显示账号下拉框
			fragment.accountInput.getGlobalVisibleRect(fragment.anchorRect);

			// Puts the dropdown at the input's bottom-left: for a rect with left 40, width 300,
			// top 100 and height 60, xOff is 190-150=40 and yOff is 130+30=160.
			int xOff = fragment.anchorRect.centerX() - fragment.anchorRect.width() / 2;
			int yOff = fragment.anchorRect.centerY() + fragment.anchorRect.height() / 2;
			fragment.accountPopup.showAtLocation(fragment.accountLayout, Gravity.NO_GRAVITY, xOff, yOff);
			break;
		case 20:// 提示信息
			 try {
				 if(fragment.dialog!=null && fragment.context!=null)
				   fragment.dialog.dismiss();
			 } catch (Exception e) {
				 
			 }
			fragment.showToast((String) msg.obj);
			break;
		case 51:
			// Ticks at counts 0, 1 and 2 only count; the fourth tick, at count 3, posts code 52
			// and clears dialogEnabled, which stops UserLoginCountdownTask.
			if (fragment.autoLoginTicks > 2) {
				fragment.loginHandler.sendEmptyMessage(52);
				fragment.dialogEnabled = false;
			}
			fragment.autoLoginTicks++;
			break;
		case 52:
			// The inputs are read when the login fires, so edits made during the countdown are
			// used.
			fragment.account = fragment.accountInput.getText().toString()
					.trim();
			fragment.password = fragment.passwordInput.getText()
					.toString().trim();
			fragment.doLogin(fragment.account, fragment.password);
			break;
		}
	}
}
