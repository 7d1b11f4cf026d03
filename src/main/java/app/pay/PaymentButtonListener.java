/*
 * Sends any click on its view to the activity's payment prompt.
 */
package app.pay;

import android.view.View;

import com.ralletor.GhostScan.JingActivity;

/**
 * The payment button opens the payment.
 */
public final class PaymentButtonListener implements View.OnClickListener {
    final JingActivity activity;

    public PaymentButtonListener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        // The clicked view is ignored; every click opens the same prompt.
        this.activity.showPaymentPrompt();
    }
}
