/*
 * Handles the confirm button: when payContext.state.useSdCard is set it starts SelectCardTask,
 * otherwise ShowPasswordViewTask, each for the page's PayActivity and given one fresh TaskResult.
 */
package app.pay;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class PayConfirmClickListener
	implements View.OnClickListener
{

	PayConfirmClickListener(PayConfirmView parentView)
	{
		super();
		this.parentView=parentView;
	}

	@Override
	public final void onClick(View view)
	{
		// The cast requires the page's context to be a PayActivity.
		final PayActivity activity=(PayActivity) parentView.getContext();
		if (parentView.payContext.state.useSdCard)
			new SelectCardTask(activity).execute(new TaskResult[] { new TaskResult() });
		else
			new ShowPasswordViewTask(activity).execute(new TaskResult[] { new TaskResult() });
	}

	private PayConfirmView parentView=null;
}
