/*
 * Floating logo with a pop-out menu, added straight to the host Activity's window through its
 * WindowManager so it floats above the activity's views and can be dragged. onTouch moves the
 * window, docks it on the left or right edge on release, mirrors the menu via refreshFloatMenu and
 * restarts the hide timer. The menu listener classes use package-visible fields to collapse the
 * menu and call turnToIntent or turnToIntentKf. destroy removes the window and discards the Timer,
 * so it has to be the last call.
 */
package com.pellaro.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaro.activity.QytxKefuWebviewActitity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.config.AppConfig;
import com.pellaro.sdk.ChatManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮view（窗口）
 */

public class QYTXFloatView extends FrameLayout implements View.OnTouchListener {
	private final int HANDLER_TYPE_HIDE_LOGO = 100;
	private Timer mTimer;
	private TimerTask mTimerTask;
	boolean mCanHide;
	/**
	 * True until the first show() that makes the view visible; later calls skip the logo, alpha
	 * and timer reset.
	 */
	private boolean mShowLoader = true;
	/**
	 * Finger offset inside the view at ACTION_DOWN; subtracting it from raw coordinates keeps the
	 * grip point under the finger while dragging.
	 */
	private float mTouchStartX;
	private float mTouchStartY;
	WindowManager mWindowManager;
	WindowManager.LayoutParams mWmParams;
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * True when the last release docked the window on the right edge; read by rotation handling,
	 * menu mirroring and setReddot.
	 */
	boolean mIsRight;
	private FrameLayout mFlFloatLogo;
	ImageView mIvFloatLogo;
	LinearLayout mLlFloatMenu;
	private TextView mTvAccount;
	TextView mTvKefu;
	TextView mTvLibao;

	private TextView mTvTuijian;
	private TextView mTvShiming;

	Context mContext;
	/**
	 * Set once a move passes the 3-pixel threshold and cleared on ACTION_DOWN;
	 * MenuToggleClickListener checks it so ending a drag doesn't toggle the menu.
	 */
	boolean mDraging;

	final Handler mTimerHandler = new FloatHandler(this);

	public QYTXFloatView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflates the layout, caches its views and wires each menu entry to its listener. The root
	 * gets both this touch listener and the toggle click listener; onTouch returns false, so taps
	 * still reach the toggle. The AppConfig enabled flags are read only here, so later changes
	 * don't affect an existing view.
	 */
	private View createView(Context context) {
		View view = LayoutInflater.from(context).inflate(AppConfig.getResourceId(context, "qytx_float_view", "layout"), null);
		mFlFloatLogo = (FrameLayout) view.findViewById(AppConfig.getResourceId(context,"float_view","id"));
		mIvFloatLogo = (ImageView) view.findViewById(AppConfig.getResourceId(context,"float_view_icon_imageView","id"));
		mLlFloatMenu = (LinearLayout) view.findViewById(AppConfig.getResourceId(context, "ll_menu", "id"));
		mTvAccount = (TextView) view.findViewById(AppConfig.getResourceId(context,"tv_account","id"));
		mTvAccount.setOnClickListener(new AccountMenuClickListener(this));
		mTvKefu = (TextView) view.findViewById(AppConfig.getResourceId(context,"tv_kefu","id"));
		mTvKefu.setOnClickListener(new KefuMenuClickListener(this));
		view.setOnTouchListener(this);
		view.setOnClickListener(new MenuToggleClickListener(this));

		mTvLibao = (TextView) view.findViewById(AppConfig.getResourceId(context,"tv_libao","id"));
		mTvLibao.setOnClickListener(new LibaoMenuClickListener(this));
		
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		
		mTvTuijian = (TextView)view.findViewById(AppConfig.getResourceId(context, "tv_tuijian", "id"));
		mTvTuijian.setOnClickListener(new TuijianMenuClickListener(this));
		
		mTvShiming = (TextView)view.findViewById(AppConfig.getResourceId(context, "tv_shimingzhi", "id"));
		mTvShiming.setOnClickListener(new ShimingMenuClickListener(this));
		
		
		// equals is called on the AppConfig value, so each flag must be non-null; only exactly "1"
		// keeps an entry, and the shiming entry has no flag and is never hidden here.
		if (!AppConfig.accountEnabled.equals("1")) {
			mTvAccount.setVisibility(View.GONE);
		}
		if (!AppConfig.libaoEnabled.equals("1")) {
			mTvLibao.setVisibility(View.GONE);
		}
		if (!AppConfig.kefuEnabled.equals("1")) {
			mTvKefu.setVisibility(View.GONE);
		}
		if (!AppConfig.tuijianEnabled.equals("1")) {
			mTvTuijian.setVisibility(View.GONE);
		}
		
		return view;
	}

