package net.umipay.android.interfaces;

import net.umipay.android.UmiPaymentInfo;

/**
 * Stand-in for the UmiPay pay-result callback.
 */
public interface PayResultListener {
    void onPayResult(int code, UmiPaymentInfo info);
}
