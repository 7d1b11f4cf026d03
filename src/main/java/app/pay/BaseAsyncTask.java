package app.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.unionpay.uppay.PayActivity;

/**
 * The base of the plug-in's tasks. Each runs with one TaskResult. A result whose success is true
 * holds a failure to handle: prepareTask shows its message, and OK routes by its operation.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object>
{
	final Context context;
	final PayContext business;
	private ProgressDialog progress;

	public BaseAsyncTask(Context context)
	{
		this.context = context;
		this.business = PayUtils.getPayContext(context);
	}

	/**
	 * Marks the result as a failure. With delayHandle the message and operation are the engine's
	 * answer: the SD card's response on the SD card path, the engine's reply otherwise.
	 */
	protected void onTaskFailed(TaskResult result, boolean delayHandle)
	{
		result.success = true;
		if (delayHandle)
		{
			if (business.state.useSdCard)
			{
				result.message = business.responseInfo.message;
				result.operation = business.responseInfo.code;
			}
			else
			{
				int[] errCode = new int[1];
				result.message = business.payEngine.getResponseMsg(errCode);
				result.operation = errCode[0];
			}
		}
	}

	/** Shows the failure's message; its OK routes by the operation. */
	protected void prepareTask(TaskResult result)
	{
		PayDialog alert = new PayDialog(context);
		alert.setContent(result.message, true);
		alert.setOkListener(new TaskMessageOkListener(this, alert, result));
	}

	/**
	 * Exit codes end the payment with "fail"; card number entry shows the card-number page,
	 * card choice the confirm page, the amount limit its page. Other codes keep the page, where the
	 * user corrects the input.
	 */
	protected void skipToOtherView(TaskResult result)
	{
		PayActivity activity = (PayActivity) context;
		int operation = result.operation;
		if (operation == OperationType.OPERATION_EXIT.code || operation == OperationType.OPERATION_UPGRADE_EXIT.code)
		{
			activity.c();
			activity.b("fail");
		}
		else if (operation == OperationType.OPERATION_INPUT_CARD_NUMBER.code)
		{
			activity.setContentView(business.viewCache.create(activity));
		}
		else if (operation == OperationType.OPERATION_SELECT_CARD.code)
		{
			activity.setContentView(business.viewCache.createRootView(activity));
		}
		else if (operation == OperationType.OPERATION_PAYAMOUNT_LIMITED.code)
		{
			showLimitedView(business.viewCache);
		}
	}

	/** Shows the over-limit page (20010), built on first use. */
	protected final void showLimitedView(ViewCache viewCache)
	{
		AmountLimitView view = (AmountLimitView) viewCache.get(20010);
		if (view == null)
		{
			view = new AmountLimitView(context);
			viewCache.put(20010, view);
		}
		view.refresh();
		((PayActivity) context).setContentView(view);
	}

	protected final void showProgress(String message)
	{
		progress = ProgressDialog.show(context, null, message, true, false);
	}

	protected final void dismissProgress()
	{
		if (progress != null)
		{
			progress.dismiss();
			progress = null;
		}
	}

	/** OK on a task's message: close it, then route. */
	static final class TaskMessageOkListener implements View.OnClickListener
	{
		final BaseAsyncTask task;
		final PayDialog alert;
		final TaskResult result;

		TaskMessageOkListener(BaseAsyncTask task, PayDialog alert, TaskResult result)
		{
			this.task = task;
			this.alert = alert;
			this.result = result;
		}

		@Override
		public final void onClick(View view)
		{
			alert.dismiss();
			task.skipToOtherView(result);
		}
	}
}