	/**
	 * A null or empty registerId does nothing; otherwise the status request reports to a
	 * ChatStatusCallback holding this view.
	 */
	private void getchatstatus(String registerId) {
		if (!TextUtils.isEmpty(registerId)) {

			ChatManager.getInstance().requestChatStatus(mContext, registerId, new ChatStatusCallback(this));

		}
	}

	/**
	 * 初始化窗口参数和窗口的view
	 */
	private void init(Context context) {
		// One try wraps everything up to adding the window and swallows exceptions, so a
		// non-Activity context leaves the view unattached while mTimer is still created below.
		try {
			mContext = context;

			mWindowManager = ((Activity) context).getWindowManager();

			DisplayMetrics dm = new DisplayMetrics();
			mWindowManager.getDefaultDisplay().getMetrics(dm);
			mScreenWidth = dm.widthPixels;
			mScreenHeight = dm.heightPixels;
			// 窗口类型：应用窗口
			mWmParams = new WindowManager.LayoutParams();
			mWmParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
			// 设置像素格式
			mWmParams.format = PixelFormat.RGBA_8888;
			// 设置窗口默认行为：不获取焦点
			mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			// 显示的位置:左上角显示
			mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
			mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
			mWmParams.x = 0;
			// Starts at the left edge, halfway down: on a 1920-pixel-high display y is 960, the
			// window's top edge under LEFT|TOP gravity.
			mWmParams.y = mScreenHeight / 2;
			// 设置viewgroup大小
			mWmParams.width = LayoutParams.WRAP_CONTENT;
			mWmParams.height = LayoutParams.WRAP_CONTENT;

			addView(createView(context));
			mWindowManager.addView(this, mWmParams);
		} catch (Exception e) {
		}
		mTimer = new Timer();
	}

