/*
 * Handler for the registration fragment that turns posted result codes into UI actions: code 3
 * toasts a result message, 4 completes a successful registration and 20 toasts a prepared text.
 */
package com.pellaro.fragment;

import android.os.Handler;
import android.os.Message;

import com.pellaro.common.QYTXApi;
import com.pellaro.model.BaseResult;
import com.pellaro.model.GameLoginResult;

class RegisterHandler extends Handler {
    final QYTXUserRegisterFragment fragment;

    RegisterHandler(QYTXUserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseResult baseResult;
        GameLoginResult gameLoginResult;
        switch (msg.what) {
            case 3:// 注册反馈
                baseResult = (BaseResult) msg.obj;
                fragment.showToast(baseResult.getMessage());
                break;
            case 4:// 注册成功
                // Saves user data, toasts, opens the notice and real-name pages from the result,
                // then finishes the hosting activity if the fragment is still attached.
                gameLoginResult = (GameLoginResult) msg.obj;
                QYTXApi.saveUserToSd(fragment.context);
                fragment.showToast("登录成功");
                fragment.openUserInfo(gameLoginResult.getNoticeUrl());
                fragment.openUserInfo(gameLoginResult.getLogShimingUrl());
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            case 20:// 提示信息
                fragment.showToast((String) msg.obj);
                break;
        }
    }
}
