/*
 * Runs a balance enquiry on the card engine: it powers the engine on, queries the balance with the
 * password carried in the task payload, then powers it down. In onPostExecute, a result whose
 * success flag is true goes to prepareTask. Otherwise a dialog shows the engine's response detail,
 * and its OK button opens the balance result view.
 */
package app.pay;

import android.content.Context;

public final class BalanceEnquiryTask extends BaseAsyncTask {
	public BalanceEnquiryTask(Context ctx) {
		super(ctx);
	}

	@Override
	protected final Object doInBackground(Object... args) {
		TaskResult result = ((TaskResult[]) args)[0];

		// The do/while(false) is a breakable block, so a failed power-on skips both the enquiry
		// and powerDown.
		do {
			boolean powerOnOK = business.payEngine.powerOn();
			if (!powerOnOK) {
				onTaskFailed(result, false);
				result.message = AppResources.powerOnFailed;
				break;
			}
			String pwd = (String)result.payload;
			boolean enquiryOK = business.payEngine.balanceEnquiry(
					business.payInfo.accountNumber2,
					business.selectedCard.index,
					pwd,
					PayUtils.newTraceNo(),
					business.responseInfo);
			if (!enquiryOK) {
				onTaskFailed(result, true);
			}

			business.payEngine.powerDown();
		} while (false);
		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		TaskResult result = (TaskResult)arg0;
		dismissProgress();
		if (result.success) {
			prepareTask(result);
		} else {
			final PayDialog alert = new PayDialog (context);
			String info = business.responseInfo.detail;
			
			alert.setContent(info);
			alert.setOkListener(new BalanceDialogListener(this, alert));
		}

		super.onPostExecute(arg0);
	}

	protected final void onPreExecute() {
		showProgress(AppResources.processing);
		super.onPreExecute();
	}

}
