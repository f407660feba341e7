// Stand-in for the Alipay SDK's PayTask: a fake payment service written for this
// project; it takes no money and talks to no one; not the original library.
// It answers "not paid" (cancelled) unless a test has called setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid = false;

    /**
     * Ignores the activity, over which Alipay's PayTask shows its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: makes pay() answer paid (9000) instead of cancelled (6001). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Answers in the "resultStatus={..};memo={..};result={..}" form that alipay.PayResult parses. */
    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    /** No Alipay account is ever found on the device. */
    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "stand-in";
    }
}
