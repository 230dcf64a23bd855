/*
 * Shows the recharge screen for one order. Order and role data arrive as a PaymentInfo parcel,
 * products are requested through PaySdk, and a product is paid through the SDK or a web page.
 * onCreate fixes the order of steps: read the intent, bind the views (the adapter needs the list
 * created while reading), then request pay info with the default item "5". SDK replies go to a
 * PaymentHandler built with this activity. Every way out of the screen calls sendCloseMessage,
 * which posts message 2 to QYTXApi.handler and clears AppConfig.isPayWebOpen.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.gdt.action.ActionType;
import com.qq.gdt.action.GDTAction;
import com.pellaro.config.AppConfig;
import com.pellaro.adapter.PayListAdapter;
import com.pellaro.common.QYTXApi;
import com.pellaro.model.OrderInfo;
import com.pellaro.model.PayInfoResult;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.PaySdk;
import com.pellaro.view.ResultDialog;

import java.util.ArrayList;
import java.util.List;

public class QytxPaymentActivity extends QytxBaseActivity{
	
	public String gameKey = "";
	public String agent = "";
	public String serverNo = "";
	public String billNo = "";
	public String amount = "";
	public String extraInfo = "";
	public String subject = "";
	public String uid = "";
	public String isTest = "";
	public String payStatus = "";
	public String orderStatus = "";
	public String channel = "";
	private String roleName;
	private String roleLevel;
	private String roleServerName;
	private String roleId;
	
	/**
	 * Starts as an empty list in readIntentData; showProductList replaces it with the server's
	 * product list.
	 */
	List productList;
	private GridView productGrid;
	private PayListAdapter productAdapter;
	
	private ImageView backButton;
	private TextView usernameText;
	private TextView amountText;
	private TextView qqText;
	private TextView phoneText;
	private Button kefuButton;
	private Button payButton;
	private TextView flatPayMoneyText;
	
	ResultDialog resultDialog;
	
	public PaymentInfo paymentInfo;
	
	/**
	 * openPayWeb sets this to false and a type-10 result sets it back to true, so a second tap
	 * can't open another pay page meanwhile.
	 */
	private Boolean canOpenPay = true;
	/**
	 * Only picks between two spacings of the QQ label; nothing in this class changes it.
	 */
	private Boolean useDefaultQqLabel = true;
	
	private Handler handler = new PaymentHandler(this);
	
	
	/**
	 * The three start methods pass the same order fields to PaySdk. They differ only in the item
	 * id and name and in the final call, which always comes after setPayParams.
	 */
	void startPayment(String item_id,String item_name)
	{
		PaySdk.getInstance().setPayParams(this, appId, gameKey, agent, billNo, uid, amount, 
				item_id,item_name,serverNo, extraInfo,subject,isTest,
				roleName,roleLevel,roleServerName,roleId,
				"",handler);
		PaySdk.getInstance().pay();
	}
	
	private void bindViews()
	{
		backButton = (ImageView)findViewById(AppConfig.getResourceId(this, "qy_backiv", "id"));
		usernameText = (TextView)findViewById(AppConfig.getResourceId(this, "usernametv", "id"));
		amountText = (TextView)findViewById(AppConfig.getResourceId(this, "tvamount", "id"));
		qqText = (TextView)findViewById(AppConfig.getResourceId(this, "tvqq", "id"));
		phoneText = (TextView)findViewById(AppConfig.getResourceId(this, "tviphone", "id"));
		kefuButton = (Button)findViewById(AppConfig.getResourceId(this, "qy_lxkf", "id"));
		
		kefuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openKefuWeb(AppConfig.kefuUrl);
			}
		});
		
		productGrid = (GridView)findViewById(AppConfig.getResourceId(this, "cardgrid", "id"));
	
		// productList is still the empty list from readIntentData here; showProductList later
		// swaps in a new adapter.
		productAdapter = new PayListAdapter(this, productList);
		productGrid.setAdapter(productAdapter);
		productGrid.setOnItemClickListener(new PaymentItemClickListener(this));
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCloseMessage("close");
				finish();
			}
		});
		payButton = (Button)findViewById(AppConfig.getResourceId(this, "btptb", "id"));
		payButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the platform page in the system browser, then reports close and finishes this
			// screen.
			openUrlInBrowser(AppConfig.platformPayUrl);
			sendCloseMessage("close");
			finish();
		}
});

		
		flatPayMoneyText = (TextView)findViewById(AppConfig.getResourceId(this, "qyflatpaymoney", "id"));
		
	}
	
	final void startPaymentAndClose(String item_id,String item_name)
	{
		PaySdk.getInstance().setPayParams(this, appId, gameKey, agent, billNo, uid, amount, 
				item_id,item_name,serverNo, extraInfo,subject,isTest,
				roleName,roleLevel,roleServerName,roleId,
				"",handler);
		PaySdk.getInstance().payAndClose();
	}
	
	private void startPaymentWithDefaultAmount()
	{
		// Passes "5" as the item id with an empty item name, and calls requestPayInfo instead of
		// paying.
		PaySdk.getInstance().setPayParams(this, appId, gameKey, agent, billNo, uid, amount, 
				"5","",serverNo, extraInfo,subject,isTest,
				roleName,roleLevel,roleServerName,roleId,
				"",handler);
		PaySdk.getInstance().requestPayInfo();
	}
	
	public void readIntentData()
	{
		if(getIntent() != null)
		{
			// roleServerName is not read here, so it stays null in every pay call.
			paymentInfo = (PaymentInfo)getIntent().getParcelableExtra("pay_info");
			
			appId = paymentInfo.getAppid();
			gameKey = paymentInfo.getAppKey();
			agent = paymentInfo.getAgent();
			serverNo = paymentInfo.getServerid();
			billNo = paymentInfo.getBillno();
			amount = paymentInfo.getAmount();
			extraInfo = paymentInfo.getExtrainfo();
			subject = paymentInfo.getSubject();
			uid = paymentInfo.getUid();
			orderStatus = "0";
			// An empty or null uid in the order falls back to AppConfig.uid.
			if(uid == null || uid.equals(""))
			{
				uid = AppConfig.uid;
			}
			isTest = paymentInfo.getIstest();
			roleName = paymentInfo.getRolename();
			roleLevel = paymentInfo.getRolelevel();
			roleId = paymentInfo.getRoleid();
			productList = new ArrayList();
		}
	}
	
	
	public void openPayWeb(int type,String url)
	{
		if(canOpenPay)
		{
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("type", type);
			intent.setClass(this, QytxPaywebActivity.class);
			// type doubles as the request code. The web page returns it as its result code, and
			// onActivityResult handles only 10.
			startActivityForResult(intent, type);
			canOpenPay = false;
		}
	}
	
	public void showOrderInfo(OrderInfo orderInfo)
	{
		String mz = orderInfo.getFaceValue();
		String oid = orderInfo.getOrderId();
		String spid = orderInfo.getSpid();
		String md5 = orderInfo.getSign();
		// Appends the order fields as a query, for example face value 10 and order 42 give
		// "?mz=10&md5=<sign>&uid=<uid>&oid=42&spid=<spid>".
		String url = orderInfo.getPayUrl()+"?mz="+mz+"&md5="+md5+"&uid="+uid+"&oid="+oid+"&spid="+spid+"";		
		String gmall = orderInfo.getGmall();			
		openPayWeb(10, url);
	}
	
	public void showProductList(PayInfoResult payInfoResult)
	{
		try {
			productList = payInfoResult.getProductList();
			// A new adapter is built around the new list and set on the grid, rather than updating
			// the old one.
			productAdapter = new PayListAdapter(this, productList);
			productAdapter.notifyDataSetChanged();
			productGrid.setAdapter(productAdapter);
			
			amountText.setText(amount);
			if(useDefaultQqLabel)
			{
				qqText.setText("客服QQ："+AppConfig.serviceInfo.get("qq"));
			}else{
				qqText.setText("客服   QQ："+AppConfig.serviceInfo.get("qq"));
			}
			
			phoneText.setText("客服电话："+AppConfig.serviceInfo.get("phone"));
			
			String uname = AppConfig.userName;
			// Shows the stored user name, or the uid when no name is stored.
			if(uname == null || uname.equals(""))
			{
				uname = AppConfig.uid;
			}
			
			usernameText.setText(uname+"");
			
			flatPayMoneyText.setText(payInfoResult.getFlatPayMoney()+"");
			
			// The platform pay button is hidden when no platform pay URL is configured.
			if(TextUtils.isEmpty(AppConfig.platformPayUrl))
			{
				payButton.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
		}
		
	}
	
	
	public void showResultDialog(String result)
	{
		// Only the first result creates and shows a dialog; later calls while one exists show
		// nothing new.
		if(null==resultDialog)
		{
			resultDialog = new ResultDialog(this, this.getResources().getIdentifier("qytx_MyDialog", "style",getPackageName()), result, new ResultDialog.ResultListener() {
				
				@Override
				public void onClick(String flat) {
					// Only the "close" action dismisses the dialog, reports close and finishes the
					// screen.
					if(flat.equals("close")){
						if(resultDialog!=null){
							resultDialog.dismiss();
						}
						sendCloseMessage("close");	
						finish();
					}
				}
			});
			if(null!=resultDialog){
				// The dialog can't be cancelled, so the user has to leave through its button.
				resultDialog.setCancelable(false);
				resultDialog.show();
			}
			
		}			
	}
	

	
	public void sendCloseMessage(String billno)
	{
		Intent intent = new Intent();
		intent.putExtra("billno", billno);
		Message msg = new Message();
		msg.obj = billno;
		// what=2 tells QYTXApi.handler that the pay screen closed, with billno as obj; every call
		// in this class passes "close".
		msg.what = 2;
		// QytxPaywebActivity sets this to true when it opens.
		AppConfig.isPayWebOpen = false;
		QYTXApi.handler.sendMessage(msg);

	}

	public void openUrlInBrowser(String url)
	{
		if(!TextUtils.isEmpty(url))
		{
			Intent intent= new Intent(Intent.ACTION_VIEW); 
			intent.setData(Uri.parse(url)); 
			startActivity(intent);
		}
	}
	
	public void openKefuWeb(String url)
	{
		if(!TextUtils.isEmpty(url))
		{
			try {
				Intent intent = new Intent();
				
				intent.putExtra("url", url);
				intent.setClass(this, QytxKefuWebviewActitity.class);
				startActivity(intent);
				
			} catch (Exception e) {
			}
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) { 
        super.onActivityResult(requestCode, resultCode, intent); 
        
        // A null result intent is ignored.
        if(intent!=null){
	        switch(requestCode){  
	        case 10:  
	        	canOpenPay = true;
	        	showResultDialog(intent.getStringExtra("result"));
	        	break;
	        } 
        }
    } 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.getResourceId(this, "qytx_py", "layout"));
		
		readIntentData();
		bindViews();
		startPaymentWithDefaultAmount();
		// Logs a COMPLETE_ORDER action each time the screen is created.
		GDTAction.logAction(ActionType.COMPLETE_ORDER);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reports close first, then the default key handling runs.
			sendCloseMessage("close");
		}

		return super.onKeyDown(keyCode, event);
	}

}
