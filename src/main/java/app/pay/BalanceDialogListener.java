package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class BalanceDialogListener implements View.OnClickListener {
	final BalanceEnquiryTask outer;
	final PayDialog alert;

	BalanceDialogListener(BalanceEnquiryTask outer, final PayDialog alert) {
		this.outer = outer;
		this.alert = alert;
	}

	@Override
	public final void onClick(final View view) {
		// Dismisses first, then shows the balance result view, creating and caching it under 20003
		// on first use.
		alert.dismiss();
		final PayActivity da = (PayActivity) outer.context;
		// show balance result view
		ViewCache viewCache = PayUtils.getPayContext(outer.context).viewCache;
		View v = viewCache.get(20003);
		if(v==null){
			v = new BalanceResultView(da);
			viewCache.put(20003, v);
		}
		da.setContentView(v);
	}

}
