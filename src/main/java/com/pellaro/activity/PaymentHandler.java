/*
 * Runs the payment screen's reactions to messages on the handler's thread, choosing a
 * QytxPaymentActivity call by msg.what and casting msg.obj to the type that branch expects: a
 * PayInfoResult, an OrderInfo or a String. Some branches only update the screen, while others send
 * the close message and finish the activity.
 */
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

  PaymentHandler(QytxPaymentActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    switch(msg.what)
    {
    case 6:
    {
      this.activity.showProductList((PayInfoResult)msg.obj);
      break;
    }
    case 7:
      this.activity.showpayMsg((String)msg.obj);
      this.activity.sendCloseMessage("close");
      this.activity.finish();
      break;
    case 8:
      this.activity.openPayWeb(10, ((OrderInfo)msg.obj).getPayUrl());
      break;
    case 9:
    {
      String result = (String)msg.obj;
      // The test is a substring match, so any text containing http anywhere is taken as a link and
      // passed to turnToIntent. AppConfig.payUrl, used next, holds whatever parsePayInfo last
      // stored from purl.
      if (result.contains("http"))
      {
        this.activity.turnToIntent(result);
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
      this.activity.showResultDialog(result);
      break;
    }
    case 18:
      this.activity.showResultDialog(((OrderInfo)msg.obj).getMessage());
      break;
    case 21:
      this.activity.showOrderInfo((OrderInfo)msg.obj);
      break;
    default:
      break;
    }
  }
}
