/*
 * Shows the SDK's init result to the player as a short toast on the main thread; only messages
 * whose what is INIT_FINISH are shown, with obj used as the text.
 */
package com.nt.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

// 把 SDK 的初始化结果显示给玩家
public class IAPHandler extends Handler {
    public static final int INIT_FINISH = 10000;
    private Activity context;

    public IAPHandler(Activity context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == INIT_FINISH) {
            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
        }
    }
}
