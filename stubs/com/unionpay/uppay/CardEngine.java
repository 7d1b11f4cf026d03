package com.unionpay.uppay;

import static app.pay.OperationType.*;

import android.app.Activity;
import android.util.Log;

import app.pay.CardInfo;
import app.pay.PayContext;
import app.pay.PayInfo;
import app.pay.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card engine: the SD card reader and the bank's server behind it. It checks
 * what it is given (card numbers by their check digit and prefix, passwords, SMS codes) and
 * answers by the operation codes the plug-in routes on; a new card is refused as over the limit
 * when the amount reaches it. It takes no money: every purchase is
 * refused as unpaid unless a test's own call approves purchases. No SD card reader is present
 * unless a test inserts a card. The "server" keeps bound cards and sent codes for the life of the
 * process; the code sent to a phone is written to the log in place of an SMS.
 */
public final class CardEngine {
    private static final String[][] CARD_PREFIXES = {
        {"6222", "\u5DE5\u5546\u94F6\u884C", "DebitCard"},
        {"6228", "\u519C\u4E1A\u94F6\u884C", "DebitCard"},
        {"6258", "\u62DB\u5546\u94F6\u884C", "CreditCard"},
        {"6259", "\u4E2D\u56FD\u94F6\u884C", "CreditCard"},
        {"6201", "\u4EA4\u901A\u94F6\u884C", "PrepaidCard"},
    };
    private static final String[] CREDIT_BANKS = {"\u5DE5\u5546\u94F6\u884C", "\u519C\u4E1A\u94F6\u884C",
        "\u4E2D\u56FD\u94F6\u884C", "\u5EFA\u8BBE\u94F6\u884C", "\u4EA4\u901A\u94F6\u884C", "\u62DB\u5546\u94F6\u884C",
        "\u5149\u5927\u94F6\u884C", "\u4E2D\u4FE1\u94F6\u884C"};
    private static final String[] DEBIT_BANKS = {"\u5DE5\u5546\u94F6\u884C", "\u519C\u4E1A\u94F6\u884C",
        "\u4E2D\u56FD\u94F6\u884C", "\u5EFA\u8BBE\u94F6\u884C"};
    private static final String[] PREPAID_BANKS = {"\u4EA4\u901A\u94F6\u884C"};

    private static final class SdCard {
        final CardInfo card;
        final String password;
        final String balance;

        SdCard(CardInfo card, String password, String balance) {
            this.card = card;
            this.password = password;
            this.balance = balance;
        }
    }

    private static final List<SdCard> sdCards = new ArrayList<SdCard>();
    private static final Map<String, String[]> boundCards = new HashMap<String, String[]>();
    private static final Map<String, String> sentCodes = new HashMap<String, String>();
    private static boolean approvePurchases = false;

    private float amount;
    private int replyCode;
    private String replyMessage;
    private String[] cardKind;
    private String boundPhone;
    private String boundNumber;
    private String paidCardNumber;
    private String paidPhone;

    /** For tests only: purchases are approved from now on, or refused again. */
    public static void approvePurchasesForTest(boolean approve) {
        approvePurchases = approve;
    }

    /** For tests only: an SD card reader holding this card. */
    public static void insertSdCardForTest(CardInfo card, String password, String balance) {
        sdCards.add(new SdCard(card, password, balance));
    }

    /** For tests only: the code last sent to this phone. */
    public static String sentCodeForTest(String phone) {
        return sentCodes.get(phone);
    }

    /** For tests only: no reader, no bound cards, no codes, purchases refused. */
    public static void resetForTest() {
        sdCards.clear();
        boundCards.clear();
        sentCodes.clear();
        approvePurchases = false;
    }

    public void initJNIEnv(Activity activity, String appKey, int envMode) {
    }

    private int reply(int code, String message) {
        replyCode = code;
        replyMessage = message;
        return code == OPERATION_DO_NOTHING.code && message == null ? 0 : -1;
    }

    private static boolean respond(PayContext.ResponseInfo info, int code, String message) {
        info.code = code;
        info.message = message;
        return false;
    }

    public String getResponseMsg(int[] code) {
        code[0] = replyCode;
        return replyMessage;
    }

    // ---- the SD card reader ----

    public boolean powerOn() {
        return !sdCards.isEmpty();
    }

    public void powerDown() {
    }

