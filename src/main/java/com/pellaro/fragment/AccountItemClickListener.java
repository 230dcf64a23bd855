/*
 * Fills the login form from the tapped row of the saved-account dropdown, reading the same
 * position from three parallel lists, then closes the popup.
 */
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
        fragment.accountInput.setText((String) fragment.accountNames.get(position));
        fragment.passwordInput.setText((String) fragment.passwords.get(position));
        // Also makes the picked account's uid the global current uid before any login is sent.
        AppConfig.uid = (String) fragment.uids.get(position);// 当前账号
        fragment.accountPopup.dismiss();
    }
}
