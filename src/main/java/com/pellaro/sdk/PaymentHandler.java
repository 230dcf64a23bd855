/*
 * Dispatches PaymentManager messages on the looper it was bound to. 20 toasts a String, 1001
 * starts the payment-info request, and 1002 shows the notice text of a ValidResult. 1003 and 1004
 * both open the payment activity, and other codes are ignored.
 */
package com.pellaro.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pellaro.model.ValidResult;

class PaymentHandler extends Handler {

   @Override
   public void handleMessage(Message message) {
        switch (message.what) {
        	default:
        		break;
        	case 20:
        		Toast.makeText(PaymentManager.context, (String) message.obj, Toast.LENGTH_SHORT).show();
        		break;
        	
        	case 1001:
        		PaymentManager.loadPaymentInfo();
        		break;
        		
        	case 1002:
                // The cast relies on 1002 carrying a ValidResult, as PaymentInfoCallback sends it;
                // any other payload throws ClassCastException.
                ValidResult result = (ValidResult) message.obj;
                PaymentManager.showNotice(result.getNoticeText());
        		break;
        		
        	case 1003:
                PaymentManager.openPaymentActivity();
        		break;
        		
        	case 1004:
                // 1004 arrives from PaymentInfoCallback with a message string as obj, and that
                // message is not shown.
                PaymentManager.openPaymentActivity();
        		break;

        }

    }

}
