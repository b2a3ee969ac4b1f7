/* Stand-in for the carrier's SMS purchase SDK, which no registry serves: it sends no SMS and
 * answers every order unpaid, unless a test's own call sets paidCode. */
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {
    public static final int INIT_OK = 100;
    public static final int NOT_PAID = 401;
    /** Only a test sets it (to 1001 or 1214) and puts it back to 0. */
    public static int paidCode = 0;
    private static SMSPurchase instance;

    public static SMSPurchase getInstance() {
        if (instance == null) {
            instance = new SMSPurchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener) {
        listener.onInitFinish(INIT_OK);
    }

    public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
        Log.d("SMSPurchase", "smsOrder " + payCode + " " + userData);
        HashMap<String, String> order = new HashMap<>();
        order.put("Paycode", payCode);
        order.put("Userdata", userData);
        listener.onBillingFinish(paidCode != 0 ? paidCode : NOT_PAID, order);
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK: return "初始化成功";
            case NOT_PAID: return "未付费";
            case 1001: case 1214: return "订购成功";
            default: return "未知结果 " + code;
        }
    }
}
