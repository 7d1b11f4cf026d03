/*
 * Keeps the service type, amount and description its setters are given.
 */
package net.umipay.android;

/**
 * Stand-in for UmiPay's payment order.
 */
public class UmiPaymentInfo {
    int serviceType;
    int payMoney;
    String desc;

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
