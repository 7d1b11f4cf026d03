/*
 * Cancel handler for InitCardEngineTask's root warning dialog: it dismisses the dialog, then calls
 * the activity's c and b, passing "cancel".
 */
package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class RootWarningCancelListener implements View.OnClickListener {
	final PayDialog alert;
	final PayActivity activity;
	final InitCardEngineTask task;

	RootWarningCancelListener(InitCardEngineTask task, final PayDialog alert,
			final PayActivity activity) {
		this.task = task;
		this.alert = alert;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// go back.
		alert.dismiss();
		activity.c();
		activity.b("cancel");
	}
}
