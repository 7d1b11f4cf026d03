/*
 * Runnable form of the cancel action: run hands the stored PayConfirmView to
 * PayConfirmView.showCancelDialog, the same call the cancel button makes.
 */
package app.pay;

final class PayCancelRunnable
	implements Runnable
{

	PayCancelRunnable(PayConfirmView parentView)
	{
		super();
		this.parentView=parentView;
	}

	@Override
	public final void run()
	{
		PayConfirmView.showCancelDialog(parentView);
	}

	private PayConfirmView parentView=null;
}
