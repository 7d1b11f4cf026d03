/*
 * OK handler for the dialog that SendVerifyCodeTask shows; it only dismisses the dialog.
 */
package app.pay;

import android.view.View;

final class VerifyCodeDismissListener implements View.OnClickListener {
	final PayDialog alert;
	final SendVerifyCodeTask task;

	VerifyCodeDismissListener(SendVerifyCodeTask task, final PayDialog alert) {
		this.task = task;
		this.alert = alert;
	}

	@Override
	public final void onClick(final View view) {
		alert.dismiss();
	}

}
