/*
 * Loads the credit, debit and prepaid bank lists from the card engine, but only while no
 * PayMethodListView is cached under key 20006. In onPostExecute, a result whose success flag is
 * true goes to prepareTask; otherwise a new PayMethodListView is shown.
 */
package app.pay;

import android.content.Context;

import com.unionpay.uppay.PayActivity;

import java.util.Arrays;

public final class LoadBankListTask extends BaseAsyncTask {
	public LoadBankListTask(Context ctx) {
		super(ctx);
	}

	@Override
	protected final Object doInBackground(Object... args) {
		TaskResult result = ((TaskResult[]) args)[0];
		ViewCache viewCache = business.viewCache;
		PayMethodListView pv = (PayMethodListView)viewCache.get(20006);
		if(pv == null){
			// fetch bank list.
			String[] bankList = business.payEngine.getCreditCardBankList();
			// Each list is replaced only when the engine returns non-null, so a null keeps
			// whatever list business already holds.
			if (bankList != null)
				business.creditCardBanks = Arrays.asList(bankList);
			bankList = business.payEngine.getDebitCardBankList();
			if (bankList != null)
				business.debitCardBanks = Arrays.asList(bankList);
			bankList = business.payEngine.getPrepaidCardBankList();
			if (bankList != null) {
				business.prepaidCardBanks = Arrays.asList(bankList);
			}
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		TaskResult result = (TaskResult)arg0;
		dismissProgress();
		if (result.success) {
			prepareTask(result);
		} else {
			final PayActivity activity = (PayActivity) context;
			PayMethodListView pv = new PayMethodListView(activity);
			activity.setContentView(pv);
		}

		super.onPostExecute(arg0);
	}

	/**
	 * Only defers to the base class; unlike the other tasks, no progress is shown here.
	 */
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
