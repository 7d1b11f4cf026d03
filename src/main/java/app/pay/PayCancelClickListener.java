/*
 * Click handler for the confirm page's cancel button; it passes its page to
 * PayConfirmView.showCancelDialog, which builds the cancel prompt.
 */
package app.pay;

import android.view.View;

final class PayCancelClickListener
	implements View.OnClickListener
{

	PayCancelClickListener(PayConfirmView parentView)
	{
		super();
		this.parentView=parentView;
	}

	@Override
	public final void onClick(View view)
	{
		PayConfirmView.showCancelDialog(parentView);
	}

	private PayConfirmView parentView=null;
}