	/**
	 * 根据位置刷新菜单的样式
	 */
	final void refreshFloatMenu(boolean isRight) {
		// Mirrors logo gravity and menu margins for the docked edge. With s = 4 dp and p = 45 dp,
		// docking right gives the first entry left margin 4s and the last right margin p; docking
		// left gives the first entry left margin p and the last right margin 4s. At density 2.0, s
		// is 8 px and p is 90 px.
		if (isRight) {
			LayoutParams params = (LayoutParams) mIvFloatLogo.getLayoutParams();
			params.gravity = Gravity.RIGHT;
			mIvFloatLogo.setLayoutParams(params);
			android.widget.FrameLayout.LayoutParams flParmas = (android.widget.FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
			flParmas.gravity = Gravity.RIGHT;
			mFlFloatLogo.setLayoutParams(flParmas);

			int menuItemmagin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
			int menuPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, mContext.getResources().getDisplayMetrics());
			android.widget.LinearLayout.LayoutParams margin = (android.widget.LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
			margin.rightMargin = menuItemmagin;
			margin.leftMargin = menuItemmagin * 4;
			mTvAccount.setLayoutParams(margin);
			margin = (android.widget.LinearLayout.LayoutParams) mTvKefu.getLayoutParams();
			margin.rightMargin = menuItemmagin;
			margin.leftMargin = menuItemmagin;
			mTvKefu.setLayoutParams(margin);
			android.widget.LinearLayout.LayoutParams margin1 = (android.widget.LinearLayout.LayoutParams) mTvLibao.getLayoutParams();
			margin1.rightMargin = menuItemmagin;
			margin1.leftMargin = menuItemmagin;
			mTvLibao.setLayoutParams(margin1);
			android.widget.LinearLayout.LayoutParams margin11 = (android.widget.LinearLayout.LayoutParams) mTvTuijian.getLayoutParams();
			margin11.rightMargin = menuItemmagin;
			margin11.leftMargin = menuItemmagin;
			mTvTuijian.setLayoutParams(margin11);
			android.widget.LinearLayout.LayoutParams margin12 = (android.widget.LinearLayout.LayoutParams) mTvShiming.getLayoutParams();
			margin12.rightMargin = menuPadding;
			margin12.leftMargin = menuItemmagin;
			mTvShiming.setLayoutParams(margin12);

		} else {
			android.widget.FrameLayout.LayoutParams logoParams = (android.widget.FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
			logoParams.setMargins(0, 0, 0, 0);
			logoParams.gravity = Gravity.LEFT;
			mIvFloatLogo.setLayoutParams(logoParams);
			android.widget.FrameLayout.LayoutParams flParmas = (android.widget.FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
			flParmas.gravity = Gravity.LEFT;
			mFlFloatLogo.setLayoutParams(flParmas);

			int menuItemmagin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
			int menuPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, mContext.getResources().getDisplayMetrics());
			android.widget.LinearLayout.LayoutParams margin = (android.widget.LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
			margin.rightMargin = menuItemmagin;
			margin.leftMargin = menuPadding;
			mTvAccount.setLayoutParams(margin);
			margin = (android.widget.LinearLayout.LayoutParams) mTvKefu.getLayoutParams();
			margin.rightMargin = menuItemmagin;
			margin.leftMargin = menuItemmagin;
			mTvKefu.setLayoutParams(margin);
			android.widget.LinearLayout.LayoutParams margin1 = (android.widget.LinearLayout.LayoutParams) mTvLibao.getLayoutParams();
			margin1.rightMargin = menuItemmagin;
			margin1.leftMargin = menuItemmagin;
			mTvLibao.setLayoutParams(margin1);
			android.widget.LinearLayout.LayoutParams margin11 = (android.widget.LinearLayout.LayoutParams) mTvTuijian.getLayoutParams();
			margin11.rightMargin = menuItemmagin;
			margin11.leftMargin = menuItemmagin;
			mTvTuijian.setLayoutParams(margin11);
			android.widget.LinearLayout.LayoutParams margin12 = (android.widget.LinearLayout.LayoutParams) mTvShiming.getLayoutParams();
			margin12.rightMargin = menuItemmagin * 4;
			margin12.leftMargin = menuItemmagin;
			mTvShiming.setLayoutParams(margin12);
		}
	}

	private void removeFloatView() {
		try {
			mWindowManager.removeView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeTimerTask() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Replaces any pending hide task with a fresh HideTimerTask, since a cancelled TimerTask can't
	 * be scheduled again.
	 */
	private void timerForHide() {
		mCanHide = true;
		if (mTimerTask != null) {
			try {
				mTimerTask.cancel();
				mTimerTask = null;
			} catch (Exception e) {
			}
		}
		mTimerTask = new HideTimerTask(this);

		if (mCanHide) {

			// First run 6000 ms after this call, then every 3000 ms, on the Timer's own background
			// thread rather than the UI thread.
			mTimer.schedule(mTimerTask, 6 * 1000, 3 * 1000);
		}
	}

	/**
	 * 跳转intent
	 */
	final void turnToIntent(String url) {
		// A null or empty URL only shows a short toast that the feature isn't open yet; otherwise
		// QytxUserinfoActivity starts with the URL in the "url" extra, NEW_TASK allowing a start
		// from a non-Activity context and SINGLE_TOP reusing an instance already on top.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(mContext, "此功能暂未开通", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", url);
			intent.setClass(mContext, QytxUserinfoActivity.class);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 跳转intent
	 */
	final void turnToIntentKf(String url) {
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(mContext, "此功能暂未开通", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", url);
			intent.setClass(mContext, QytxKefuWebviewActitity.class);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 销毁定时器和view
	 */
	public void destroy() {
		// Hides first, then removes the window, cancels the pending task, and cancels and drops
		// the Timer so its thread ends; afterwards mTimer is null, so nothing may call
		// timerForHide again.
		hide();
		removeFloatView();
		removeTimerTask();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		try {
			mTimerHandler.removeMessages(1);
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		// Hides the view, posts HANDLER_TYPE_HIDE_LOGO to mTimerHandler, and cancels the pending
		// hide task so no further runs are scheduled.
		setVisibility(View.GONE);
		Message msg = mTimerHandler.obtainMessage();
		msg.what = HANDLER_TYPE_HIDE_LOGO;
		mTimerHandler.sendMessage(msg);

		removeTimerTask();
	}

	/**
	 * Re-reads the screen size after rotation and re-pins a right-docked window to the new width,
	 * e.g. rotating from 1080 to 1920 px wide moves x from 1080 to 1920; a left-docked window
	 * keeps its position. The landscape and portrait branches are identical.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		int x = mWmParams.x;
		int y = mWmParams.y;
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				if (mIsRight) {
					mWmParams.x = mScreenWidth;
					mWmParams.y = y;

				} else {
					mWmParams.x = x;
					mWmParams.y = y;
				}
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				if (mIsRight) {
					mWmParams.x = mScreenWidth;
					mWmParams.y = y;
				} else {
					mWmParams.x = x;
					mWmParams.y = y;
				}
		}
		mWindowManager.updateViewLayout(QYTXFloatView.this, mWmParams);

	}

	/**
	 * Any touch first cancels the pending hide task. DOWN records the offset, restores the plain
	 * logo at full alpha and clears mDraging; MOVE drags only once the finger is more than 3 px
	 * from that offset on either axis; UP or CANCEL docks, mirrors the menu and restarts the hide
	 * timer. Returning false leaves taps to the click listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		removeTimerTask();
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchStartX = event.getX();
				mTouchStartY = event.getY();
				mIvFloatLogo.setImageResource(AppConfig.getResourceId(mContext,"qytx_float_logo","drawable"));
				mWmParams.alpha = 1f;
				mWindowManager.updateViewLayout(this, mWmParams);

				mDraging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float mMoveStartX = event.getX();
				float mMoveStartY = event.getY();
				if (Math.abs(mTouchStartX - mMoveStartX) > 3 || Math.abs(mTouchStartY - mMoveStartY) > 3) {
					mDraging = true;
					mWmParams.x = (int) (x - mTouchStartX);
					mWmParams.y = (int) (y - mTouchStartY);
					mWindowManager.updateViewLayout(QYTXFloatView.this, mWmParams);
					mLlFloatMenu.setVisibility(View.GONE);
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Docking: on a 1080-px-wide screen, x of 540 or more snaps to 1080 on the right,
				// anything less to 0.
				if (mWmParams.x >= mScreenWidth / 2) {
					mWmParams.x = mScreenWidth;
					mIsRight = true;

				} else if (mWmParams.x < mScreenWidth / 2) {
					mIsRight = false;
					mWmParams.x = 0;

				}
				mIvFloatLogo.setImageResource(AppConfig.getResourceId(mContext,"qytx_float_logo","drawable"));
				refreshFloatMenu(mIsRight);
				timerForHide();
				mWindowManager.updateViewLayout(QYTXFloatView.this, mWmParams);

				mTouchStartY = mTouchStartX = 0;
				break;
		}
		return false;
	}

	// 根据时候开启或者关闭小红点

	public void setReddot() {
		// With the menu collapsed, the logo switches to its edge-specific alert image when
		// kefuRedDot is "1" or shimingState is "0". This method only turns the kefu entry red;
		// KefuMenuClickListener turns it back. The shiming entry is red for any state other than
		// "1".
		if (mLlFloatMenu.getVisibility() == View.GONE) {
			if (AppConfig.kefuRedDot.equals("1") || AppConfig.shimingState.equals("0")) {

				if (mIsRight) {

					mIvFloatLogo.setImageResource(AppConfig.getResourceId(mContext,"qytx_floatright_t","drawable"));
				} else {

					mIvFloatLogo.setImageResource(AppConfig.getResourceId(mContext,"qytx_floatleft_t","drawable"));
				}

			}
		}
		
		if (AppConfig.kefuRedDot.equals("1")) {
			
			 mTvKefu.setBackgroundResource(AppConfig.getResourceId(mContext,"qytx_kefur","drawable"));
		}
		if (!AppConfig.shimingState.equals("1")) {
			
			mTvShiming.setBackgroundResource(AppConfig.getResourceId(mContext,"qytx_shimingr","drawable"));
		}else{
			mTvShiming.setBackgroundResource(AppConfig.getResourceId(mContext,"qytx_shimingt","drawable"));
		}
	
	}

	/**
	 * Acts only when the view isn't already visible; the first such call also resets the logo to
	 * full alpha and starts the hide timer, later ones just show it again. Exceptions, such as
	 * from fields left null by a failed init, are swallowed.
	 */
	public void show() {
		try {
			if (getVisibility() != View.VISIBLE) {
				setVisibility(View.VISIBLE);
				if (mShowLoader) {
					mIvFloatLogo.setImageResource(AppConfig.getResourceId(mContext,"qytx_float_logo","drawable"));
					mWmParams.alpha = 1f;
					mWindowManager.updateViewLayout(this, mWmParams);
					timerForHide();
					mShowLoader = false;
				}
			}
		} catch (Exception e) {
		}
	}
}
