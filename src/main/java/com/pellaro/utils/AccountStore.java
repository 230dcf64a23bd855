/*
 * Keeps up to three remembered logins in one private SharedPreferences file, with slot N stored
 * under the keys qyaccount_N, qypassword_N and qyuid_N, and slot 1 holding the most recent
 * account. saveAccount either rewrites slot 1 or shifts older slots down before writing slot 1.
 * Which it does depends on whether the account already sits in a slot and on
 * AppConfig.accountSaveMode. removeAccount shifts later slots up to close the gap. Passwords are
 * written through Base64Codec.encode and read back through loadDecodedPassword. Every access goes
 * through readPref and writePref, so an unset key reads as the empty string, which counts as an
 * empty slot. Slots are expected to fill from 1 upward.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pellaro.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保留最近3个用户的登入信息
 * 
 */
public class AccountStore {
	/**
	 * Used for every SharedPreferences lookup, so it must be non-null before any method runs.
	 */
	public Context context;

	public AccountStore(Context context) {
		this.context = context;
	}

	// 获取解码后的密码
	public String loadDecodedPassword(String key) {
		// Takes a password key such as "qypassword_1", not an account key, and reads it from the
		// same file; an unset key reaches decode as the empty string.
		return Base64Codec
				.decode(readPref("qyaccount_file_name", key));
	}

	// 读取偏好配置信息方法
	public String readPref(String pFileName, String pKey) {
		// A key that was never written, or was cleared to "", comes back as the empty string,
		// which the slot logic treats as an empty slot.
		SharedPreferences sp = context.getSharedPreferences(pFileName,
				Context.MODE_PRIVATE);
		return sp.getString(pKey, "");
	}

