/*
 * Account-and-password login form with a saved-account picker. After onActivityCreated binds the
 * views, it chooses a start path. Accounts in accountStore prefill the first entry and show the
 * auto-login dialog. Failing that, if the file cache is valid and storage write is granted, file
 * accounts are parsed, copied into accountStore and the first is prefilled. Otherwise an empty
 * login request with action "1" is sent. Replies arrive through callback and handler objects built
 * around this fragment, and the register button asks switchListener for fragment 2.
 */
package com.pellaro.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pellaro.config.AppConfig;
import com.pellaro.adapter.UserAdapter;
import com.pellaro.listener.FragmentSwitchListener;
import com.pellaro.sdk.ChatManager;
import com.pellaro.utils.ActivityUtils;
import com.pellaro.view.AutiLoginDialog;
import com.pellaro.view.AutiLoginDialog.CancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 用户名登录
 *
 */
public class QYTXUserLoginFragment extends QYTXBaseFragment implements View.OnClickListener{

	private Button registerButton;
	EditText accountInput;
	EditText passwordInput;
	private Button loginButton;
	private Button findPasswordButton;
	private ImageView dropdownArrow;
	String account;
	String password;
	AutiLoginDialog dialog;
	private Timer timer;
	PopupWindow accountPopup;
	Rect anchorRect;
	LinearLayout accountLayout;
	private LoginCountDownTimer countDownTask;
	UserAdapter accountAdapter;
	/**
	 * accountNames, passwords and uids are parallel lists, where index i of each describes one
	 * account. Both loaders clear all three and add to them in step.
	 */
	List accountNames = new ArrayList();
	List passwords = new ArrayList();
	List uids = new ArrayList();
	List savedAccounts = new ArrayList();
	/**
	 * Set false by the auto-login dialog's cancel button.
	 */
	boolean dialogEnabled = true;
	int autoLoginTicks=1;
	private final int firstRequestCode = 51; 
	private final int secondRequestCode = 52;
	/**
	 * While true, the popup falls back to loadSavedAccounts when accountStore has no accounts.
	 */
	boolean pendingSync = true;
	private String savePath = "";
	private File screenshotDir;
	Handler loginHandler = new UserLoginHandler(this);
	private FragmentSwitchListener switchListener;
	public QYTXUserLoginFragment(Context context,FragmentSwitchListener switchListener) {
		super(context);
		this.switchListener = switchListener;
	}

	/**
	 * Passes "0" as the login type, and the callback keeps account and password. Any exception is
	 * swallowed, so a failed send gives no feedback.
	 */
	final void doLogin(String account, String password) {
		try {
			ChatManager.getInstance().sendLogin(context, AppConfig.appId,
					AppConfig.appKey, ActivityUtils.getDeviceId(context), account, password,"0",new UserLoginCallback(this, account, password));
		} catch (Exception e) {
		}
	}

	private void initViews() {
		accountInput = (EditText) getView().findViewById(getResId(context,"et_use","id"));
		passwordInput = (EditText)getView().findViewById(getResId(context,"et_password","id"));
		loginButton = (Button) getView().findViewById(getResId(context,"bt_login", "id"));
		findPasswordButton = (Button)getView().findViewById(getResId(context,"bt_findpassword", "id"));
		dropdownArrow = (ImageView)getView().findViewById(getResId(context,"pulldown", "id"));
		registerButton = (Button)getView().findViewById(getResId(context,"bt_register", "id"));
		loginButton.setOnClickListener(this);
		findPasswordButton.setOnClickListener(this);
		dropdownArrow.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		accountLayout = (LinearLayout) getView().findViewById(AppConfig.getResourceId(context, "linear","id"));
		timer = new Timer();
		// Built with 3*1000 and 1000, and started by takeScreenshot after the image file is
		// written.
		countDownTask = new LoginCountDownTimer(this,3 * 1000, 1000);
		// 判断是否存有用户
		if (accountStore.hasAccount()) {
			String account = accountStore.readPref(
					"qyaccount_file_name",
					"qyaccount_1");
			String password = accountStore
					.loadDecodedPassword("qypassword_1");
			String uid = accountStore.readPref(
					"qyaccount_file_name", "qyuid_1");
			accountInput.setText(account);
			passwordInput.setText(password);
			AppConfig.saveCurrentAccount(account, password,
					uid);
			showLoginDialog();
		} else if(fileAccountStore.isCacheValid()){
			// Without write-storage permission the file cache is never read, and the flow falls
			// back to the empty login request.
			int writeExternalPermission = ContextCompat.checkSelfPermission(context,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// 判断是否有sdcard写权限
			if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
				// 没权限则直接请求登录
				requestLogin("", "", "","1");
			}else{
				loadSavedAccounts();
				// Index 0 is the first file entry that parsed into three fields.
				String account = (String) accountNames.get(0);
				String password = (String) passwords.get(0);
				String uid = (String) uids.get(0);
				accountInput.setText(account);
				passwordInput.setText(password);
				AppConfig.saveCurrentAccount(account, password, uid);
				showLoginDialog();
			}
		}
		else {
			requestLogin("", "", "","1");
		}
	}

