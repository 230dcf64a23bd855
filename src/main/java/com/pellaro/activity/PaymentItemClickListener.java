/*
 * Starts a payment for the tapped channel, looked up in the activity's productList by the tapped
 * position, so that list must be in the same order as the rows shown.
 */
package com.pellaro.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pellaro.model.PayChannel;

class PaymentItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QytxPaymentActivity activity;

  PaymentItemClickListener(QytxPaymentActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    PayChannel channel = (PayChannel)this.activity.productList.get(position);
    // Matching is exact and case-sensitive: only platform passes 2, while smspay and every other
    // code pass 5, and smspay also closes the screen.
    if (channel.getPayChar().equals("platform"))
      this.activity.startPayment("2", channel.getPayChar());
    else if (channel.getPayChar().equals("smspay"))
      this.activity.startPaymentAndClose("5", channel.getPayChar());
    else
      this.activity.startPayment("5", channel.getPayChar());
  }
}
