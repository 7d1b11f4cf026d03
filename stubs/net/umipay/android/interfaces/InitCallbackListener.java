package net.umipay.android.interfaces;

/**
 * Stand-in for the UmiPay init callback.
 */
public interface InitCallbackListener {
    void onInitCallback(int initStatusCode, String initMsg);
}
