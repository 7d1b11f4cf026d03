/*
 * Tests the extended pages that a token request opens: first the rules page, an ActionDialog, and
 * after agreeing the card input page, an InputDialog. Each test starts PayActivity with paydata
 * TOKEN123 after resetting CardEngine. It finds controls by their shown text through
 * PayPluginTest's helpers and reads the outcome from the pay_result extra of the activity's result
 * intent.
 */
package app.pay;

import static app.pay.PayPluginTest.click;
import static app.pay.PayPluginTest.clickInDialog;
import static app.pay.PayPluginTest.dialogText;
import static app.pay.PayPluginTest.find;
import static app.pay.PayPluginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.unionpay.uppay.CardEngine;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The extended pages that serve a token request. */
@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {
    PayActivity activity;

    @Before
    public void startWithToken() {
        // Called before every start, so each test begins from the same engine state.
        CardEngine.resetForTest();
        Bundle request = new Bundle();
        request.putString("paydata", "TOKEN123");
        activity = Robolectric.buildActivity(PayActivity.class, new Intent().putExtras(request)).setup().get();
    }

    View page() {
        // Pages replace one another as the first child of the content frame, so identity checks on
        // this view show navigation.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    String result() {
        // Finishing is asserted first, so a result is only read once the activity has ended.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("pay_result");
    }

    InputDialog agree() {
        click(page(), Labels.texts.agree);
        return (InputDialog) page();
    }

    @Test
    public void rulesPageControls() {
        ActionDialog rules = (ActionDialog) page();
        String rulesText = PayUtils.getPayContext(activity).payEngine.openRules().optString("open_rules");
        // The panel is the parent of the rules text; gotIt hides it, the show-rules link shows it
        // again, and close hides it.
        View panel = (View) find(rules, rulesText).get(0).getParent();
        click(rules, Labels.texts.gotIt);
        assertEquals(View.GONE, panel.getVisibility());
        click(rules, AppResources.showRulesText);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(rules, AppResources.closeText);
        assertEquals(View.GONE, panel.getVisibility());

        // The agreement link is the label wrapped in book-title marks.
        click(rules, "\u300A" + Labels.texts.userAgreement + "\u300B");
        assertTrue(dialogText().contains(PayUtils.getPayContext(activity).payEngine.agreement()));
        clickInDialog(Labels.texts.ok);

        // The progress overlay's own Cancel hides it.
        rules.progress.show(Labels.texts.pleaseWait);
        click(rules.progress, Labels.texts.cancel);
        assertEquals(View.GONE, rules.progress.getVisibility());
    }

    @Test
    public void cancelEndsCancel() {
        click(page(), Labels.texts.cancel);
        assertEquals("cancel", result());
    }

    @Test
    public void agreeingGoesOnToTheInputPageWithTheBoxChecked() {
        InputDialog input = agree();
        // Agreeing ticks the agreement box in advance.
        assertTrue(input.extraInput.isChecked());
        click(input, "\u300A" + Labels.texts.userAgreement + "\u300B");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inputPageRefusesBadInputKeepsARefusalAndEndsSuccessOnceActivated() {
        InputDialog input = agree();
        // Each click fixes one fault, so the messages come in order: empty number, malformed 12ab,
        // unticked box, and then the engine's refusal under the activation-failed title.
        click(input, Labels.texts.ok);
        assertEquals(1, find(input, Labels.texts.cardNumber + "\u4E0D\u80FD\u4E3A\u7A7A").size());
        type(input, Labels.texts.cardNumber, "12ab");
        click(input, Labels.texts.ok);
        assertEquals(1, find(input, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684" + Labels.texts.cardNumber).size());
        type(input, Labels.texts.cardNumber, PayPluginTest.DEBIT);
        input.extraInput.setChecked(false);
        click(input, Labels.texts.ok);
        assertEquals(1, find(input, Labels.texts.agreementRequired).size());
        input.extraInput.setChecked(true);
        click(input, Labels.texts.ok);
        assertTrue("a refusal stays on the input page", page() == input);
        assertEquals(1, find(input, Labels.texts.activationFailedTitle + "\n\u4EA4\u6613\u672A\u83B7\u6279\u51C6").size());

        // Once purchases are approved, the same input activates, a success page follows, and its
        // OK ends with success.
        CardEngine.approvePurchasesForTest(true);
        click(input, Labels.texts.ok);
        assertEquals(1, find(page(), Labels.texts.activationSuccessTitle).size());
        click(page(), Labels.texts.ok);
        assertEquals("success", result());
    }

    @Test
    public void openRulesShowTheRulesPageOrTheInputPage() throws Exception {
        ResultPanel panel = new ResultPanel(activity);
        // A non-empty open_rules shows the rules page; an empty or missing value goes straight to
        // the input page, and the ResultPanel itself is never the shown page.
        panel.handleOpenRules(new JSONObject().put("open_rules", "R"));
        assertTrue(page() instanceof ActionDialog);
        panel.handleOpenRules(new JSONObject().put("open_rules", ""));
        assertTrue(page() instanceof InputDialog);
        panel.handleOpenRules(new JSONObject());
        assertTrue(page() instanceof InputDialog);
        assertFalse(page() == panel);
    }
}
