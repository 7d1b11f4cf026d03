/*
 * Background task that checks the SMS verification code entered for the selected card, with a
 * progress message while it runs; on failure it shows the cached or new view for the selected card
 * type.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;

/**
 * 校验短信验证码的异步任务
 */
public final class CardVerifyTask extends BaseAsyncTask {

	public CardVerifyTask(Context context) {
		super(context);
	}

	@Override
    protected final void onPreExecute() {
		showProgress(AppResources.verifyingText);
		super.onPreExecute();
    }

	@Override
    protected final Object doInBackground(Object... params) {
		// The parameters must be a TaskResult array; its first element is the object passed on to
		// onPostExecute.
		TaskResult ret = ((TaskResult[]) params)[0];
		int nRet = business.payEngine.verifySmsCode(business.purchaseParams.phoneNumber, business.purchaseParams.verifyCode);
		// Only a return value of -1 from verifySmsCode counts as failure here.
		if (nRet == -1) {
			onTaskFailed(ret, true);
		}
		return ret;
	}

	@Override
    protected final void onPostExecute(Object result) {
		TaskResult ret = (TaskResult) result;
		dismissProgress();
		if (ret.success) {
			prepareTask(ret);
		} else {
			BaseCardView mcv = null;
			String cardtype = business.selectedCard.cardType;
			// 视图优先从缓存中获取，没有则新建并放入缓存
			if ("DebitCard".equalsIgnoreCase(cardtype)
					|| "PrepaidCard".equalsIgnoreCase(cardtype)) {
				// Debit and prepaid types match case-insensitively and share one cached view; the
				// credit card check below is case-sensitive.
				DebitCardView dcv = (DebitCardView) business.viewCache
						.get(20001);
				if (dcv == null) {
					dcv = new DebitCardView(context);
					business.viewCache.put(
							20001,
							dcv);
				}
				dcv.refresh();
				dcv.setActive(true);
				mcv = dcv;
			} else if ("CreditCard".equals(cardtype)) {
				CreditCardView ccv = (CreditCardView) business.viewCache
						.get(20007);
				if (ccv == null) {
					ccv = new CreditCardView(context);
					business.viewCache.put(
							20007,
							ccv);
				}
				ccv.refresh();
				mcv = ccv;
			}
			((Activity) context).setContentView(mcv);
		}
    }
}