	// 写偏好配置信息方法
	public void writePref(String pFileName, String pKey, String pValue) {
		try {
			// commit writes synchronously; any exception is swallowed, so a failed write silently
			// leaves the old value and the caller gets no signal.
			SharedPreferences sp = context.getSharedPreferences(pFileName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(pKey, pValue);
			editor.commit();
		} catch (Exception e) {
		}
	}

	// 判断是否保存了账号信息（槽位1是否有值）
	public boolean hasAccount() {
		// Only slot 1 is checked, which is enough while slots fill from 1 upward, as saveAccount
		// and removeAccount keep them.
		if (TextUtils.isEmpty(readPref("qyaccount_file_name",
				"qyaccount_" + "1"))) {
			return false;
		} else {
			return true;
		}
	}

	// 根据用户名参数找到保存该用户的槽位（qyaccount_1）
	public String findSlotKey(String pAccount) {
		String ret = "";
		// Slots are compared in order 1, 2, 3 and the first match wins; a null pAccount throws,
		// and an empty pAccount matches the first empty slot.
		if (pAccount
				.equals(readPref("qyaccount_file_name", "qyaccount_" + "1"))) {
			// 处在槽位1
			ret = "qyaccount_1";
		} else if (pAccount.equals(readPref("qyaccount_file_name", "qyaccount_"
				+ "2"))) {
			// 处在槽位2
			ret = "qyaccount_2";
		} else if (pAccount.equals(readPref("qyaccount_file_name", "qyaccount_"
				+ "3"))) {
			// 处在槽位3
			ret = "qyaccount_3";
		} else {
			// Not found is reported as "", which never equals a slot key in the callers'
			// comparisons.
			ret = "";
		}
		return ret;
	}

	// 获取已经保存的信息
	public List getAccountList() {
		List data = new ArrayList();
		if (TextUtils.isEmpty(readPref("qyaccount_file_name",
				"qyaccount_" + "1"))) {
			// Null, not an empty list, when nothing is saved, so callers must null-check.
			data = null;
		} else {

			// The count comes from the first empty slot: with slot 2 empty only slot 1 is listed
			// even if slot 3 has a value. Each map holds account, decoded password and uid, in
			// slot order.
			if (TextUtils.isEmpty(readPref("qyaccount_file_name", "qyaccount_"
					+ "2"))) {
				// 槽位2还为空
				HashMap map1 = new HashMap();
				map1.put("account", readPref("qyaccount_file_name",
						"qyaccount_" + "1"));
				map1.put("password", loadDecodedPassword("qypassword_" + "1"));
				map1.put("uid", readPref("qyaccount_file_name", "qyuid_" + "1"));
				data.add(map1);

			} else if (TextUtils.isEmpty(readPref("qyaccount_file_name",
					"qyaccount_" + "3"))) {
				// 槽位3还为空
				HashMap map1 = new HashMap();
				map1.put("account", readPref("qyaccount_file_name",
						"qyaccount_" + "1"));
				map1.put("password", loadDecodedPassword("qypassword_" + "1"));
				map1.put("uid", readPref("qyaccount_file_name", "qyuid_" + "1"));
				data.add(map1);

				HashMap map2 = new HashMap();
				map2.put("account", readPref("qyaccount_file_name",
						"qyaccount_" + "2"));
				map2.put("password", loadDecodedPassword("qypassword_" + "2"));
				map2.put("uid", readPref("qyaccount_file_name", "qyuid_" + "2"));
				data.add(map2);
			} else {
				// 槽位3也不为空
				HashMap map1 = new HashMap();
				map1.put("account", readPref("qyaccount_file_name",
						"qyaccount_" + "1"));
				map1.put("password", loadDecodedPassword("qypassword_" + "1"));
				map1.put("uid", readPref("qyaccount_file_name", "qyuid_" + "1"));
				data.add(map1);

				HashMap map2 = new HashMap();
				map2.put("account", readPref("qyaccount_file_name",
						"qyaccount_" + "2"));
				map2.put("password", loadDecodedPassword("qypassword_" + "2"));
				map2.put("uid", readPref("qyaccount_file_name", "qyuid_" + "2"));
				data.add(map2);

				HashMap map3 = new HashMap();
				map3.put("account", readPref("qyaccount_file_name",
						"qyaccount_" + "3"));
				map3.put("password", loadDecodedPassword("qypassword_" + "3"));
				map3.put("uid", readPref("qyaccount_file_name", "qyuid_" + "3"));
				data.add(map3);
			}

		}

		return data;
	}

	// 根据存的槽位不同保存用户信息
	public void saveAccount(String pAccount, String pPassword, String uid) {
		// Account already in slot 1: overwrite it in place, refreshing its password and uid.
		if (pAccount.equals(readPref("qyaccount_file_name",
				"qyaccount_" + "1"))) {
			writeFirstSlot(pAccount, pPassword, uid);
		} else if (pAccount.equals(readPref("qyaccount_file_name",
				"qyaccount_" + "2"))) {
			// Account in slot 2: slot 1 moves down over its stale entry, so saving B into [A,B,C]
			// gives [B,A,C].
			rotateAndWriteFirst(pAccount, pPassword, uid);
		} else if (pAccount.equals(readPref("qyaccount_file_name",
				"qyaccount_" + "3"))) {
			// Account in slot 3: both older slots shift down over its stale entry, so saving C
			// into [A,B,C] gives [C,A,B].
			rotateAllAndWriteFirst(pAccount, pPassword, uid);
		} else {
			String encodedPassword = "";
			// Encoded once for the direct writes below; writeFirstSlot takes the raw password and
			// encodes it itself.
			encodedPassword = Base64Codec.encode(pPassword.getBytes());
			// In mode 1 a new account replaces slot 1 outright and slots 2 and 3 are left as they
			// were.
			if (AppConfig.accountSaveMode == 1) {
				if (TextUtils.isEmpty(readPref("qyaccount_file_name",
						"qyaccount_" + "1"))) {
					// 槽位1为空
					writePref("qyaccount_file_name", "qyaccount_" + "1",
							pAccount);
					writePref("qyaccount_file_name", "qypassword_" + "1",
							encodedPassword);
					writePref("qyaccount_file_name", "qyuid_" + "1", uid);
				} else {
					// 槽位1有值
					writeFirstSlot(pAccount, pPassword, uid);
				}
			} else {
				// 槽位1为空
				if (TextUtils.isEmpty(readPref("qyaccount_file_name",
						"qyaccount_" + "1"))) {
					writePref("qyaccount_file_name", "qyaccount_" + "1",
							pAccount);
					writePref("qyaccount_file_name", "qypassword_" + "1",
							encodedPassword);
					writePref("qyaccount_file_name", "qyuid_" + "1", uid);
				} else {
					// 槽位1有值
					if (TextUtils.isEmpty(readPref("qyaccount_file_name",
							"qyaccount_" + "2"))) {

						// 槽位2为空
						// 将槽位1的信息移动到槽位2
						writePref(
								"qyaccount_file_name",
								"qyaccount_" + "2",
								readPref("qyaccount_file_name", "qyaccount_"
										+ "1"));
						writePref(
								"qyaccount_file_name",
								"qypassword_" + "2",
								readPref("qyaccount_file_name", "qypassword_"
										+ "1"));
						writePref(
								"qyaccount_file_name",
								"qyuid_" + "2",
								readPref("qyaccount_file_name", "qyuid_" + "1"));

						// 将当前用户保存在槽位1
						writePref("qyaccount_file_name", "qyaccount_" + "1",
								pAccount);
						// Slot 1 is overwritten only after all three of its keys have been copied
						// to slot 2.
						writePref("qyaccount_file_name", "qypassword_" + "1",
								encodedPassword);
						writePref("qyaccount_file_name", "qyuid_" + "1", uid);

					} else {

						// 槽位2不为空
						// 将槽位2的信息移动到槽位3
						writePref(
								"qyaccount_file_name",
								"qyaccount_" + "3",
								readPref("qyaccount_file_name", "qyaccount_"
										+ "2"));
						// Slot 3 is filled from slot 2 before slot 2 is overwritten from slot 1;
						// saving D into [A,B,C] gives [D,A,B], and C is dropped.
						writePref(
								"qyaccount_file_name",
								"qypassword_" + "3",
								readPref("qyaccount_file_name", "qypassword_"
										+ "2"));
						writePref(
								"qyaccount_file_name",
								"qyuid_" + "3",
								readPref("qyaccount_file_name", "qyuid_" + "2"));

						// 将槽位1的信息移动到槽位2
						writePref(
								"qyaccount_file_name",
								"qyaccount_" + "2",
								readPref("qyaccount_file_name", "qyaccount_"
										+ "1"));
						writePref(
								"qyaccount_file_name",
								"qypassword_" + "2",
								readPref("qyaccount_file_name", "qypassword_"
										+ "1"));
						writePref(
								"qyaccount_file_name",
								"qyuid_" + "2",
								readPref("qyaccount_file_name", "qyuid_" + "1"));

						// 将当前用户保存在槽位1
						writePref("qyaccount_file_name", "qyaccount_" + "1",
								pAccount);
						writePref("qyaccount_file_name", "qypassword_" + "1",
								encodedPassword);
						writePref("qyaccount_file_name", "qyuid_" + "1", uid);

					}
				}
			}
		}

	}

	// 根据槽位不同移除某个帐号
	public void removeAccount(String pAccount) {
		// Removing A from [A,B,C] gives [B,C,empty]; an account in no slot changes nothing.
		// findSlotKey re-reads the file for each branch test.
		if (findSlotKey(pAccount).equals("qyaccount_" + "1")) {
			// 处在槽位1
			writePref("qyaccount_file_name", "qyaccount_" + "1", readPref(
					"qyaccount_file_name", "qyaccount_" + "2"));
			writePref("qyaccount_file_name", "qypassword_" + "1", readPref(
					"qyaccount_file_name", "qypassword_" + "2"));
			writePref("qyaccount_file_name", "qyuid_" + "1", readPref(
					"qyaccount_file_name", "qyuid_" + "2"));

			writePref("qyaccount_file_name", "qyaccount_" + "2", readPref(
					"qyaccount_file_name", "qyaccount_" + "3"));
			writePref("qyaccount_file_name", "qypassword_" + "2", readPref(
					"qyaccount_file_name", "qypassword_" + "3"));
			writePref("qyaccount_file_name", "qyuid_" + "2", readPref(
					"qyaccount_file_name", "qyuid_" + "3"));

			// Slot 3 is cleared with empty strings rather than removed keys, which readers treat
			// the same as unset.
			writePref("qyaccount_file_name", "qyaccount_" + "3", "");
			writePref("qyaccount_file_name", "qypassword_" + "3", "");
			writePref("qyaccount_file_name", "qyuid_" + "3", "");
		} else if (findSlotKey(pAccount).equals("qyaccount_" + "2")) {
			// 处在槽位2
			writePref("qyaccount_file_name", "qyaccount_" + "2", readPref(
					"qyaccount_file_name", "qyaccount_" + "3"));
			// Removing B from [A,B,C] gives [A,C,empty]; slot 1 is untouched.
			writePref("qyaccount_file_name", "qypassword_" + "2", readPref(
					"qyaccount_file_name", "qypassword_" + "3"));
			writePref("qyaccount_file_name", "qyuid_" + "2", readPref(
					"qyaccount_file_name", "qyuid_" + "3"));

			writePref("qyaccount_file_name", "qyaccount_" + "3", "");
			writePref("qyaccount_file_name", "qypassword_" + "3", "");
			writePref("qyaccount_file_name", "qyuid_" + "3", "");
		} else if (findSlotKey(pAccount).equals("qyaccount_" + "3")) {
			// 处在槽位3
			writePref("qyaccount_file_name", "qyaccount_" + "3", "");
			writePref("qyaccount_file_name", "qypassword_" + "3", "");
			writePref("qyaccount_file_name", "qyuid_" + "3", "");
		}

	}

	// 保存在1号槽位
	public void writeFirstSlot(String pAccount, String pPassword, String uid) {
		// No shifting: whatever slot 1 held before is lost.
		writePref("qyaccount_file_name", "qyaccount_" + "1", pAccount);
		writePref("qyaccount_file_name", "qypassword_" + "1",
				Base64Codec.encode(pPassword.getBytes()));
		writePref("qyaccount_file_name", "qyuid_" + "1", uid);
	}

	/*
	 * 先将旧的信息移动到下一个槽位，腾出第一个槽位给当前用户
	 */

	// 只需要将槽位1的信息移动到槽位2里面
	public void rotateAndWriteFirst(String pAccount, String pPassword,
			String uid) {
		// 将槽位1的信息移动到槽位2
		writePref(
				"qyaccount_file_name",
				"qyaccount_" + "2",
				readPref("qyaccount_file_name", "qyaccount_"
						+ "1"));
		// Only reached when the account already sits in slot 2, so overwriting slot 2 drops just
		// its own stale entry; slot 3 is untouched.
		writePref(
				"qyaccount_file_name",
				"qypassword_" + "2",
				readPref("qyaccount_file_name", "qypassword_"
						+ "1"));
		writePref("qyaccount_file_name", "qyuid_" + "2", readPref(
				"qyaccount_file_name", "qyuid_" + "1"));

		// 将当前用户保存在槽位1
		writePref("qyaccount_file_name", "qyaccount_" + "1", pAccount);
		writePref("qyaccount_file_name", "qypassword_" + "1",
				Base64Codec.encode(pPassword.getBytes()));
		writePref("qyaccount_file_name", "qyuid_" + "1", uid);
	}
	// 2号槽位的值移动到3号槽位、1号槽位的值移动到2号槽位

	public void rotateAllAndWriteFirst(String pAccount, String pPassword,
			String uid) {
		// 将槽位2的信息移动到槽位3
		writePref(
				"qyaccount_file_name",
				"qyaccount_" + "3",
				readPref("qyaccount_file_name", "qyaccount_"
						+ "2"));
		// Order matters: slot 2 must reach slot 3 before slot 1 is copied over it, or the slot 2
		// account would be lost.
		writePref(
				"qyaccount_file_name",
				"qypassword_" + "3",
				readPref("qyaccount_file_name", "qypassword_"
						+ "2"));
		writePref("qyaccount_file_name", "qyuid_" + "3", readPref(
				"qyaccount_file_name", "qyuid_" + "2"));

		// 将槽位1的信息移动到槽位2
		writePref(
				"qyaccount_file_name",
				"qyaccount_" + "2",
				readPref("qyaccount_file_name", "qyaccount_"
						+ "1"));
		writePref(
				"qyaccount_file_name",
				"qypassword_" + "2",
				readPref("qyaccount_file_name", "qypassword_"
						+ "1"));
		writePref("qyaccount_file_name", "qyuid_" + "2", readPref(
				"qyaccount_file_name", "qyuid_" + "1"));

		// 将当前用户保存在槽位1
		writePref("qyaccount_file_name", "qyaccount_" + "1", pAccount);
		// Encoded the same way as every other password write, so loadDecodedPassword can read it
		// back.
		writePref("qyaccount_file_name", "qypassword_" + "1",
				Base64Codec.encode(pPassword.getBytes()));
		writePref("qyaccount_file_name", "qyuid_" + "1", uid);
	}
}
