/*
 * Keeps the server endpoint URLs as mutable statics, along with a map that names the HTTP method
 * for each URL, and forwards requests to ApiClient. The static block registers the primary URLs as
 * "post" after the field initializers have set them. useBackupServer moves every API URL to the
 * backup server and registers those as "post" too.
 */
package com.pellaro.config;

import android.content.Context;

import com.pellaro.http.ApiClient;
import com.pellaro.http.ResponseStringParser;

import java.util.HashMap;
import java.util.Map;

public class ApiConfig
{	
	/**
	 * Keyed by the full URL string, with "post" as the value. shanyanUrl and indexUrl are never
	 * put in it.
	 */
	public static Map urlMethodMap = new HashMap();
	
	public static String sdkInitUrl = "https://api.primary.example/Api/Common/SdkInit";

	public static String sdkUpdateUrl = "https://api.primary.example/Api/Common/SdkUpdate";
	
	public static String requestSmsUrl = "https://api.primary.example/Api/Common/RequestSMS";

	public static String registerUrl = "https://api.primary.example/Api/Common/Register";

	public static String loginUrl = "https://api.primary.example/Api/Common/Login";

	public static String getPayUrl = "https://api.primary.example/Api/Member/GetPay";

	public static String centerToPayUrl = "https://api.primary.example/Api/Member/CenterToPay";

	public static String logoutUrl = "https://api.primary.example/Api/Member/Loginout";
	
	public static String resetPwdUrl = "https://api.primary.example/Api/Common/ResetPwd";
	
	public static String roleInfoUrl = "https://api.primary.example/Api/Rolemember/Roleinfo";
	
	public static String isRealNameUrl = "https://api.primary.example/Api/Member/Isshiming";

	public static String shanyanUrl = "https://api.primary.example/Api/Common/shanyan";

	public static String indexUrl = "https://portal.example/index.php";
	
	public static void useBackupServer(){
		sdkInitUrl = "https://api.backup.example/Api/Common/SdkInit";
		sdkUpdateUrl = "https://api.backup.example/Api/Common/SdkUpdate";
		requestSmsUrl = "https://api.backup.example/Api/Common/RequestSMS";
		registerUrl = "https://api.backup.example/Api/Common/Register";
		loginUrl = "https://api.backup.example/Api/Common/Login";
		getPayUrl = "https://api.backup.example/Api/Member/GetPay";
		centerToPayUrl = "https://api.backup.example/Api/Member/CenterToPay";
		logoutUrl = "https://api.backup.example/Api/Member/Loginout";
		resetPwdUrl = "https://api.backup.example/Api/Common/ResetPwd";
		roleInfoUrl = "https://api.backup.example/Api/Rolemember/Roleinfo";
		isRealNameUrl = "https://api.backup.example/Api/Member/Isshiming";
		shanyanUrl = "https://api.backup.example/Api/Common/shanyan";
		
		// The primary entries stay in the map after the switch, so it then holds both sets.
		urlMethodMap.put(sdkInitUrl, "post");
		urlMethodMap.put(sdkUpdateUrl, "post");
		urlMethodMap.put(requestSmsUrl, "post");
		urlMethodMap.put(registerUrl, "post");
		urlMethodMap.put(loginUrl, "post");
		urlMethodMap.put(getPayUrl, "post");
		urlMethodMap.put(centerToPayUrl, "post");
		
		urlMethodMap.put(logoutUrl, "post");
		urlMethodMap.put(resetPwdUrl, "post");
		urlMethodMap.put(roleInfoUrl, "post");
		urlMethodMap.put(isRealNameUrl, "post");
	}
	
	
	static {
	    // This block comes after the field initializers in the class, so it runs after them and
	    // registers the primary URLs.
	    urlMethodMap.put(sdkInitUrl, "post");
	    urlMethodMap.put(sdkUpdateUrl, "post");
	    urlMethodMap.put(requestSmsUrl, "post");
	    urlMethodMap.put(registerUrl, "post");
	    urlMethodMap.put(loginUrl, "post");
	    urlMethodMap.put(getPayUrl, "post");
	    urlMethodMap.put(centerToPayUrl, "post");
	    
	    urlMethodMap.put(logoutUrl, "post");
	    urlMethodMap.put(resetPwdUrl, "post");
	    urlMethodMap.put(roleInfoUrl, "post");
	    urlMethodMap.put(isRealNameUrl, "post");
	}
	
	public static void request(Context context, String apiUrl,
            ResponseStringParser callback) 
	{
		ApiClient.execute(context, apiUrl, callback);
	}
	
	public static void requestWithParams(Context context, String apiUrl,
			ResponseStringParser callback, HashMap params)
	{
		// ApiClient takes params before the callback, the reverse of this method's parameter
		// order.
		ApiClient.executeWithParams(context, apiUrl, params,callback);
	}

}
