/*
 * Other button of the cancel dialog: it dismisses the dialog and does nothing else, so the confirm
 * page stays as it was.
 */
package app.pay;

import android.view.View;

final class PayDialogDismissClickListener
	implements View.OnClickListener
{

	PayDialogDismissClickListener(PayConfirmView parentView, PayDialog dialog)
	{
		super();
		this.parentView=parentView;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.dismiss();
	}

	private PayConfirmView parentView=null;
	private PayDialog dialog=null;
}