	/**
	 * 加载本地存储的账号数据
	 */
	private void loadSavedAccounts() {
		// Clearing first keeps repeated loads from duplicating entries.
		accountNames.clear();
		passwords.clear();
		uids.clear();

		String user;
		Map map = new HashMap();
		String key = "user";
		//读取本地存储的账号数据
		map = fileAccountStore.readUserMap();

		String account;
		String uid;
		String password;
		//将本地存储的最新保存的账号数据加入到集合中
		for (int i = 0; i < map.size(); i++) {
			user = (String) map.get(key + i);

			account = (user != null && user.split(":").length == 3) ? user
					.split(":")[0] : "empty";
			password = (user != null && user.split(":").length == 3) ? user
					.split(":")[1] : "empty";
			uid = (user != null && user.split(":").length == 3) ? user
					.split(":")[2] : "empty";
			// Any field equal to the literal "empty" drops the entry, including an account
			// actually named "empty".
			if (!uid.equals("empty")
					&& !account.equals("empty")
					&& !password.equals("empty")) {
				accountNames.add(account);
				passwords.add(password);
				uids.add(uid);
			}
		}

		//倒序写回账号存储
		for (int i = map.size() - 1; i >= 0; i--) {
			user = (String) map.get(key + i);

			account = (user != null && user.split(":").length == 3) ? user
					.split(":")[0] : "empty";
			password = (user != null && user.split(":").length == 3) ? user
					.split(":")[1] : "empty";
			uid = (user != null && user.split(":").length == 3) ? user
					.split(":")[2] : "empty";
			if (!account.equals("empty") && !password.equals("empty")
					&& !uid.equals("empty")) {
				accountStore.saveAccount(account, password,
						uid);
			}
		}
	}

