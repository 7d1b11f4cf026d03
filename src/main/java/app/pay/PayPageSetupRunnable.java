/*
 * Performs the same replacement as PayMethodPageRunnable without the typed local: run sets the
 * activity's content to a root view freshly created by the PayContext viewCache.
 */
package app.pay;

import com.unionpay.uppay.PayActivity;

final class PayPageSetupRunnable
	implements Runnable
{

	PayPageSetupRunnable(PayBaseView page, PayActivity activity)
	{
		super();
		this.page=page;
		this.activity=activity;
	}

	@Override
	public final void run()
	{
		// reset the root view of payment
		activity.setContentView(PayUtils.getPayContext(activity).viewCache.createRootView(activity));
	}

	private PayBaseView page=null;
	private PayActivity activity=null;
}
