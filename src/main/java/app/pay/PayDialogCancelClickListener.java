/*
 * OK handler of the cancel dialog: it dismisses the dialog, then calls activity.c() and
 * activity.b("cancel") in that order, the same b method PaySuccessRunnable calls with "success".
 */
package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class PayDialogCancelClickListener
	implements View.OnClickListener
{

	PayDialogCancelClickListener(PayConfirmView parentView, PayDialog dialog, PayActivity activity)
	{
		super();
		this.parentView=parentView;
		this.dialog=dialog;
		this.activity=activity;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
		activity.c();
		activity.b("cancel");
	}

	private PayConfirmView parentView=null;
	private PayDialog dialog=null;
	private PayActivity activity=null;
}
