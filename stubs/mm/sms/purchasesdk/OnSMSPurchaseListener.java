/* Stand-in for the carrier's SMS purchase SDK, which no registry serves: the callback it answers through. */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap arg1);
}
