/*
 * Runs in-game purchases through the SMS purchase SDK for a native game layer. init must run
 * first: it stores the activity, sets up the SDK with the listener and handler, and clears billing
 * state. doBilling records the item index and posts to payHandler, which places the order. The
 * listener's result returns through doPayed to the native onResult, and then state resets. Another
 * message path shows two confirmation dialogs, and a third sends the user to the home screen.
 */
package com.nt.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.SMSPurchase;

public class XYPay {
	private static Context mContext;
	private static XYPay mInstance = null;
	/**
	 * Set when onPay accepts a request and cleared by reset; while it is true, further doBilling
	 * calls are dropped.
	 */
	private boolean bIsBilling = false;
	private String mFeeIndex;
	private int mMoney;
	private String mDesc;
	//移动
	private static IAPListener mListener;  
    private static SMSPurchase purchase; 
    /**
     * Becomes true only when setAppInfo and smsInit both complete without throwing; no order is
     * placed while it is false.
     */
    private static boolean bInit =false;
    private static IAPHandler iapHandler; 
	//移动APPID
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	/**
	 * One-based item index parsed from the fee index; it selects the dialog texts and forms the
	 * order code.
	 */
	private int iD;

	private XYPay(){
	}

	public void init(Activity context){ 
		mContext = context;	
		NTInitIAP(context);
		reset();
	}
	
	
	/**
	 * Creates the instance lazily without locking, so the first caller's thread decides which
	 * looper payHandler is bound to.
	 */
	public static XYPay getIntance(){
		if(mInstance == null){
			mInstance = new XYPay();
		}
		return mInstance;
	}
	
	private void reset(){
		mFeeIndex = "";
		mDesc = "";
		mMoney = -1;
		bIsBilling = false;
	}
	// 用来初始化 SDK
    public static void NTInitIAP(Activity activity) {
        // A fresh handler and listener are built on every call, so repeated init replaces the
        // stored ones.
        iapHandler = new IAPHandler(activity);
        mListener = new IAPListener(activity, iapHandler);  
        purchase = SMSPurchase.getInstance();      
        try { 
            purchase.setAppInfo(APPID, APPKEY); 
            purchase.smsInit(activity, mListener);             
            bInit = true;	
        } catch (Exception e) {  
            e.printStackTrace();            
            bInit = false;
        } 
    }
	
	/**
	 * Maps the outcome to 1 for success or 0 for failure for the native callback, then resets so
	 * the next purchase can start.
	 */
	public void doPayed(boolean bval){
		int Value = 0;
		if(bval){
			Value = 1;
		}
		XYPay.onResult(Value);
		reset();
	}
	