    public boolean getBankCardList(String traceNo, List<CardInfo> cards, PayContext.ResponseInfo info) {
        for (SdCard sdCard : sdCards) {
            cards.add(sdCard.card);
        }
        return cards.isEmpty() ? respond(info, OPERATION_EXIT.code, "\u672A\u627E\u5230\u94F6\u884C\u5361") : true;
    }

    private static SdCard sdCard(int index) {
        for (SdCard sdCard : sdCards) {
            if (sdCard.card.index == index) {
                return sdCard;
            }
        }
        return null;
    }

    private static boolean checkSdPassword(SdCard sdCard, String password, PayContext.ResponseInfo info) {
        if (sdCard == null) {
            return respond(info, OPERATION_EXIT.code, "\u672A\u627E\u5230\u94F6\u884C\u5361");
        }
        if (!sdCard.password.equals(password)) {
            return respond(info, OPERATION_INPUT_PASSWORD.code, "\u5BC6\u7801\u9519\u8BEF");
        }
        return true;
    }

    public boolean remotePurchase(PayInfo payInfo, int index, String password, String traceNo,
            PayContext.ResponseInfo info) {
        SdCard sdCard = sdCard(index);
        if (!checkSdPassword(sdCard, password, info)) {
            return false;
        }
        if (!approvePurchases) {
            return respond(info, OPERATION_DO_NOTHING.code, "\u4EA4\u6613\u672A\u83B7\u6279\u51C6");
        }
        paidCardNumber = sdCard.card.cardNumber;
        paidPhone = null;
        info.code = OPERATION_DO_NOTHING.code;
        info.message = null;
        return true;
    }

    public boolean remotePreAuth(PayInfo payInfo, int index, String password, String traceNo,
            PayContext.ResponseInfo info) {
        return remotePurchase(payInfo, index, password, traceNo, info);
    }

    public boolean balanceEnquiry(String accountNo, int index, String password, String traceNo,
            PayContext.ResponseInfo info) {
        SdCard sdCard = sdCard(index);
        if (!checkSdPassword(sdCard, password, info)) {
            return false;
        }
        info.detail = "\u53EF\u7528\u4F59\u989D\uFF1A" + sdCard.balance + "\u5143";
        return true;
    }

    // ---- the bank's server ----

    public String getLimitedAmout() {
        return "5000.00";
    }

    /**
     * Takes a payment session. A bound card (the request's transaction number is its unique id)
     * must be one the bank knows, or the card number is asked for again.
     */
    public int init(PayInfo payInfo, String model, String osVersion, String deviceId, int transType) {
        if (deviceId == null || deviceId.length() == 0) {
            return reply(OPERATION_EXIT.code, "\u8BBE\u5907\u6807\u8BC6\u7F3A\u5931");
        }
        amount = Float.parseFloat(PayUtils.cleanAmount(payInfo.amount));
        boundNumber = null;
        boundPhone = null;
        if (payInfo.transactionNo != null) {
            String[] bound = boundCards.get(payInfo.transactionNo);
            if (bound == null) {
                return reply(OPERATION_INPUT_CARD_NUMBER.code, "\u8BF7\u91CD\u65B0\u8F93\u5165\u94F6\u884C\u5361\u5361\u53F7");
            }
            boundNumber = bound[0];
            boundPhone = bound[1];
        }
        return reply(OPERATION_DO_NOTHING.code, null);
    }

    public String getPhoneNumber() {
        return boundPhone;
    }

    public String getCardNumber() {
        return boundNumber;
    }

