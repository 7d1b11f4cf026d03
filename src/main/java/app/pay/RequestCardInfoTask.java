/*
 * Asks the engine for details of the card number in the task payload, together with the phone
 * number and verify code held in purchaseParams. It then makes a CardInfo built from the engine's
 * type, bank name and logo the selected card. skipToOtherView sends the amount-limit operation to
 * the limited view. In onPostExecute a false success flag shows the cached debit or credit view
 * matching the card type.
 */
package app.pay;

import android.content.Context;

import com.unionpay.uppay.PayActivity;

import java.io.FileOutputStream;

public final class RequestCardInfoTask extends BaseAsyncTask {
	public RequestCardInfoTask(Context ctx) {
		super(ctx);
	}

	private CardInfo buildCardInfo(final String cardNumber) {
		final String type = business.payEngine.getCardType();
		final String bankname = business.payEngine.getBankName();
		String fileName = null;

		byte[] logo = business.payEngine.getBankLogo();
		if (logo != null) {
			// The file name joins characters 2-3 with the last four of the card number; for
			// example, 1234567890123456 gives 343456.dat.
			fileName = cardNumber.substring(2, 4)
					+ cardNumber.substring(cardNumber.length() - 4) + ".dat";
			FileOutputStream fop = null;

			try {
				fop = context.openFileOutput(fileName,
								Context.MODE_PRIVATE);
				fop.write(logo);
			} catch (java.lang.Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (fop != null)
						fop.close();
				} catch (java.io.IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		// The card gets index 0 and no unique ID; the logo file name is null when the engine
		// returned no logo.
		return new CardInfo(0, bankname, cardNumber, type, fileName, null);
	}

	@Override
	protected final void skipToOtherView(TaskResult result) {
		ViewCache viewCache = business.viewCache;
		
		if(result.operation == OperationType.OPERATION_PAYAMOUNT_LIMITED.code)
		{
		   showLimitedView(viewCache);
		}
		else
		{
			super.skipToOtherView(result);
		}
	}
	
	@Override
	protected final Object doInBackground(Object... args) {
		TaskResult result = ((TaskResult[]) args)[0];
		String cardNum = (String)result.payload; 
		final int err = business.payEngine.requestCardInfo(cardNum,
				business.purchaseParams.phoneNumber,
				business.purchaseParams.verifyCode);

		// Only -1 counts as failure; any other return value builds the selected card.
		if (err == -1) {
			onTaskFailed(result, true);
		} else {
			CardInfo ci = buildCardInfo(cardNum);
			if (ci != null) {
				business.selectedCard = ci;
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
			final ViewCache viewCache = business.viewCache;

			String cardType = business.selectedCard.cardType;
			PayBaseView pv;
			// Debit and prepaid cards get DebitCardView with password entry and drop any CVV and
			// expiry. Credit cards get CreditCardView and drop the password. Both views use the
			// same cache keys as the other tasks.
			if ("DebitCard".equalsIgnoreCase(cardType)
					|| "PrepaidCard".equals(cardType)) {
				// should go debit card passoword input view.
				pv = (DebitCardView)viewCache.get(20001);
				
				if (pv == null) {
					// create debit card processing view.
					pv = new DebitCardView(activity);
					viewCache.put(20001, pv);
				}
				
			    ((DebitCardView)pv).reset();
			    ((DebitCardView)pv).setPasswordEnabled(true);

				business.purchaseParams.cvv = null;
				business.purchaseParams.expiry = null;

			} else if ("CreditCard".equalsIgnoreCase(cardType)) {
				// should go credit card passoword input view.
				pv = (CreditCardView)viewCache.get(20007);
				if(pv==null){
					//create credit card processing view.
					pv = new CreditCardView(activity);
					viewCache.put(20007, pv);
				}
				((CreditCardView)pv).refresh();
				((CreditCardView)pv).reset();

				business.purchaseParams.password = null;
			}else{
				pv = null;
			}
			activity.setContentView(pv);
		}

		super.onPostExecute(arg0);
	}

	protected final void onPreExecute() {
		showProgress(AppResources.processing);
		super.onPreExecute();
	}
}
