/*
 * The plug-in's look and wording, kept as public static, non-final fields that any code may
 * reassign. The views shown here read most of them while being built, so a change reaches only
 * views created afterwards, or texts read again, such as limitFormat on every refresh.
 */
package app.pay;

/**
 * The plug-in's colours, sizes and page texts. Texts that PayStrings holds are taken from there.
 */
public final class AppResources
{
	// colours
	public static int backgroundColor = 0xffeeeeee;
	/**
	 * Colours are ARGB ints; the leading ff makes each one fully opaque.
	 */
	public static int borderColor = 0xffb9b9b9;
	public static int titleTextColor = 0xff333333;
	public static int labelTextColor = 0xff555555;
	public static int confirmTextColor = 0xffffffff;
	public static int cancelTextColor = 0xff333333;

	// text sizes in sp
	public static int labelTextSize = 16;
	/**
	 * Plain sp numbers; CardInfoView passes labelTextSize through ScreenInfo.adjustForScreen
	 * before using it.
	 */
	public static int cellTextSize = 18;
	public static int buttonTextSize = 18;

	// corner radii: the table, its header row (top corners) and its last row (bottom corners)
	public static float[] tableRadii = {10, 10, 10, 10, 10, 10, 10, 10};
	/**
	 * Eight values, an x and a y radius for each corner, so four zeros square off two corners.
	 */
	public static float[] headerRowRadii = {10, 10, 10, 10, 0, 0, 0, 0};
	public static float[] rowRadii = {0, 0, 0, 0, 10, 10, 10, 10};

	// page titles and labels
	public static String titleText = Labels.texts.paymentConfirmTitle;
	/**
	 * Static initialisers run in declaration order when the class loads, so every field taken from
	 * Labels.texts keeps the text Labels.texts held at that moment; replacing Labels.texts later
	 * leaves these fields unchanged.
	 */
	public static String payTitle = "\u652F\u4ED8\u7ED3\u679C";
	public static String payMethodTitle = Labels.texts.supportedBanksTitle;
	public static String orderTitle = "\u8BA2\u5355\u4FE1\u606F";
	public static String cardInfoTitle = "\u4EA4\u6613\u4FE1\u606F";
	public static String merchantLabel = "\u5546\u6237\u540D\u79F0";
	public static String amountLabel = "\u8BA2\u5355\u91D1\u989D";
	public static String paidAmountLabel = "\u652F\u4ED8\u91D1\u989D";
	public static String orderNumberLabel = "\u8BA2\u5355\u7F16\u53F7";
	public static String orderTimeLabel = "\u8BA2\u5355\u65F6\u95F4";
	public static String payTimeLabel = "\u652F\u4ED8\u65F6\u95F4";
	public static String cardNameLabel = "\u53D1\u5361\u94F6\u884C";
	public static String cardNumberLabel = Labels.texts.cardNumber;
	public static String repaymentNote = "\u4FE1\u7528\u5361\u8FD8\u6B3E";
	public static String repaymentTag = "\u3010\u8FD8\u6B3E\u3011";
	public static String repaymentPayeeLabel = "\u6536\u6B3E\u4EBA";
	public static String repaymentAmountLabel = "\u8FD8\u6B3E\u91D1\u989D";
	public static String repaymentTimeLabel = "\u8FD8\u6B3E\u65F6\u95F4";
	public static String labelSuffix = "\uFF1A";
	public static String amountSuffix = "\u5143";
	public static String itemListTitle = "\u6E29\u99A8\u63D0\u793A";
	public static String paymentPlanItem = "\u652F\u4ED8\u5B8C\u6210\u524D\u8BF7\u52FF\u9000\u51FA\u672C\u9875\u9762";
	public static String creditCardTitle = "\u4FE1\u7528\u5361";
	public static String debitCardTitle = "\u501F\u8BB0\u5361";
	public static String prepaidCardTitle = "\u9884\u4ED8\u8D39\u5361";
	public static String expandText = "\u5C55\u5F00\u5168\u90E8";
	public static String passwordHint = "\u94F6\u884C\u5361\u5BC6\u7801";
	public static String cvvHint = "\u5361\u80CC\u540E\u4E09\u4F4D\u6570\u5B57(CVN2)";
	public static String expiryHint = "\u6709\u6548\u671F(MMYY)";
	public static String phoneHint = "\u624B\u673A\u53F7";
	public static String codeHint = "\u77ED\u4FE1\u9A8C\u8BC1\u7801";
	/**
	 * The single %.2f placeholder must stay: AmountLimitView.refresh fills it with
	 * payContext.limitedAmount, rounded to two decimals.
	 */
	public static String limitFormat = "\u4EA4\u6613\u91D1\u989D\u8D85\u51FA\u8BE5\u5361\u5355\u7B14\u9650\u989D%.2f\u5143";
	/**
	 * Two label texts joined with nothing between them.
	 */
	public static String agreementText = Labels.texts.agree + Labels.texts.userAgreement;

	// buttons
	public static String confirmText = Labels.texts.confirmPayment;
	public static String cancelText = Labels.texts.cancel;
	public static String nextText = Labels.texts.done;
	public static String verifyText = "\u9A8C\u8BC1";
	public static String balanceText = "\u67E5\u8BE2\u4F59\u989D";
	public static String closeText = "\u5173\u95ED";
	public static String showRulesText = "\u67E5\u770B\u5F00\u901A\u89C4\u5219";
	public static String nextStepText = "\u4E0B\u4E00\u6B65";

	// messages
	public static String dialogMessage = Labels.texts.confirmAbandonTransaction;
	public static String rootWarningMessage = Labels.texts.rootedDeviceWarning;
	public static String invalidParams = Labels.texts.orderError;
	public static String powerOnFailed = Labels.texts.sdCardMissing;
	/**
	 * Formatted once at class load; if emptyFieldFormat needs more than the one string argument,
	 * String.format throws and AppResources fails to load.
	 */
	public static String cardNumberRequired = String.format(Labels.texts.emptyFieldFormat, Labels.texts.cardNumber);
	/**
	 * These three wait texts share one label; reassigning any one of these fields gives that step
	 * its own text.
	 */
	public static String processing = Labels.texts.pleaseWait;
	public static String purchaseProcessing = Labels.texts.pleaseWait;
	public static String verifyingText = Labels.texts.pleaseWait;
	public static String verifyCodeSent = "\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001\uFF0C\u8BF7\u67E5\u6536\u77ED\u4FE1";
}