    /** The Luhn check digit and a known prefix decide whether the bank takes the number. */
    private static String[] kindOf(String number) {
        if (number == null || !number.matches("\\d{13,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        if (sum % 10 != 0) {
            return null;
        }
        for (String[] prefix : CARD_PREFIXES) {
            if (number.startsWith(prefix[0])) {
                return prefix;
            }
        }
        return null;
    }

    /** A new card the bank takes, unless the amount reaches the limit (equal counts as over). */
    public int requestCardInfo(String cardNumber, String phone, String verifyCode) {
        cardKind = kindOf(cardNumber);
        if (cardKind == null) {
            return reply(OPERATION_INPUT_CARD_NUMBER.code, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u94F6\u884C\u5361\u5361\u53F7");
        }
        if (amount >= Float.parseFloat(getLimitedAmout())) {
            return reply(OPERATION_PAYAMOUNT_LIMITED.code, "\u4EA4\u6613\u91D1\u989D\u8D85\u51FA\u8BE5\u5361\u9650\u989D");
        }
        return reply(OPERATION_DO_NOTHING.code, null);
    }

    public String getCardType() {
        return cardKind[2];
    }

    public String getBankName() {
        return cardKind[1];
    }

    public byte[] getBankLogo() {
        return null;
    }

    public int sendMobileVerifyCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply(OPERATION_INPUT_PHONENUM.code, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7");
        }
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        sentCodes.put(phone, code);
        Log.i("CardEngine", "SMS to " + phone + ": " + code);
        return reply(OPERATION_DO_NOTHING.code, null);
    }

    public int verifySmsCode(String phone, String code) {
        if (code == null || !code.equals(sentCodes.get(phone))) {
            return reply(OPERATION_FETCH_VERFIY_CODE.code, "\u9A8C\u8BC1\u7801\u9519\u8BEF");
        }
        return reply(OPERATION_DO_NOTHING.code, null);
    }

    /**
     * A purchase without SD card: the card's password (debit, prepaid) or CVN2 and expiry
     * (credit), and the SMS code sent to the phone.
     */
    public int purchase(int transType, PayContext.PurchaseParams params) {
        String[] kind = kindOf(params.cardNumber);
        if (kind == null) {
            return reply(OPERATION_INPUT_CARD_NUMBER.code, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u94F6\u884C\u5361\u5361\u53F7");
        }
        if ("CreditCard".equals(kind[2])) {
            if (params.cvv == null || !params.cvv.matches("\\d{3}")
                    || params.expiry == null || !params.expiry.matches("(0[1-9]|1[0-2])\\d\\d")) {
                return reply(OPERATION_INPUT_CREDITCARD_INFO.code, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684CVN2\u548C\u6709\u6548\u671F");
            }
        } else if (params.password == null || !params.password.matches("\\d{6}")) {
            return reply(OPERATION_INPUT_PASSWORD.code, "\u8BF7\u8F93\u5165\u516D\u4F4D\u6570\u5B57\u5BC6\u7801");
        }
        if (params.verifyCode == null || !params.verifyCode.equals(sentCodes.get(params.phoneNumber))) {
            return reply(OPERATION_FETCH_VERFIY_CODE.code, "\u9A8C\u8BC1\u7801\u9519\u8BEF");
        }
        if (!approvePurchases) {
            return reply(OPERATION_DO_NOTHING.code, "\u4EA4\u6613\u672A\u83B7\u6279\u51C6");
        }
        paidCardNumber = params.cardNumber;
        paidPhone = params.phoneNumber;
        return reply(OPERATION_DO_NOTHING.code, null);
    }

    /** Binds the card that paid last and gives its unique id. */
    public String getAccountUniqueID() {
        String uniqueId = "U" + Integer.toHexString(String.valueOf(paidCardNumber).hashCode());
        boundCards.put(uniqueId, new String[] {paidCardNumber, paidPhone});
        return uniqueId;
    }

    public String[] getCreditCardBankList() {
        return CREDIT_BANKS.clone();
    }

    public String[] getDebitCardBankList() {
        return DEBIT_BANKS.clone();
    }

    public String[] getPrepaidCardBankList() {
        return PREPAID_BANKS.clone();
    }

    // ---- the extended pages ----

    /** The user agreement the extended pages show. */
    public String agreement() {
        return "\u7528\u6237\u534F\u8BAE\uFF1A\u672C\u66FF\u8EAB\u4E0D\u6536\u6B3E\uFF0C\u4E5F\u4E0D\u4FDD\u5B58\u5361\u53F7\u3002";
    }

    /** The server's answer on opening quick payment: its rules. */
    public JSONObject openRules() {
        try {
            return new JSONObject().put("open_rules",
                    "\u5F00\u901A\u89C4\u5219\uFF1A\u5F00\u901A\u540E\u53EF\u7528\u6B64\u5361\u5FEB\u6377\u652F\u4ED8\u3002");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens quick payment for a card: refused as unpaid unless a test approves. */
    public void submit(String cardNumber) {
        if (kindOf(cardNumber) == null) {
            reply(OPERATION_INPUT_CARD_NUMBER.code, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u94F6\u884C\u5361\u5361\u53F7");
        } else if (!approvePurchases) {
            reply(OPERATION_DO_NOTHING.code, "\u4EA4\u6613\u672A\u83B7\u6279\u51C6");
        } else {
            reply(OPERATION_DO_NOTHING.code, null);
        }
    }
}
