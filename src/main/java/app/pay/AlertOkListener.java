/*
 * A DialogInterface click listener that closes the dialog it is attached to on any button press,
 * whichever button index arrives.
 */
package app.pay;

import android.content.DialogInterface;

import com.ralletor.GhostScan.JingActivity;

/**
 * Closes the payment notice.
 */
public final class AlertOkListener implements DialogInterface.OnClickListener {
    final JingActivity activity;

    public AlertOkListener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
