/*
 * Checks runtime permissions for an activity, asks the system only for the missing ones, and
 * reports one pass or forbid outcome to a listener. chekPermissions stores the listener and either
 * finishes at once or starts a request; the activity must then forward its permission result to
 * onRequestPermissionsResult, which only acts on request code 100. The singleton holds one
 * listener, so a new check replaces a pending one.
 */
package com.pellaro.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：QytxPermissionActivity 创建时检查权限，缺少的向系统申请，
 * 结果交给 QYIPermissionsResult（全部允许 passPermissons，否则 forbitPermissons），
 * 然后关闭该页面。
 */
public class QYPermissionsUtils {
	private static final int REQUEST_CODE = 100;
	private static QYPermissionsUtils instance;
	private QYIPermissionsResult listener;

	public static QYPermissionsUtils getInstance() {
		if (instance == null) {
			instance = new QYPermissionsUtils();
		}
		return instance;
	}

	public void chekPermissions(Activity activity, String[] permissions, QYIPermissionsResult listener) {
		this.listener = listener;
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			finish(activity, true);
		} else {
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
		}
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE) {
			return;
		}
		// An empty result array, as from a cancelled request, counts as refused; otherwise one
		// denial, e.g. results {0, -1}, refuses the whole set.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		finish(activity, granted);
	}

	private void finish(Activity activity, boolean granted) {
		QYIPermissionsResult result = listener;
		// The listener is cleared before the call, so a second finish for the same check notifies
		// nobody.
		listener = null;
		activity.finish();
		if (result != null) {
			if (granted) {
				result.passPermissons();
			} else {
				result.forbitPermissons();
			}
		}
	}
}
