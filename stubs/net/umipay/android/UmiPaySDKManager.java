package net.umipay.android;

import android.content.Context;

import net.umipay.android.interfaces.InitCallbackListener;
import net.umipay.android.interfaces.PayResultListener;

/**
 * Stand-in for the UmiPay billing SDK. Init calls back at once; the pay view takes no money and
 * answers unpaid through the pay-result listener. Only a test's own call to answerPaidForTest
 * makes it answer paid.
 */
public final class UmiPaySDKManager {
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILED = 0;

    private static PayResultListener payResultListener;
    private static boolean answerPaid = false;

    public static void initSDK(Context context, GameParamInfo info, InitCallbackListener initListener,
            PayResultListener resultListener) {
        payResultListener = resultListener;
        initListener.onInitCallback(0, "init ok");
    }

    public static void showPayView(Context context, UmiPaymentInfo info) {
        if (payResultListener != null) {
            payResultListener.onPayResult(answerPaid ? PAY_SUCCESS : PAY_FAILED, info);
        }
    }

    /** For tests only: the answer the next pay views give. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
