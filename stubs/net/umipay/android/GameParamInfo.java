/*
 * Keeps the app id, secret and callback flag its setters are given.
 */
package net.umipay.android;

/**
 * Stand-in for UmiPay's app parameters.
 */
public class GameParamInfo {
    String appId;
    String appSecret;
    boolean sdkCallBack;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setSDKCallBack(boolean sdkCallBack) {
        this.sdkCallBack = sdkCallBack;
    }
}
