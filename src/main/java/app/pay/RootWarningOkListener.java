package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class RootWarningOkListener implements View.OnClickListener {

	final PayDialog alert;
	final TaskResult result;
	final PayActivity da;
	final InitCardEngineTask outer;

	RootWarningOkListener(InitCardEngineTask outer, final PayDialog alert,
			final TaskResult result, final PayActivity da) {
		this.outer = outer;
		this.alert = alert;
		this.result = result;
		this.da = da;
	}

	/**
	 * Dismisses the dialog, then routes the result as the task's post-execute does when no root
	 * warning is shown.
	 */
	@Override
	public final void onClick(final View view) {
		// go back.
		alert.dismiss();
		if (result.success) {
			outer.prepareTask(result);
		} else {
			outer.showErrorPage(da);
		}
	}
}
