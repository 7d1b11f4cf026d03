/*
 * Dialog button handler whose click cancels the dialog that sent it, closing the dialog without
 * any further action.
 */
package app.pay;

import android.content.DialogInterface;

import com.ralletor.GhostScan.JingActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    final JingActivity activity;

    public CancelDialogListener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
