package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class RootWarningCancelListener implements View.OnClickListener {
	final PayDialog alert;
	final PayActivity da;
	final InitCardEngineTask outer;

	RootWarningCancelListener(InitCardEngineTask outer, final PayDialog alert,
			final PayActivity da) {
		this.outer = outer;
		this.alert = alert;
		this.da = da;
	}

	/**
	 * Dismisses the dialog, then calls c() and b("cancel") on the activity without routing the
	 * result.
	 */
	@Override
	public final void onClick(final View view) {
		// go back.
		alert.dismiss();
		da.c();
		da.b("cancel");
	}
}
