/*
 * Chooses and shows the card entry view. The background step recomputes overLimit and, when a
 * bound card exists, copies its fields into selectedCard. The UI step then picks in order:
 * viewCache.create when there is no bound card, then the amount-limit view, then a credit or
 * debit/prepaid view by card type. Each view comes from the cache when present.
 */
package app.pay;

import android.content.Context;

import com.unionpay.uppay.PayActivity;

public final class ShowPasswordViewTask extends BaseAsyncTask {
	public ShowPasswordViewTask(Context ctx) {
		super(ctx);
	}

	@Override
	protected final Object doInBackground(Object... args) {
		//update isOverLimit flag in businessData.state
		TaskResult result = ((TaskResult[]) args)[0];
		float amount = Float.parseFloat(PayUtils.cleanAmount(business.payInfo.amount));
		// The rule matches InitCardEngineTask: amount 100.00 with limit 100 is over the limit, and
		// 99.99 is not.
		boolean overLimit = amount >= business.limitedAmount;
		business.state.overLimit = overLimit;
		
		if(!business.state.noBindingCard){
			PayLogger.debug("uppay", "businessData.state.hasNoBindingCard == false");
			CardInfo ci = business.boundCard;
			// Fields are copied into the existing selectedCard, which doInitForNoCardPay sets to
			// an empty CardInfo.
			business.selectedCard.index = ci.index;
			business.selectedCard.cardNumber = ci.cardNumber;
			business.selectedCard.logoPath = ci.logoPath;
			business.selectedCard.cardHolder = ci.cardHolder;
			business.selectedCard.bankName = ci.bankName;
			business.selectedCard.cardType = ci.cardType;
			business.selectedCard.uniqueId = ci.uniqueId;
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		TaskResult result = (TaskResult)arg0;
		dismissProgress();
		final PayActivity activity = (PayActivity)context;
		final ViewCache viewCache = business.viewCache;

		PayBaseView layout = null;
		if(business.state.noBindingCard){
			layout = viewCache.create(activity);
		}else{
			String cardType = business.selectedCard.cardType;
			final boolean overLimit = business.state.overLimit;
			// overLimit takes priority over card type, so a bound credit card above the limit
			// still gets AmountLimitView.
			if(overLimit)
			{
				AmountLimitView av = (AmountLimitView)viewCache.get(20010);
				if(av==null){
					av = new AmountLimitView(activity);
					viewCache.put(20010, av);
				}
				av.refresh();
				layout = av;

			}else if("CreditCard".equalsIgnoreCase(cardType)){
				CreditCardView cv= (CreditCardView)viewCache.get(20007);
				if(cv==null){
					cv = new CreditCardView(activity);
					viewCache.put(20007, cv);
				}
                cv.refresh();
           	    cv.reset();
           	    layout = cv;

			}else if("DebitCard".equalsIgnoreCase(cardType)
					|| "PrepaidCard".equalsIgnoreCase(cardType)){
				PayLogger.debug("uppay", " current status: binded card & card type is:debit or prepaid");
				PayLogger.debug("uppay", "createInputPasswordView() +++");
				DebitCardView pv = (DebitCardView)viewCache.get(20001);
				if (pv == null) {
					//create debit card processing view.
					pv = new DebitCardView(activity);
					viewCache.put(20001, pv);
				}
    			// show password input view only.
				pv.reset();
    			pv.setPasswordEnabled(true);
    			PayLogger.debug("uppay", "createInputPasswordView() ---");
				layout = pv;
			}
		}
		activity.setContentView(layout);

		super.onPostExecute(result);
	}

}
