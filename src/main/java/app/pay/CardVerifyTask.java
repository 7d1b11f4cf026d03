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
		TaskResult ret = ((TaskResult[]) params)[0];
		int nRet = session.client.verifySmsCode(session.smsInfo.phoneNumber, session.smsInfo.smsCode);
		if (nRet == -1) {
			setResult(ret, true);
		}
		return ret;
	}

	@Override
    protected final void onPostExecute(Object result) {
		TaskResult ret = (TaskResult) result;
		dismissProgress();
		if (ret.success) {
			handleSuccess(ret);
		} else {
			BaseCardView mcv = null;
			String cardtype = session.cardInfo.cardType;
			// 视图优先从缓存中获取，没有则新建并放入缓存
			if ("DebitCard".equalsIgnoreCase(cardtype)
					|| "PrepaidCard".equalsIgnoreCase(cardtype)) {
				DebitCardView dcv = (DebitCardView) session.viewCache
						.get(20001);
				if (dcv == null) {
					dcv = new DebitCardView(context);
					session.viewCache.put(
							20001,
							dcv);
				}
				dcv.refresh();
				dcv.setActive(true);
				mcv = dcv;
			} else if ("CreditCard".equals(cardtype)) {
				CreditCardView ccv = (CreditCardView) session.viewCache
						.get(20007);
				if (ccv == null) {
					ccv = new CreditCardView(context);
					session.viewCache.put(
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
