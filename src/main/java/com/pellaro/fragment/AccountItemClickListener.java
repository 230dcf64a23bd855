package com.pellaro.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pellaro.config.AppConfig;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final QYTXUserLoginFragment fragment;

    AccountItemClickListener(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        fragment.accountInput.setText(fragment.accountNames.get(position));
        fragment.passwordInput.setText(fragment.passwords.get(position));
        AppConfig.uid = fragment.uids.get(position);// 当前账号
        fragment.accountPopup.dismiss();
    }
}