	private String[] descb={
	        "花费15元购买优惠大礼包，点击确定购买,取消不购买",
			"花费2元即可获得10钻石（送5钻石）,点击确定购买，取消不购买",
			"花费4元即可获得20钻石（送15钻石),点击确定购买，取消不购买",
			"花费6元即可获得30钻石（送25钻石）,点击确定购买，取消不购买",
			"花费8元即可获得40钻石（送35钻石），点击确定购买，取消不购买",
			"花费10元即可获得50钻石（送45钻石），点击确定购买，取消不购买",
			"花费8元获得进阶大礼包，点击确定购买，取消不购买",
			"花费0.01元复活，点击确定购买，取消不购买"
		};
    private String[] descb_1={
	        "购买优惠大礼包15元，客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买10钻石（送5钻石）2元,客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买20钻石（送15钻石）4元,客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买30钻石（送25钻石）6元,客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买40钻石（送35钻石）8元，客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买50钻石（送45钻石）10元，客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买进阶大礼包8元，客服电话：010-00000000,由中国联通代收,支付请确认",
			"购买复活0.01元，客服电话：010-00000000,由中国联通代收,支付请确认"
	    };
    private String[] name = {
            "优惠大礼包",
            "2元砖石",
            "4元砖石",
            "6元砖石",
            "8元砖石",
            "10元砖石",
            "进阶大礼包",
            "复活"
        };
    private String[] num = { 
            "08", 
            "01", 
            "02", 
            "03", 
            "04", 
            "05", 
            "07",
            "06"
        };
    public static final int PAY_BUY = 4098;
    public static final int PAY_BUY_2 = 4099;
    public static final int EXIT=4100;
	/**
	 * Routes messages by their what code: PAY_BUY opens the first dialog, PAY_BUY_2 places the
	 * order, and EXIT goes to the home screen.
	 */
	private Handler payHandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case PAY_BUY:
						dialog_1();
					break;
					case PAY_BUY_2:			
						if(bInit) {
                              // 订购购买道具
                            try {   
                                // The order code is the app id, a literal "0", then iD, so iD 3
                                // ends in "03" and iD 10 ends in "010".
                                purchase.smsOrder(mContext, APPID + "0" + iD, mListener, "xcwl"); 
                            } catch (Exception e) { 
                                XYPay.getIntance().doPayed(false);                                      
                                Toast.makeText(mContext, "获取失败了，祝您游戏愉快！", Toast.LENGTH_SHORT).show();
                                   }
                        }else {
                            // Failure is reported at once, so bIsBilling is cleared and a later
                            // purchase can proceed.
                            XYPay.getIntance().doPayed(false);      
                            Toast.makeText(mContext, "获取失败了，祝您游戏愉快！", Toast.LENGTH_SHORT).show();   
                            				
                        }
					break;
					case EXIT:
						exit();					
					break;	
				}
			}		
		};
		
    /**
     * Shows descb for iD, which must be between 1 and 8; confirming opens dialog_2, and cancelling
     * reports failure.
     */
    protected void dialog_1() {
        xc_payDialog.Builder builder = new xc_payDialog.Builder(mContext);
        builder.setMessage(descb[iD-1]);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog_2();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                XYPay.getIntance().doPayed(false);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
    /**
     * Shows descb_1; confirming posts PAY_BUY_2 so the order is placed through the handler.
     */
    protected void dialog_2() {
        xc_payDialog.Builder builder = new xc_payDialog.Builder(mContext);
        builder.setMessage(descb_1[iD-1]);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Message msg = payHandler.obtainMessage(PAY_BUY_2);
                msg.sendToTarget();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                XYPay.getIntance().doPayed(false);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

		
		
	private void onPay(String feeIndex, int money,String pDesc){		
		// Requests made while a billing is pending are ignored, and no result is sent to native
		// code.
		if(!bIsBilling){
	        iD=Integer.parseInt(feeIndex);
	        mMoney = money;
	        mDesc = pDesc;
	        bIsBilling = true;
	        // Goes straight to ordering, so neither confirmation dialog is shown on this path.
	        Message msg = payHandler.obtainMessage(PAY_BUY_2);
	        msg.sendToTarget();
		}
	}
	
	
	public static void toPay(int nFlag,int nPayID){
		return;
	}

	
	public static void doBilling( String pFeeIndex,int nMoney, String pDesc,boolean isRepeated){		
		XYPay.getIntance().onPay(pFeeIndex, nMoney, pDesc);
	}
	
	//接java接口退出游戏
    private void exitGame(){
    	// Posting through payHandler starts the home intent on the handler's thread, whatever
    	// thread called exitAppConfirm.
    	Message msg = payHandler.obtainMessage(EXIT);
        msg.sendToTarget();
    }
    
    public void exit(){
    	// Moves to the home screen instead of finishing the activity; NEW_TASK lets the intent
    	// start from the stored context.
    	Intent i = new Intent(Intent.ACTION_MAIN);
    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	i.addCategory(Intent.CATEGORY_HOME);
    	mContext.startActivity(i);
    }
    
    public static void exitAppConfirm(){
    	XYPay.getIntance().exitGame();
    }
    
	private static boolean isMusicEnabled(){
		return true;
	}
	
	private static int getHdMode()
	{
		
		return 1;
	}

	public static void callPhone(){

	}

	


	/**
	 * Implemented in native code; receives 1 after a successful purchase and 0 otherwise.
	 */
	public static native void onResult(int nResult );

}
