// Stand-in for the Alipay SDK's PayTask (billing): no payment is made; pay() answers that the user cancelled
// (resultStatus 6001). Only a test's own call setPaidForTest(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        if (paidForTest) {
            return "resultStatus={9000};result={" + payInfo + "};memo={}";
        }
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
