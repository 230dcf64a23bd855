/*
 * Caches login records in one file on external storage, whose path the constructor builds from
 * AppConfig.cacheFilePrefix. writeCache encodes a record string and overwrites the file, and
 * readCache decodes it. readUserMap splits the result on '#', and isCacheValid treats an expired,
 * missing or unreadable file as no cache. The paths live in static fields that each constructor
 * call resets, so the static methods rely on an instance having been constructed first.
 */
package com.pellaro.utils;

import android.os.Environment;
import android.util.Log;

import com.pellaro.config.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于外部存储文件的登录信息缓存,<br>
 * 文件内容经过编码保存，超过7天视为过期
 * 
 */
public class SessionCache {
	/**
	 * Shared by all instances and read by the static isExpired and deleteCacheFile; empty until
	 * the constructor runs.
	 */
	private static String cacheDir = "";
	private static String cacheFileName = "";
	private File cacheDirectory;
	private static File cacheFile;

	public SessionCache() {
		cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + "qytx" + "/";
		cacheFileName = AppConfig.cacheFilePrefix + "qiyutx";
		cacheDirectory = new File(cacheDir);
		cacheFile = new File(cacheDir + cacheFileName);
	}

	// 判断文件是否过期（超过7天）
	public static boolean isExpired() {
		boolean result = false;
		File file = new File(cacheDir + cacheFileName);
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				fis.close();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String lastChanged = sdf.format(new Date(file.lastModified()));
				// 604800000 ms = 7 × 24 × 3600 × 1000, seven days since last modification; a
				// missing file or an exception gives false.
				if (System.currentTimeMillis() - file.lastModified() > 604800000) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// 删除文件
	public static void deleteCacheFile() {
		try {
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void writeCache(String account, String password, String uid, String dic) {
		// An empty dic is built from the arguments, e.g. ("a","p","7","") gives "a:p:7#"; if any
		// argument is empty nothing is written.
		if ("".equals(dic)) {
			if ("".equals(account) || "".equals(password) || "".equals(uid)) {
				return;
			}
			dic = account + ":" + password + ":" + uid + "#";
		}
		dic = Base64Codec.encode(dic.getBytes());
		if (!cacheDirectory.exists()) {
			cacheDirectory.mkdirs();
		}
		String path = cacheDir + cacheFileName;
		FileOutputStream outStream = null;
		try {
			// Opened without append, so the previous contents are replaced.
			outStream = new FileOutputStream(path);
			outStream.write(dic.getBytes());
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (Exception closeError) {
			}
		}
	}

	public boolean isCacheValid() {
		String dic = null;
		if (isExpired()) {// 如果过期了就当无缓存文件
			Log.i("kk", "文件超时了");
			return false;
		}
		Log.i("kk", "ws" + cacheFile.getName());
		if (cacheFile.exists()) {
			dic = readCache();
		}
		// A file that exists but yields null from readCache is deleted, so later checks see no
		// cache.
		if (!cacheFile.exists() || dic == null) {
			if (cacheFile.exists() && dic == null) {
				cacheFile.delete();
			}
			return false;
		}
		return true;
	}

	public String readCache() {
		String dic = null;
		try {
			FileInputStream fis = new FileInputStream(cacheFile);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			StringBuffer sb = new StringBuffer();
			String line = "";
			// Lines are joined with no separator before decoding.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			dic = sb.toString();
			dic = Base64Codec.decode(dic);
			br.close();
			isr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dic;
	}

	public Map readUserMap() {
		Map userMap = new HashMap();
		try {
			String dicResult = readCache();
			// "a:p:7#b:q:8#" gives user0 "a:p:7" and user1 "b:q:8", since split drops the trailing
			// empty piece; a null from readCache throws here and an empty map is returned.
			String[] users = dicResult.split("#");
			for (int i = 0; i < users.length; i++) {
				userMap.put("user" + i, users[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userMap;
	}
}
