/*
 * Runnable that PayCardInfoView passes to activity.a when attached; run only calls activity.b with
 * "success", the counterpart of the "cancel" call in PayDialogCancelClickListener.
 */
package app.pay;

import com.unionpay.uppay.PayActivity;

final class PaySuccessRunnable
	implements Runnable
{

	PaySuccessRunnable(PayCardInfoView parentView, PayActivity activity)
	{
		this.parentView=parentView;
		this.activity=activity;
	}

	@Override
	public final void run()
	{
		activity.b("success");
	}

	private PayCardInfoView parentView=null;
	private PayActivity activity=null;
}
