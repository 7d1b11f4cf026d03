/*
 * Submits a purchase or pre-authorisation through one of two engine paths, chosen by useSdCard.
 * The sd card path powers the engine on and sends the password with a fresh trace number. The
 * no-card path passes purchaseParams filled with the selected card's number and unique ID.
 * Password, CVV and expiry are wiped from purchaseParams right after use. The onTaskFailed
 * override sets success to true, so failures go through prepareTask and other outcomes show
 * PayCardInfoView.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;

/**
 * 
 * 购买交易实现
 */
public final class PurchaseTask extends BaseAsyncTask {
	public PurchaseTask(Context ctx) {
		super(ctx);
	}

    //清空购买信息缓存区
	private void clearCardFields() {
		// clear password/expire/cvv immediate!!
		business.purchaseParams.password = null;
		business.purchaseParams.cvv = null;
		business.purchaseParams.expiry = null;
	}

	@Override
	protected final void onTaskFailed(final TaskResult result, boolean delayHandle) {
		// Setting success to true is what sends failures to prepareTask in onPostExecute. Without
		// delayHandle, only the flag changes and the caller fills in the message and operation.
		result.success = true;

		if (delayHandle) {
			if (business.state.useSdCard) {
				result.message = business.responseInfo.message;
				result.operation = business.responseInfo.code;
			} else {
				int[] errCode = new int[1];
				result.message = business.payEngine.getResponseMsg(errCode);
				result.operation = errCode[0];
				// With a bound card, a request for phone number input is turned into a request for
				// the card number, with the matching message.
				if (result.operation == OperationType.OPERATION_INPUT_PHONENUM.code &&
						!business.state.noBindingCard) {
					// hack:: card has been bind, force input cardnum.
					result.operation = OperationType.OPERATION_INPUT_CARD_NUMBER.code;
					result.message = AppResources.cardNumberRequired;
				}
			}
		}
	}

	@Override
	protected final Object doInBackground(Object... args) {
		TaskResult result = ((TaskResult[]) args)[0];

		if (business.state.useSdCard) {
			do {
				PayLogger.debug("uppay", "");
				// The password is read before clearCardFields wipes it, so only this local holds
				// it for the remote call.
				String pwd = business.purchaseParams.password;

				// clear cache immediate
				clearCardFields();

				boolean powerOnOK = business.payEngine.powerOn();
				if (!powerOnOK) {
					onTaskFailed(result, false);
					result.message = AppResources.powerOnFailed;
					// A failed power-on also sets the exit operation code.
					result.operation = OperationType.OPERATION_EXIT.code;
					break;
				}
				business.payInfo.transactionNo = null;
				business.traceNo = PayUtils.newTraceNo();
				// PreAuth, ignoring case, goes to remotePreAuth; every other type goes to
				// remotePurchase with the same arguments.
				boolean succ =
					business.payInfo.transType.equalsIgnoreCase("PreAuth") ? 
					business.payEngine.remotePreAuth(business.payInfo,
							business.selectedCard.index,
							pwd, business.traceNo,
							business.responseInfo) : business.payEngine.remotePurchase(business.payInfo,
							business.selectedCard.index,
							pwd, business.traceNo,
							business.responseInfo);

				if (!succ) {
					onTaskFailed(result, true);
				}

				business.payEngine.powerDown();
			} while (false);
		} else {
			business.traceNo = PayUtils.newTraceNo();
			business.purchaseParams.cardNumber =
					business.selectedCard.cardNumber;
			business.purchaseParams.cardUniqueId =
					business.selectedCard.uniqueId;
			int errorCode = business.payEngine.purchase(
					business.state.transTypeCode,
					business.purchaseParams);
			// clear cache immediate(this maybe for [*no card*] too.)
			clearCardFields();
			if (errorCode != 0) {
				onTaskFailed(result, true);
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
			final Activity activity = (Activity) context;
			
			PayCardInfoView pv = new PayCardInfoView(activity);
			activity.setContentView(pv);
		}

		super.onPostExecute(arg0);
	}

	protected final void onPreExecute() {
		showProgress(AppResources.purchaseProcessing);
		super.onPreExecute();
	}
}
