/*
 * Receives the SMS purchase SDK's callbacks. Init results go as a message to the IAPHandler given
 * at construction, and billing results go to the XYPay singleton's doPayed.
 */
package com.nt.pay;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.xcwl.popGam.popGam;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener{
    private final String TAG = "IAPListener";
    private IAPHandler iapHandler ;
    private popGam context ;
    
    /**
     * The context must be a popGam instance, or the cast throws.
     */
    public IAPListener(Context context, IAPHandler handler) {
        this.context = (popGam) context ;
        iapHandler = handler ;
    }
    
    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " 
                + code);
        // The message's obj holds the SDK's readable reason for the code, not the raw code.
        Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH) ;
        String result = "初始化结果：" + SMSPurchase.getReason(code) ;
        msg.obj = result ;
        msg.sendToTarget() ;
    }

    @Override
    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + code);
        // 支付页面返回之后，code为支付的状态码
        String result = "订购结果：订购成功" ;
        // Only codes 1001 and 1214 count as success; any other code reports failure along with its
        // reason text.
        if (code == 1001||code == 1214) {
              XYPay.getIntance().doPayed(true) ;
        } else {
            result = "订购结果：" + SMSPurchase.getReason(code) ;
            XYPay.getIntance().doPayed(false);
        }
        
        System.out.println(result);
    }

}
