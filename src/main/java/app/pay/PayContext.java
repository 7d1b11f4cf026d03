package app.pay;

import com.unionpay.uppay.CardEngine;

import java.util.List;

/**
 * Everything one payment shares: the request, how the plug-in was invoked, the cards, the card
 * engine, the purchase input, the engine's last answer, the page session and the cached views.
 * The host activity holds one.
 */
public final class PayContext
{
	/** Where the payment stands. */
	public static final class State
	{
		public int envMode;
		public int transTypeCode;
		public boolean useSdCard;
		public boolean sdCardChecked;
		public boolean noBindingCard;
		public boolean overLimit;
	}

	/** How the caller invoked the plug-in. */
	public static final class InvokeInfo
	{
		public int switcherTag;
		public int invokePluginMethod;
		public boolean extendedInvoke;
		public String resultIntentAction;
		public String resultUrl;
	}

	/** What the user entered for the purchase. */
	public static final class PurchaseParams
	{
		public String cardNumber;
		public String cardUniqueId;
		public String password;
		public String cvv;
		public String expiry;
		public String phoneNumber;
		public String verifyCode;
	}

	/** The card engine's last answer. */
	public static final class ResponseInfo
	{
		public int code;
		public String message;
		public String detail;
	}

	/** What the pages show and how the payment ended. */
	public static final class Session
	{
		public final Result result = new Result();
		public boolean agreed;
		public boolean showAgreement = true;
		public String title;
		public String message;
		public String logoInfo;
		public String openRules;
		public String detailContent;
	}

	public static final class Result
	{
		public String status;
	}

	public final PayInfo payInfo = new PayInfo();
	public final InvokeInfo invokeInfo = new InvokeInfo();
	public final State state = new State();
	public final PurchaseParams purchaseParams = new PurchaseParams();
	public final ResponseInfo responseInfo = new ResponseInfo();
	public final Session session = new Session();
	public final ViewCache viewCache = new ViewCache();
	public final CardEngine payEngine = new CardEngine();

	public boolean usePayActivityEx;
	public String tencentWid;
	public String savedUniqueId;
	public String savedCardName;
	public String savedCardType;
	public String savedCardNumber;

	public CardInfo boundCard;
	public CardInfo selectedCard;
	public List<CardInfo> cardList;
	public List<String> creditCardBanks;
	public List<String> debitCardBanks;
	public List<String> prepaidCardBanks;
	public float limitedAmount;
	public String traceNo;

	public String selectedCardId;
	public String selectedCardName;
	public String selectedCardType;
	public String selectedCardTail;

	/**
	 * Forgets the wallet's card, so that no bound card is found any more.
	 */
	public void reset()
	{
		tencentWid = null;
		savedUniqueId = null;
		savedCardName = null;
		savedCardType = null;
		savedCardNumber = null;
	}
}
