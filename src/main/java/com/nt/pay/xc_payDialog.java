/*
 * Builds a two-button confirmation dialog: the Builder creates one dialog up front, and each
 * setter writes straight onto it and returns the builder for chaining.
 */
package com.nt.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// 支付确认对话框
public class xc_payDialog extends AlertDialog {

    public xc_payDialog(Context context) {
        super(context);
    }

    /**
     * A builder holds just its one dialog, so every setter call and create() act on that same
     * dialog.
     */
    public static class Builder {
        private xc_payDialog dialog;

        public Builder(Context context) {
            dialog = new xc_payDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * Returns the same instance on every call and does not show it, so the caller still has to
         * call show().
         */
        public xc_payDialog create() {
            return dialog;
        }
    }
}
