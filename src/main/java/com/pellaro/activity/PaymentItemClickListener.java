package com.pellaro.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pellaro.model.PayChannel;

class PaymentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QytxPaymentActivity activity;

  PaymentItemClickListener(QytxPaymentActivity paramQytxPaymentActivity)
  {
    this.activity = paramQytxPaymentActivity;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    PayChannel localPayChannel = (PayChannel)this.activity.productList.get(paramInt);
    new StringBuilder(String.valueOf(localPayChannel.getPayChar())).append(localPayChannel.getPayName()).toString();
    if (localPayChannel.getPayChar().equals("platform"))
      this.activity.startPayment("2", new StringBuilder(String.valueOf(localPayChannel.getPayChar())).toString());
    else if (localPayChannel.getPayChar().equals("smspay"))
      this.activity.startPaymentAndClose("5", new StringBuilder(String.valueOf(localPayChannel.getPayChar())).toString());
    else
      this.activity.startPayment("5", new StringBuilder(String.valueOf(localPayChannel.getPayChar())).toString());
  }
}
