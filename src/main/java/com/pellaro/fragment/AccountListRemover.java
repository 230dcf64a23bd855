/*
 * Removes one saved account from the login fragment's dropdown and from storage, taking the same
 * index out of all three parallel lists so they stay aligned.
 */
package com.pellaro.fragment;

import com.pellaro.adapter.OnItemDeleteListener;
import com.pellaro.utils.ActivityUtils;

class AccountListRemover implements OnItemDeleteListener {
    final QYTXUserLoginFragment fragment;

    AccountListRemover(QYTXUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(int index) {
        // If the typed account is the one being deleted, both inputs are cleared.
        String deleteName = fragment.accountInput.getText().toString().trim();
        if (deleteName.equals(fragment.accountNames.get(index))) {
            fragment.accountInput.setText("");
            fragment.passwordInput.setText("");
        }
        // The name is read before accountNames.remove shifts the list; removing index 1 from [a,
        // b, c] leaves [a, c].
        fragment.accountStore.removeAccount((String) fragment.accountNames.get(index));
        fragment.accountNames.remove(index);
        fragment.uids.remove(index);
        fragment.passwords.remove(index);
        fragment.accountAdapter.notifyDataSetChanged();
        fragment.pendingSync = false;
        ActivityUtils.saveAccountList(fragment.context);
    }
}
