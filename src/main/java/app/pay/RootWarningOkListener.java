/*
 * OK handler for the root warning dialog. It does the routing that
 * InitCardEngineTask.onPostExecute deferred: a successful result goes to prepareTask, any other to
 * the error page.
 */
package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class RootWarningOkListener implements View.OnClickListener {

	final PayDialog alert;
	final TaskResult result;
	final PayActivity activity;
	final InitCardEngineTask task;

	RootWarningOkListener(InitCardEngineTask task, final PayDialog alert,
			final TaskResult result, final PayActivity activity) {
		this.task = task;
		this.alert = alert;
		this.result = result;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// go back.
		alert.dismiss();
		if (result.success) {
			task.prepareTask(result);
		} else {
			task.showErrorPage(activity);
		}
	}
}
