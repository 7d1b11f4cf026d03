/*
 * Replaces the activity's content with a new payment root view. run fetches the PayContext for the
 * activity, asks its viewCache to create the root, typed PayConfirmView, and sets that as the
 * content view.
 */
package app.pay;

import com.unionpay.uppay.PayActivity;

final class PayMethodPageRunnable
	implements Runnable
{

	PayMethodPageRunnable(PayMethodListView parentView, PayActivity activity)
	{
		super();
		this.parentView=parentView;
		this.activity=activity;
	}

	@Override
	public final void run()
	{
		// create the root view for payment
		PayContext payContext=PayUtils.getPayContext(activity);
		PayConfirmView rootView=payContext.viewCache.createRootView(activity);
		activity.setContentView(rootView);
	}

	private PayMethodListView parentView=null;
	private PayActivity activity=null;
}