	/**
	 * 切换账号显示
	 */
	private void showAccountPopup() {
		// The account field's on-screen bounds supply the popup width below.
		anchorRect = new Rect();
		accountInput.getGlobalVisibleRect(anchorRect);
		LayoutInflater inflater = LayoutInflater.from(context);
		View popview = inflater.inflate(
				AppConfig.getResourceId(context, "qytx_popwindow",
						"layout"), null);
		popview.setOnTouchListener(new DismissOnTouchListener(this));
		// accountStore accounts take priority. File accounts are used only while pendingSync is
		// true, otherwise the lists keep their previous contents.
		if (accountStore.hasAccount()) {
			loadAccountList();
		} else if (pendingSync) {
			loadSavedAccounts();
		}
		ListView accountList = (ListView) popview.findViewById(AppConfig
				.getResourceId(context, "poplist","id"));
		accountAdapter = new UserAdapter(
				context, accountNames);
		accountList.setAdapter(accountAdapter);
		// The remover and click listener both receive this fragment, so they can act on the same
		// lists and popup.
		accountAdapter
				.setListener(new AccountListRemover(this));
		accountList
				.setOnItemClickListener(new AccountItemClickListener(
						this));
		
		// popup
		accountPopup = new PopupWindow(
				popview, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		accountPopup.setFocusable(true);
		accountPopup
				.setAnimationStyle(AppConfig.getResourceId(context,
						"qytx_popwindow_anim_style","style"));
		accountPopup.setWidth(anchorRect.width());
	}

	/**
	 * Captures the window's root view through its drawing cache. The capture is saved as a
	 * quality-100 JPEG in DCIM/Camera, named with the pattern yyyy-MM-dd_HH-mm-ss.
	 */
	final void takeScreenshot() {
		Bitmap bmp = Bitmap.createBitmap(getActivity().getWindow()
				.getDecorView().getRootView().getWidth(), 
				getActivity().getWindow().getDecorView().getRootView().getHeight(), 
				Bitmap.Config.ARGB_8888);
		
		View rootView = getActivity().getWindow().getDecorView().getRootView();
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		bmp = rootView.getDrawingCache();

		savePath = Environment.getExternalStorageDirectory() + File.separator +Environment.DIRECTORY_DCIM+ File.separator + "Camera" + File.separator;
		screenshotDir = new File(savePath);

		// mkdirs also creates any missing parent folders.
		if (!screenshotDir.exists()) {
			screenshotDir.mkdirs();
		}
		SimpleDateFormat filenameDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd_HH-mm-ss");
		String date = filenameDateFormat.format(new Date(System
				.currentTimeMillis()));
		String imagePath = savePath + date + ".jpg";
		// On a successful write it toasts, starts countDownTask and inserts the image into
		// MediaStore, and exceptions are swallowed. The scan broadcast is sent whenever bmp is
		// non-null, even if writing failed.
		if (bmp != null) {
			try {
				final FileOutputStream os = new FileOutputStream(imagePath);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.close();

				showToast("您的账号和密码已截图保存到图库");
				countDownTask.start();
				MediaStore.Images.Media.insertImage(context.getContentResolver(),imagePath,date+".jpg",null);
			} catch (Exception e) {
			}
			//发广播通知系统刷新相册
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+imagePath)));
		}
	}

	/**
	 * initViews calls this with empty fields and action "1". Exceptions are swallowed.
	 */
	public void requestLogin(String account, String password, String code,
			String action) {
		try {
			ChatManager.getInstance().sendLoginDetailed(context,
					AppConfig.appId, AppConfig.appKey,
					ActivityUtils.getDeviceId(context), account, password, code, action, new UserLoginRequestCallback(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Each entry is a HashMap with "account", "password" and "uid" keys. The method returns true
	 * whenever getAccountList is non-null, even for an empty list; on null, all three lists stay
	 * empty.
	 */
	public boolean loadAccountList() {
		boolean loaded = false;
		accountNames.clear();
		passwords.clear();
		uids.clear();
		
		//读取本地存储的账号数据
		savedAccounts = accountStore.getAccountList();

		if (savedAccounts != null) {
			for (int i = 0; i < savedAccounts.size(); i++) {
				accountNames
						.add(((HashMap) savedAccounts.get(i)).get("account"));
				passwords
						.add(((HashMap) savedAccounts.get(i)).get("password"));
				uids.add(((HashMap) savedAccounts.get(i)).get("uid"));
			}
			loaded = true;
		}

		return loaded;
	}

	/**
	 * While AppConfig.dialogShown is false, the first call only sets it true and shows nothing.
	 * Later calls build the dialog once, reuse it, show it as non-cancelable and start a new
	 * countdown thread each time.
	 */
	public void showLoginDialog() {
		try {
			if (AppConfig.dialogShown) {
				if (dialog == null) {
					dialog = new AutiLoginDialog(context,
							AppConfig.getResourceId(context, 
									"qytx_MyDialog","style"),
							new CancelListener() {
		
								@Override
								public void onClick(View v) {
									dialogEnabled = false;
									dialog.dismiss();
								}
							});
				}
				dialog.setCancelable(false);
				dialog.show();
				new Thread(new UserLoginCountdownTask(this)).start();
			} else
				AppConfig.dialogShown = true;
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops any pending popup task.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				getResId(context,"qytx_user_login", "layout"), container,
				false);
		
		return view;
	}

	@Override
	public void onClick(View v) {
		// An empty account is reported before an empty password, and doLogin runs only when both
		// are present.
		if(v.getId() == loginButton.getId()){
			account =  accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if(TextUtils.isEmpty(account)){
				showToast("账号不能为空！");
			}else if(TextUtils.isEmpty(password)){
				showToast("密码不为空！");
			}else{
				doLogin(account,password);
			}
		}else if(v.getId() == findPasswordButton.getId()){
			openUserInfo(AppConfig.findPasswordUrl);
		}else if(v.getId() == dropdownArrow.getId()){
			// With no accountStore accounts but a valid file cache, the lists are reloaded from
			// accountStore. The popup opens only if they are non-empty, and the toast shows either
			// way.
			if (accountStore.hasAccount()){
				showAccountPopup();
				timer.schedule(new ShowAccountPopupTask(this), 5);
			} else if(fileAccountStore.isCacheValid()){
				loadAccountList();
				if(accountNames.size() > 0){
					showAccountPopup();
					timer.schedule(new ShowAccountPopupTask(this), 5);
				}
				showToast("亲,快点登陆吧!");
			}else{
				showToast("亲,快点登陆吧!");
			}
		}else if(v.getId() == registerButton.getId()){
			// 2 is the index handed to switchListener.
			switchListener.switchFragment(2);
		}
	}


}
