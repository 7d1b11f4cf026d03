/*
 * Holds one payment request as public fields, mostly strings, with a test-mode flag and the
 * transaction number. PayContext creates one as payInfo, so every page and task with that context
 * sees the same values.
 */
package app.pay;

/**
 * The payment request as PayInfoParser reads it, and the transaction number the tasks give it.
 */
public final class PayInfo
{
	public String appKey;
	public String transType;
	public String submitTime;
	public String orderId;
	public String orderContent;
	public String transCurrency;
	public String amount;
	public String terminalId;
	public String merchantCountry;
	public String merchantId;
	public String merchantName;
	public String serviceInfo;
	public String accountNumber2;
	public String contentProvide;
	public String cardholderIdInfo;
	public String signature;
	public String sysProvide;
	public String spId;
	public String sourceType;
	public boolean useTestMode;
	public String generateTime;
	public String userProvide;
	public String repayAccount;
	public String repayName;
	public String channel;
	public String transactionNo;
}
