/*
 * Makes the first entry of business.cardList the selected card. A successful result then goes to
 * prepareTask; otherwise the DebitCardView cached under 20001 is shown with password entry
 * enabled, and is created on first use.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;

public final class SelectCardTask extends BaseAsyncTask {
	public SelectCardTask(Context ctx) {
		super(ctx);
	}

	@Override
	protected final Object doInBackground(Object... args) {
		TaskResult result = ((TaskResult[]) args)[0];
		// for current UI, select first card as current.
		business.selectedCard = business.cardList.get(0);
		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		TaskResult result = (TaskResult)arg0;
		dismissProgress();
		if (result.success) {
			prepareTask(result);
		} else {
			Activity activity = (Activity) context;
			PayLogger.debug("uppay", "createInputPasswordView +++");
			ViewCache viewCache = business.viewCache;
			DebitCardView dcv = (DebitCardView)viewCache.get(20001);
			
			if (dcv == null) {
				//create debit card processing view.
				dcv = new DebitCardView(context);
				viewCache.put(20001, dcv);
			}
			
			dcv.reset();
			dcv.setPasswordEnabled(true);
			PayLogger.debug("uppay", "createInputPasswordView ---");
			
			activity.setContentView(dcv);
		}
	}
	
}
