/*
 * Robolectric tests of the payment flow: each test launches the app, captures standard output and
 * SMSPurchase log lines, and checks which orders reach the SDK and what result text is printed.
 * Orders run one at a time, only an explicit paid code counts as success, exit opens the home
 * screen, and an order started from the confirm dialogs needs both confirmations.
 */
package com.nt.pay;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.xcwl.popGam.popGamTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XYPayTest {
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        // Launching before redirecting means anything printed during startup stays out of the
        // captured text.
        popGamTest.launch();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
    }

    @After
    public void putBack() {
        System.setOut(out);
        // paidCode is static, so it is reset here; otherwise a later test would see paid orders.
        SMSPurchase.paidCode = 0;
    }

    /**
     * Runs posted main-thread work, then returns each logged order in turn, followed by all
     * printed text as one trimmed entry. Both sources are cleared, so each call sees only new
     * output, and if nothing was printed the last entry is "".
     */
    private List<String> ordersAndResults() throws Exception {
        shadowOf(getMainLooper()).idle();
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSPurchase")) {
            seen.add(item.msg);
        }
        seen.add(printed.toString("UTF-8").trim());
        ShadowLog.clear();
        printed.reset();
        return seen;
    }

    @Test
    public void orderIsUnpaidUnlessTheSdkSaysPaidAndOneRunsAtATime() throws Exception {
        XYPay.doBilling("3", 6, "6元砖石", false);
        XYPay.doBilling("4", 8, "8元砖石", false);
        // Only the first of two back-to-back calls places an order. The pay code is expected to
        // end in the id padded to two digits, so "3" gives 03.
        assertEquals(List.of("smsOrder YOUR_APP_ID03 xcwl", "订购结果：未付费"), ordersAndResults());
        // Both success codes, 1001 and 1214, must read as success.
        for (int paid : new int[] {1001, 1214}) {
            SMSPurchase.paidCode = paid;
            XYPay.doBilling("4", 8, "8元砖石", false);
            assertEquals(List.of("smsOrder YOUR_APP_ID04 xcwl", "订购结果：订购成功"), ordersAndResults());
        }
    }

    @Test
    public void exitStartsHomeScreen() {
        XYPay.exitAppConfirm();
        shadowOf(getMainLooper()).idle();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private AlertDialog shown(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(BUTTON_POSITIVE).getText());
        assertEquals("取消", dialog.getButton(BUTTON_NEGATIVE).getText());
        return dialog;
    }

    @Test
    public void confirmDialogsOrderOnBothYesAndCancelOnEitherNo() throws Exception {
        String first = "花费15元购买优惠大礼包，点击确定购买,取消不购买";
        String second = "购买优惠大礼包15元，客服电话：010-00000000,由中国联通代收,支付请确认";
        XYPay.doBilling("1", 15, "优惠大礼包", false);
        // Discards this call's output so the later checks see only orders driven by the dialogs.
        ordersAndResults();
        XYPay pay = XYPay.getIntance();
        pay.dialog_1();
        click(shown(first), BUTTON_NEGATIVE);
        pay.dialog_1();
        click(shown(first), BUTTON_POSITIVE);
        click(shown(second), BUTTON_NEGATIVE);
        // Declining at either dialog places no order and prints nothing.
        assertEquals(List.of(""), ordersAndResults());
        pay.dialog_1();
        click(shown(first), BUTTON_POSITIVE);
        click(shown(second), BUTTON_POSITIVE);
        assertEquals(List.of("smsOrder YOUR_APP_ID01 xcwl", "订购结果：未付费"), ordersAndResults());
    }
}
