/*
 * Runs the payment plug-in end to end. Each test starts PayActivity with a request bundle and
 * drives its pages by clicking and typing into controls found by their shown text or hint. It then
 * checks the page shown, the PayContext state, dialogs, SharedPreferences and the pay_result
 * extra. CardEngine is reset before every test and AsyncTasks run inline, so a click's work is
 * done before the next assertion. CardEngine's test hooks approve purchases, insert an SD card and
 * reveal the SMS code sent. PayPagesTest shares the static helpers.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.unionpay.uppay.CardEngine;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

/** The plug-in in its host, started with a request, used through its pages. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
    /**
     * DEBIT and CREDIT are numbers that lead to the debit and the credit card page respectively;
     * DEBIT's last four digits, 7894, show on the masked card-info page.
     */
    static final String DEBIT = "6222021234567894";
    static final String CREDIT = "6258001234567893";
    static final String PHONE = "13800138000";

    PayActivity activity;
    PayContext payContext;

    @Before
    public void setUp() {
        CardEngine.resetForTest();
        // Runs every AsyncTask on the calling thread, so background work finishes inside the click
        // or start that launched it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    PayActivity start(Bundle request) {
        // setup takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(PayActivity.class, new Intent().putExtras(request)).setup().get();
        payContext = PayUtils.getPayContext(activity);
        // Runs messages posted to the main looper during startup before the test inspects the
        // page.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    View page() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static List<View> find(View root, String text) {
        List<View> found = new ArrayList<View>();
        for (View view : all(root)) {
            // Matches only shown TextViews, EditTexts included, whose text is exactly equal;
            // hidden controls and partial matches are skipped.
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                found.add(view);
            }
        }
        return found;
    }

    static void click(View root, String text) {
        List<View> found = find(root, text);
        // Exactly one match is required, so a label shown on two controls fails the test instead
        // of clicking the wrong one.
        assertEquals("controls named " + text, 1, found.size());
        assertTrue(found.get(0).performClick());
        // Lets handlers posted by the click run, so the next page or dialog is in place.
        ShadowLooper.idleMainLooper();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and it must still be showing.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String dialogText() {
        View root = dialog().getWindow().getDecorView();
        // Finds the notice title in the latest dialog and returns the text of the second child of
        // the title's parent, so it relies on the message coming right after the title.
        return ((TextView) ((ViewGroup) find(root, Labels.texts.notice).get(0).getParent()).getChildAt(1)).getText().toString();
    }

    static void clickInDialog(String text) {
        click(dialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first, each parent before its children, root included.
     */
    static List<View> all(View root) {
        List<View> views = new ArrayList<View>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    static void type(View root, String hint, String text) {
        List<EditText> inputs = new ArrayList<EditText>();
        for (View view : all(root)) {
            // String.valueOf turns a missing hint into the text null, so inputs without hints are
            // skipped instead of throwing.
            if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
                inputs.add((EditText) view);
            }
        }
        assertEquals("inputs hinted " + hint, 1, inputs.size());
        inputs.get(0).setText(text);
    }

    String result() {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("pay_result");
    }

    @Test
    public void validRequestWithoutCardOpensTheConfirmPage() {
        // XML request with no SD card and no bound card: the root page shows the merchant name and
        // the submit time reformatted with dashes and colons; 12.50 lies below the 5000 limit, so
        // overLimit is false, and Purchase maps to transTypeCode 0.
        start(PayInfoParserTest.xmlRequest());
        assertTrue(page() instanceof PayConfirmView);
        assertFalse(payContext.state.useSdCard);
        assertTrue(payContext.state.noBindingCard);
        assertEquals(0, payContext.state.transTypeCode);
        assertEquals(5000f, payContext.limitedAmount, 0);
        assertFalse(payContext.state.overLimit);
        assertEquals(1, find(page(), "Shop").size());
        assertEquals(1, find(page(), "2026-12-16 12:00:00").size());
    }

    @Test
    public void requestWithAMissingFieldShowsTheErrorAndEndsFail() {
        Bundle request = PayInfoParserTest.xmlRequest();
        // Without SysProvide the order-error dialog appears, and its OK ends with fail.
        request.remove("SysProvide");
        start(request);
        assertEquals(Labels.texts.orderError, dialogText());
        clickInDialog(Labels.texts.ok);
        assertEquals("fail", result());
    }

    @Test
    public void confirmCancelAndBackOpenTheCancelDialog() {
        start(PayInfoParserTest.xmlRequest());
        // Cancel on the confirm page asks before abandoning; the dialog's Cancel closes it without
        // ending, Back raises the same question, and its OK ends with cancel.
        click(page(), AppResources.cancelText);
        assertEquals(Labels.texts.confirmAbandonTransaction, dialogText());
        clickInDialog(Labels.texts.cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || activity.isFinishing());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        clickInDialog(Labels.texts.ok);
        assertEquals("cancel", result());
    }

    CardNumberView openCardNumberPage() {
        start(PayInfoParserTest.xmlRequest());
        // With no bound card, confirming leads to the card-number page.
        click(page(), AppResources.confirmText);
        return (CardNumberView) page();
    }

    @Test
    public void wrongCardNumberIsAskedForAgain() {
        CardNumberView numberPage = openCardNumberPage();
        // This number differs from DEBIT only in its last digit and is refused; after OK a new
        // CardNumberView replaces the old one instead of reusing it.
        type(numberPage, Labels.texts.cardNumber, "6222021234567890");
        click(numberPage, AppResources.nextStepText);
        clickInDialog(Labels.texts.ok);
        assertTrue(page() instanceof CardNumberView);
        assertTrue(page() != numberPage);
    }

    @Test
    public void newCardAtOrOverTheLimitShowsTheLimitPage() {
        Bundle request = PayInfoParserTest.xmlRequest();
        // 6000.00 is over the 5000 limit, so an accepted new card ends on the amount-limit page
        // instead of a card page.
        request.putString("PayData", PayInfoParserTest.XML.replace("12.50", "6000.00"));
        start(request);
        click(page(), AppResources.confirmText);
        type(page(), Labels.texts.cardNumber, DEBIT);
        CardEngine.approvePurchasesForTest(true);
        click(page(), AppResources.nextStepText);
        clickInDialog(Labels.texts.ok);
        assertTrue(page() instanceof AmountLimitView);
    }

    DebitCardView enterDebitCard() {
        CardNumberView numberPage = openCardNumberPage();
        type(numberPage, Labels.texts.cardNumber, DEBIT);
        click(numberPage, AppResources.nextStepText);
        return (DebitCardView) page();
    }

    /**
     * Sends a code to PHONE, checks the sent dialog and the note left on the page, then types back
     * the code CardEngine recorded for that phone.
     */
    void sendAndVerifyCode(View cardPage) {
        type(cardPage, AppResources.phoneHint, PHONE);
        click(cardPage, Labels.texts.getVerificationCode);
        assertEquals(PHONE + "\n" + AppResources.verifyCodeSent, dialogText());
        clickInDialog(Labels.texts.ok);
        assertEquals(1, find(cardPage, AppResources.verifyCodeSent).size());
        type(cardPage, AppResources.codeHint, CardEngine.sentCodeForTest(PHONE));
        click(cardPage, AppResources.verifyText);
    }

    @Test
    public void debitCardPurchaseIsRefusedUnlessApproved() {
        DebitCardView debit = enterDebitCard();
        // DEBIT leads to the debit page and records the card type.
        assertEquals("DebitCard", payContext.selectedCard.cardType);
        View pay = find(debit, Labels.texts.confirmPay).get(0);
        // Confirm pay stays disabled until the SMS code has been verified, and verification keeps
        // the same page.
        assertFalse(pay.isEnabled());
        sendAndVerifyCode(debit);
        assertSame(debit, page());
        assertTrue(pay.isEnabled());
        type(debit, AppResources.passwordHint, "123456");
        click(debit, Labels.texts.confirmPay);
        // Without approval the purchase is refused in a dialog, the page stays, and the typed
        // password is not kept in purchaseParams.
        assertEquals("\u4EA4\u6613\u672A\u83B7\u6279\u51C6", dialogText());
        clickInDialog(Labels.texts.ok);
        assertSame(debit, page());
        assertNull(payContext.purchaseParams.password);
    }

    @Test
    public void approvedPurchaseBindsTheCardForTheNextPayments() {
        DebitCardView debit = enterDebitCard();
        sendAndVerifyCode(debit);
        type(debit, AppResources.passwordHint, "123456");
        // With approval, the purchase ends on the card-info page with only the first and last four
        // digits shown. Binding writes hasBindingCard and a unique card id to the plug-in's
        // preferences.
        CardEngine.approvePurchasesForTest(true);
        click(debit, Labels.texts.confirmPay);
        assertTrue(page() instanceof PayCardInfoView);
        assertEquals(1, find(page(), "6222 **** **** 7894").size());
        click(page(), AppResources.nextText);
        assertEquals("success", result());
        SharedPreferences prefs = activity.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("hasBindingCard", false));
        assertNotNull(prefs.getString("cardInfo_uniqueID", null));

        // the next payment finds the bound card and the phone the bank knows
        start(PayInfoParserTest.xmlRequest());
        // The restart reads the binding back, so confirm skips the card-number page and the debit
        // page opens with the phone already filled.
        assertFalse(payContext.state.noBindingCard);
        assertEquals(DEBIT, payContext.boundCard.cardNumber);
        click(page(), AppResources.confirmText);
        assertTrue(page() instanceof DebitCardView);
        assertEquals(1, find(page(), PHONE).size());

        // over the card's limit the limit page offers another card; Back returns to the root
        Bundle request = PayInfoParserTest.xmlRequest();
        // 5000.00 equals the limit and already counts as over it, while 12.50 did not, so the rule
        // is at or over.
        request.putString("PayData", PayInfoParserTest.XML.replace("12.50", "5000.00"));
        start(request);
        assertTrue(payContext.state.overLimit);
        click(page(), AppResources.confirmText);
        assertTrue(page() instanceof AmountLimitView);
        assertEquals(1, find(page(), "\u4EA4\u6613\u91D1\u989D\u8D85\u51FA\u8BE5\u5361\u5355\u7B14\u9650\u989D5000.00\u5143").size());
        // Paying with another card opens the card-number page, and Back from there returns to the
        // root confirm page, not to the limit page.
        click(page(), Labels.texts.payWithOtherCard);
        assertTrue(page() instanceof CardNumberView);
        activity.onBackPressed();
        assertTrue(page() instanceof PayConfirmView);

        // forgetting the bound card
        PayCacheCleaner.clearCardCache(activity);
        // Both keys are removed, not merely set to false.
        assertFalse(prefs.contains("hasBindingCard"));
        assertFalse(prefs.contains("cardInfo_uniqueID"));
    }

    @Test
    public void cardCacheIsForgottenInAHostThatHasNotReadItYet() {
        Bundle request = new Bundle();
        request.putString("paydata", "TOKEN123");
        start(request);
        // Clearing works from a token-request host too, where the card cache was never loaded.
        PayCacheCleaner.clearCardCache(activity);
        assertFalse(activity.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE).contains("hasBindingCard"));
    }

    @Test
    public void creditCardNeedsItsCvnAndExpiry() {
        CardNumberView numberPage = openCardNumberPage();
        type(numberPage, Labels.texts.cardNumber, CREDIT);
        click(numberPage, AppResources.nextStepText);
        CreditCardView credit = (CreditCardView) page();
        sendAndVerifyCode(credit);
        // A two-digit CVN with a valid expiry is refused with a message naming CVN2.
        type(credit, AppResources.cvvHint, "12");
        type(credit, AppResources.expiryHint, "1230");
        click(credit, Labels.texts.confirmPay);
        assertTrue(dialogText().contains("CVN2"));
    }

    @Test
    public void smsCodeErrors() {
        DebitCardView debit = enterDebitCard();
        // A five-digit phone number is refused before any code is sent.
        type(debit, AppResources.phoneHint, "12345");
        click(debit, Labels.texts.getVerificationCode);
        assertEquals("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7", dialogText());
        clickInDialog(Labels.texts.ok);
        type(debit, AppResources.phoneHint, PHONE);
        click(debit, Labels.texts.getVerificationCode);
        clickInDialog(Labels.texts.ok);
        // Picks a code certain to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(debit, AppResources.codeHint, "000000".equals(CardEngine.sentCodeForTest(PHONE)) ? "111111" : "000000");
        click(debit, AppResources.verifyText);
        assertEquals("\u9A8C\u8BC1\u7801\u9519\u8BEF", dialogText());
        clickInDialog(Labels.texts.ok);
        // A wrong code leaves confirm pay disabled.
        assertFalse(find(debit, Labels.texts.confirmPay).get(0).isEnabled());
    }

    @Test
    public void sdCardPaysWithItsPasswordAndTellsTheBalance() {
        CardInfo card = new CardInfo(1, "SD Bank", "6222021234567894", "DebitCard", null, null);
        // The SD card brings its own password and balance. Since one is inserted, useSdCard is
        // set, and confirm opens the debit page with this very card selected and pay already
        // enabled, with no SMS step.
        CardEngine.insertSdCardForTest(card, "654321", "88.00");
        start(PayInfoParserTest.xmlRequest());
        assertTrue(payContext.state.useSdCard);
        click(page(), AppResources.confirmText);
        DebitCardView debit = (DebitCardView) page();
        assertSame(card, payContext.selectedCard);
        assertTrue(find(debit, Labels.texts.confirmPay).get(0).isEnabled());

        type(debit, AppResources.passwordHint, "111111");
        // Balance checks the typed password first: a wrong one gives an error dialog; the right
        // one gives a dialog containing 88.00 and then the balance page, whose OK returns to the
        // same debit page.
        click(debit, AppResources.balanceText);
        assertEquals("\u5BC6\u7801\u9519\u8BEF", dialogText());
        clickInDialog(Labels.texts.ok);
        type(debit, AppResources.passwordHint, "654321");
        click(debit, AppResources.balanceText);
        assertTrue(dialogText().contains("88.00"));
        clickInDialog(Labels.texts.ok);
        assertTrue(page() instanceof BalanceResultView);
        click(page(), Labels.texts.ok);
        assertSame(debit, page());

        CardEngine.approvePurchasesForTest(true);
        click(debit, Labels.texts.confirmPay);
        assertTrue(page() instanceof PayCardInfoView);
        click(page(), AppResources.nextText);
        assertEquals("success", result());
        // the agreement box binds the SD card that paid
        payContext.payInfo.transactionNo = activity.getSharedPreferences("union_pay_cache_data.pref",
                Context.MODE_PRIVATE).getString("cardInfo_uniqueID", null);
        // Re-initialising the engine with the stored unique id as transactionNo must yield DEBIT
        // as the card number.
        payContext.payEngine.init(payContext.payInfo, "model", "os", "device", 0);
        assertEquals(DEBIT, payContext.payEngine.getCardNumber());
    }

    @Test
    public void supportedBanksListExpandsAndBackReturnsToTheRoot() {
        CardNumberView numberPage = openCardNumberPage();
        // The supported-banks link opens the bank list; of the 8 credit-card banks, some stay
        // hidden until expand, and Back returns to the root page.
        click(numberPage, "\u67E5\u770B\u652F\u6301\u94F6\u884C\u5217\u8868");
        assertTrue(page() instanceof PayMethodListView);
        assertEquals(8, payContext.creditCardBanks.size());
        assertEquals(0, find(page(), "\u4E2D\u4FE1\u94F6\u884C").size());
        click(page(), AppResources.expandText);
        assertEquals(1, find(page(), "\u4E2D\u4FE1\u94F6\u884C").size());
        activity.onBackPressed();
        assertTrue(page() instanceof PayConfirmView);
    }

    @Test
    public void walletCardTheBankDoesNotKnowIsForgottenButTheWalletKept() {
        Bundle request = PayInfoParserTest.xmlRequest();
        // Wallet mode with a card that was never bound: the binding is dropped and transactionNo
        // and savedUniqueId are cleared, while the wallet id stays and the confirm page still
        // opens.
        request.putInt("reqOriginalId", 3);
        request.putString("tencentWID", "W1");
        request.putString("tencentUID", "U1");
        request.putString("bankInfo", "Bank");
        request.putString("cardType", "DebitCard");
        request.putString("cardNo", DEBIT);
        start(request);
        assertTrue(payContext.state.noBindingCard);
        assertNull(payContext.payInfo.transactionNo);
        assertNull(payContext.savedUniqueId);
        assertEquals("W1", payContext.tencentWid);
        assertTrue(page() instanceof PayConfirmView);
    }

    @Test
    public void withoutPhoneOrWifiIdTheDeviceIdIsAKeptUuid() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // With an empty WiFi MAC the device id falls back to a UUID stored under uuid; a second
        // start reuses it instead of making a new one.
        WifiInfo noMac = ShadowWifiInfo.newInstance();
        shadowOf(noMac).setMacAddress("");
        shadowOf(wifi).setConnectionInfo(noMac);
        start(PayInfoParserTest.xmlRequest());
        SharedPreferences prefs = activity.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        assertNotNull(uuid);
        start(PayInfoParserTest.xmlRequest());
        assertEquals(uuid, prefs.getString("uuid", null));
    }

    @Test
    public void rootWarningOkRoutesTheResultAndCancelEndsCancel() {
        start(PayInfoParserTest.xmlRequest());
        InitCardEngineTask task = new InitCardEngineTask(activity);
        PayDialog alert = new PayDialog(activity);
        // OK on the root warning dismisses the alert and lets the result reach the confirm page;
        // Cancel ends with cancel.
        new RootWarningOkListener(task, alert, new TaskResult(), activity).onClick(null);
        assertFalse(alert.isShowing());
        assertTrue(page() instanceof PayConfirmView);
        new RootWarningCancelListener(task, new PayDialog(activity), activity).onClick(null);
        assertEquals("cancel", result());
    }
}
