/*
 * Click handler for the balance-enquiry dialog's OK button. It closes the dialog and then puts a
 * balance result view on the task's activity.
 */
package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class BalanceDialogListener implements View.OnClickListener {
	final BalanceEnquiryTask task;
	final PayDialog alert;

	BalanceDialogListener(BalanceEnquiryTask task, final PayDialog alert) {
		this.task = task;
		this.alert = alert;
	}

	@Override
	public final void onClick(final View view) {
		alert.dismiss();
		final PayActivity activity = (PayActivity) task.context;
		// show balance result view
		ViewCache viewCache = task.business.viewCache;
		View v = viewCache.get(20003);
		// The result view is built once, cached under key 20003, and reused on later enquiries.
		if(v==null){
			v = new BalanceResultView(activity);
			viewCache.put(20003, v);
		}
		activity.setContentView(v);
	}

}
