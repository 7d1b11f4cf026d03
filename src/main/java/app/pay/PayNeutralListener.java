package app.pay;

import android.content.DialogInterface;

import com.ralletor.GhostScan.JingActivity;

/**
 * The pay button of the short-of-points dialog opens the payment.
 */
public final class PayNeutralListener implements DialogInterface.OnClickListener {
    final JingActivity activity;

    public PayNeutralListener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        this.activity.showPaymentPrompt();
    }
}
