package com.pellaro.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pellaro.config.AppConfig;
import com.pellaro.model.OrderInfo;
import com.pellaro.model.PayInfoResult;

class PaymentHandler extends Handler
{
  final QytxPaymentActivity activity;

  PaymentHandler(QytxPaymentActivity paramQytxPaymentActivity)
  {
    this.activity = paramQytxPaymentActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    String str3;
    OrderInfo localOrderInfo;
    switch(paramMessage.what)
    {
    case 6:
    {
      PayInfoResult localPayInfoResult = (PayInfoResult)paramMessage.obj;
      this.activity.showProductList(localPayInfoResult);
      break;
    }
    case 7:
      str3 = (String)paramMessage.obj;
      this.activity.showpayMsg(str3);
      this.activity.sendCloseMessage("close");
      this.activity.finish();
      break;
    case 8:
      localOrderInfo = (OrderInfo)paramMessage.obj;
      this.activity.openPayWeb(10, localOrderInfo.getPayUrl());
      break;
    case 9:
    {
      String str2 = (String)paramMessage.obj;
      if (str2.contains("http"))
      {
        this.activity.turnToIntent(str2);
        this.activity.sendCloseMessage("close");
        this.activity.finish();
        break;
      }
      // Without a link in the message, fall back to the pay page from the pay info
      if (!TextUtils.isEmpty(AppConfig.payUrl))
      {
        this.activity.sendCloseMessage("close");
        this.activity.openUrlInBrowser(AppConfig.payUrl);
        this.activity.finish();
        break;
      }
      String str1 = (String)paramMessage.obj;
      this.activity.showResultDialog(str1);
      break;
    }
    case 18:
      localOrderInfo = (OrderInfo)paramMessage.obj;
      this.activity.showResultDialog(localOrderInfo.getMessage());
      break;
    case 21:
      localOrderInfo = (OrderInfo)paramMessage.obj;
      this.activity.showOrderInfo(localOrderInfo);
      break;
    default:
      break;
    }
  }
}
