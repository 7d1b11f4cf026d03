/*
 * Asks the engine to send a verification code to the phone number in the task payload, where only
 * a return of -1 marks failure. Otherwise a dialog shows the number, and the result's extra view
 * shows a code-sent hint.
 */
package app.pay;

import android.content.Context;

import com.unionpay.uppay.PayActivity;

public final class SendVerifyCodeTask extends BaseAsyncTask {
	public SendVerifyCodeTask(Context ctx) {
		super(ctx);
	}

	@Override
	protected final Object doInBackground(Object... args) {
		TaskResult result = ((TaskResult[]) args)[0];

		final int errorCode = business.payEngine.sendMobileVerifyCode((String)result.payload);
		if (errorCode == -1) {
			onTaskFailed(result, true);
		}

		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		TaskResult result = (TaskResult)arg0;
		dismissProgress();

		if (result.success) {
			prepareTask(result);
		} else {
			final PayActivity activity = (PayActivity) context;
			final PayDialog alert = new PayDialog( activity);
			alert.setPhone((String)result.payload);
			alert.setOkListener(new VerifyCodeDismissListener(this, alert));
			
			// extra must be the VerifyCodeView passed when the task was created, or the cast
			// fails.
			VerifyCodeView vcv = (VerifyCodeView)result.extra;
			vcv.showHint(AppResources.verifyCodeSent);
		}

		super.onPostExecute(arg0);
	}

	protected final void onPreExecute() {
		showProgress(AppResources.processing);
		super.onPreExecute();
	}
}
