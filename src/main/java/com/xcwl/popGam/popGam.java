/*
 * Entry activity: it loads the native game library when the class initializes, then starts the
 * payment SDK with itself as the context when created.
 */
package com.xcwl.popGam;

import android.app.Activity;
import android.os.Bundle;

import com.nt.pay.XYPay;

public class popGam extends Activity {
    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XYPay.getIntance().init(this);
    }
}
