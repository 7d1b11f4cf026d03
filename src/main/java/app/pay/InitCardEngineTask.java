/*
 * Prepares the card engine for a payment session and chooses the payment path. The constructor
 * sets up the engine's JNI environment. The background step classifies the transaction type,
 * powers the engine on to see whether any sd card bank list exists, and validates the request
 * fields that path needs. On the no-card path it also loads a bound card and calls the engine's
 * init with a device identifier. Its business.state flags (useSdCard, noBindingCard, overLimit,
 * transTypeCode) are read by later tasks. On the UI side a root warning dialog may take over
 * routing; otherwise the result goes to prepareTask or the error page.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unionpay.uppay.PayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 
 * 用来初始化PayEngine，判断是否support [*无卡*]
 */

public final class InitCardEngineTask extends BaseAsyncTask {

	public InitCardEngineTask(Context ctx) {
		super(ctx);
		// This runs during construction, so the context must be an Activity and payInfo must
		// already hold appKey and the state its envMode.
		business.payEngine.initJNIEnv((Activity) context, business.payInfo.appKey,
				business.state.envMode);
	}
	
    // 出错时显示错误消息
	void showErrorPage(Activity activity) {
		// The error page is a PayConfirmView cached under 20004; RootWarningOkListener also calls
		// this when a result is not successful.
		PayConfirmView errorView = new PayConfirmView(activity);
		business.viewCache.put(
				20004, errorView);
		activity.setContentView(errorView);
	}

	// 当交易金额超出限额时，重置交易相关状态
	private void resetBusinessState() {
		// Clears the card cache and drops the selected card, the bound card and the transaction
		// number. It then sets noBindingCard, so later steps treat the session as having no bound
		// card.
		PayCacheCleaner.clearCardCache(context);

		// reset this
		business.selectedCard = null;
		business.boundCard = null;
		business.payInfo.transactionNo = null;
		// reset this to show card num.
		business.state.noBindingCard = true;
	}

	// 获取交易最大限额
	private void updateLimitedAmount() {
		// When cleanAmount yields null nothing changes. Otherwise overLimit is set when the amount
		// reaches or passes the limit. For example, amount 200 with limit 200 gives true, and
		// 199.5 gives false.
		String tmp = PayUtils.cleanAmount(business.payEngine.getLimitedAmout());
		if (tmp != null) {
			business.limitedAmount = Float.parseFloat(tmp);
			float amount = Float.parseFloat(PayUtils
					.cleanAmount(business.payInfo.amount));
			business.state.overLimit = (amount >= business.limitedAmount);
		}
	}

	// 再支持无卡支付的前提下，继续判断sd卡支付是否可行
	/**
	 * @return true if support [*sd card*], else false
	 */
	private boolean fetchSdCardBankList() {
		boolean result = false;
		PayLogger.info("uppay", "fetchBankcardListForSD() +++ \n");
		// A new list is allocated on each call, so no cards from an earlier check remain;
		// SelectCardTask later takes its first entry.
		business.cardList = new ArrayList<CardInfo>();
		result = business.payEngine.getBankCardList(PayUtils.newTraceNo(),
				business.cardList, business.responseInfo);

		int N = business.cardList.size();
		// An engine failure or an empty list both mean no-card pay; only a non-empty list enables
		// sd card pay.
		if (!result || N==0) {
			PayLogger.info("uppay", " support [*no card*] pay. \n");
			result = false;
		}else{
			PayLogger.info("uppay", " support [*sd card*] pay. \n");
			for (int i = 0; i < N; i++) {
				PayLogger.info("uppay", "card idx:"
						+ business.cardList.get(i).index);
			}
			result = true;
		}
		
		PayLogger.info("uppay", "fetchBankcardListForSD() --- \n");
		return result;
	}

	@Override
	protected final void prepareTask(TaskResult result) {
         ((LoadingView)business.viewCache.get(20002)).hide();//关闭Progress显示
         super.prepareTask(result);
	}

	
	@Override
	protected final void skipToOtherView(TaskResult result) {
		Log.d("uppay", "InitCardEngine doSkipToOtherView +++");
		int operationCode = result.operation;
		final PayActivity activity = (PayActivity) context;
		
		// There are three routes. The do-nothing code makes the activity calls with "fail". The
		// amount-limit code clears card state, recomputes the limit and shows the error page, in
		// that order. Any other code goes to the base routing.
		if (operationCode == OperationType.OPERATION_DO_NOTHING.code)
		{
            Log.d("uppay", "InitCardEngine doSkipToOtherView operation_do_nothing");
			activity.c();
			
			activity.b("fail");
		}
		else if (operationCode == OperationType.OPERATION_PAYAMOUNT_LIMITED.code)
		{
			
			Log.d("uppay", "InitCardEngine doSkipToOtherView 3");
			Log.d("uppay", "InitCardEngine doSkipToOtherView operation_payamount_limited");
			resetBusinessState();
			updateLimitedAmount();
			showErrorPage(activity);
		}
		else
		{
			Log.d("uppay", "InitCardEngine doSkipToOtherView 4");
		    super.skipToOtherView(result);
		}
		
		Log.d("uppay", "InitCardEngine doSkipToOtherView ---");
	}
	
	@Override
	protected final Object doInBackground(Object... args) {
		// The task runs with a TaskResult array; its first element is updated here and handed on
		// to onPostExecute.
		TaskResult result = ((TaskResult[]) args)[0];
		
		// detect trans type.
		
		// phase 0 : check parameters
		// Checks only the fields every trans type needs. When these are invalid, transTypeCode
		// keeps its prior value.
		boolean isValid =
			 null != business.payInfo
			 && !PayUtils.isEmpty(business.payInfo.transType)
			 && !PayUtils.isEmpty(business.payInfo.orderId)
			 && !PayUtils.isEmpty(business.payInfo.amount)
			 && !PayUtils.isEmpty(business.payInfo.terminalId);
		PayLogger.debug("uppay", "checkPaaValid : " + isValid);
			
		
		// Matching ignores case: Purchase is 0, PurchaseAdvice 1, Repayment 2 and PreAuth 3. An
		// unknown type string, like invalid fields, leaves transTypeCode unchanged.
		if (isValid) {
			if (business.payInfo.transType.equalsIgnoreCase("Purchase"))
			{
				business.state.transTypeCode = 0;
			}
			else if (business.payInfo.transType.equalsIgnoreCase("PurchaseAdvice"))
			{
				business.state.transTypeCode = 1;
			}
			else if (business.payInfo.transType.equalsIgnoreCase("Repayment"))
			{
				business.state.transTypeCode = 2;
			}
			else if (business.payInfo.transType.equalsIgnoreCase("PreAuth"))//预授权
			{
				business.state.transTypeCode = 3;
			}
		}

		// phase 1 : determine is UP pay or no! 再用户输入信息前先判断是sd卡支付还是[*无卡*]支付
		PayLogger.debug("uppay", "determineUPCardOrNoCardPay() +++");

		boolean powerOnOK = false;
		// The do/while(false) is a breakable block, so a failed power-on leaves with useSdCard
		// false and skips the bank list fetch.
		do {
			// default to [*无卡*] pay.
			business.state.sdCardChecked = false;

			// power on.
			powerOnOK = business.payEngine.powerOn();
			if (!powerOnOK) {
				business.state.useSdCard = false;
				break;
			}

			// fetch bank list for 'sd card' pay.
			// 可以支持sd卡支付
			if (fetchSdCardBankList()) {
				business.state.useSdCard = true;
				PayLogger.debug("uppay", "can use sd card");
			} else {
				// no UP card can be used.
				business.state.useSdCard = false;
			}
		} while (false);

		// power down after check.
		if (powerOnOK) {
			business.payEngine.powerDown();
		}

		PayLogger.debug("uppay", "determineUPCardOrNoCardPay() ---");

		// phase 2 : check required params for [sd card | no card] pay.
		if (business.state.useSdCard) {
			do {
				PayLogger.debug("uppay", "checkPaaForSdCardPay() +++");
				isValid = checkPaaForSdCardPayInfo(business.payInfo);
				if (!isValid) {
					// go back
					onTaskFailed(result, false);
					result.message = AppResources.invalidParams;
				}
				PayLogger.debug("uppay", "checkPaaForSdCardPay() ---" + ", valid:" + isValid);
			} while (false);
		}

		else {
			do {
				isValid = checkPaaForNoCardPayInfo(business.payInfo);
				if (!isValid) {
					// go back
					onTaskFailed(result, false);
					result.message = AppResources.invalidParams;
				}
			} while (false);

			// Only a valid no-card request goes on. A cached bound card is loaded before
			// doInitMorePaaParams, so that method's success branch has a boundCard to write to.
			if (isValid) {
				isValid = hasBindingCard();
				business.state.noBindingCard = !isValid;
				if (isValid) {
					doInitForNoCardPay();
				}
				result = doInitMorePaaParams(result, isValid);
			}
		}
		return result;
	}

	// 检查无卡支付所需的请求参数
	private boolean checkPaaForNoCardPayInfo(PayInfo pInfo) {
         // Returns true only when every field its transaction type needs is non-empty. For
         // example, a Repayment with repayAccount, repayName and channel passes even without an
         // orderId.
         boolean isValid;
         
		 // Repayment (code 2) needs only account, name and channel. All other types need the full
		 // order and merchant set, sysProvide included.
		 if(business.state.transTypeCode==2)
		 {
			 isValid =  null != pInfo 
		             	 && !PayUtils.isEmpty(pInfo.repayAccount)
		             	  && !PayUtils.isEmpty(pInfo.repayName) 
		             	   && !PayUtils.isEmpty(pInfo.channel);
			  
			 PayLogger.info("uppay","trans type is repayment, valid = "+ isValid);
		 }
		 else
		 {
			isValid = null != pInfo
					&& !PayUtils.isEmpty(pInfo.transType)
					&& !PayUtils.isEmpty(pInfo.orderId)
					&& !PayUtils.isEmpty(pInfo.amount)
					&& !PayUtils.isEmpty(pInfo.merchantName)
					&& !PayUtils.isEmpty(pInfo.merchantId)
					&& !PayUtils.isEmpty(pInfo.merchantCountry)
					&& !PayUtils.isEmpty(pInfo.transCurrency)
					&& !PayUtils.isEmpty(pInfo.terminalId)
					&& !PayUtils.isEmpty(pInfo.sysProvide);
			
			PayLogger.info("uppay","trans type is not repayment, valid = "+ isValid);
		 }
		
		 return isValid;
		
	}

	/**
	 * Each step short-circuits, so a null pInfo returns false without reading its fields. Unlike
	 * the no-card check, accountNumber2 is required here.
	 */
	private boolean checkPaaForSdCardPayInfo(PayInfo pInfo) {
		boolean isValid = true;
		isValid = isValid && null != pInfo;
		isValid = isValid && !PayUtils.isEmpty(pInfo.transType);
		isValid = isValid && !PayUtils.isEmpty(pInfo.amount);
		isValid = isValid && !PayUtils.isEmpty(pInfo.orderId);
		isValid = isValid && !PayUtils.isEmpty(pInfo.merchantName);
		isValid = isValid && !PayUtils.isEmpty(pInfo.merchantId);
		isValid = isValid && !PayUtils.isEmpty(pInfo.merchantCountry);
		isValid = isValid && !PayUtils.isEmpty(pInfo.accountNumber2);

		return isValid;
	}

	private TaskResult doInitMorePaaParams(TaskResult result, boolean hasBinding) {
        // errorCode holds the engine's init status; 0 is the only value treated as success.
        int errorCode = -1;
        
		final String osVersion = PayUtils.sanitize("Android "
				+ DensityUtils.getSystemVersion());
		final String model = PayUtils.sanitize(Build.MODEL);

		do {
			String deviceId = null;
			
			// For any invokePluginMethod other than 3, the identifier falls back from the
			// telephony device ID to the Wi-Fi MAC address and then to a random UUID. For 3 it is
			// read from a business field instead.
			if(business.invokeInfo.invokePluginMethod != 3)
			{
				deviceId = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

				if (deviceId == null || deviceId.length() <= 0) {
					WifiInfo connectionInfo = ((WifiManager) context
							.getSystemService(Context.WIFI_SERVICE))
							.getConnectionInfo();
					deviceId = connectionInfo == null ? null : connectionInfo.getMacAddress();
					if (deviceId == null || deviceId.length() <= 0) {
						SharedPreferences sp = context.getSharedPreferences("union_pay_cache_data.pref",Context.MODE_PRIVATE);
						deviceId = sp.getString("uuid", null);
						// The generated UUID is stored under "uuid" in the same preferences file,
						// so later sessions reuse it.
						if (deviceId == null) {
							deviceId = UUID.randomUUID().toString();
							
							SharedPreferences.Editor editor = context.getSharedPreferences("union_pay_cache_data.pref",Context.MODE_PRIVATE).edit();
							
							editor.putString("uuid", deviceId);
							editor.commit();
						}
					}
				}				
			}
			else
			{
				deviceId = business.tencentWid;
			}
						
			errorCode = business.payEngine.init(
					business.payInfo,
					model,
					osVersion,
					deviceId,
					business.state.transTypeCode);

			// On a non-zero status, the engine's response code decides what happens. A
			// card-number-input code clears cached card state, recomputes the limit and breaks out
			// without marking the result failed.
			if (errorCode != 0) {
				int[] errCode = new int[1];
				business.payEngine.getResponseMsg(errCode);

				if (errCode[0] == OperationType.OPERATION_INPUT_CARD_NUMBER.code) {
					// reset shared preference
					resetBusinessState();
					updateLimitedAmount();
					break;
				}

				// otherwise, deal as before
				if (!business.state.useSdCard) {
					onTaskFailed(result, true);
				}
			} else {
				// update limit amount in following session
				if (hasBinding) {
					business.purchaseParams.phoneNumber = business.payEngine
							.getPhoneNumber();
					business.boundCard.cardNumber = business.payEngine
							.getCardNumber();
				}
				updateLimitedAmount();
			}

		} while (false);
		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		TaskResult result = (TaskResult)arg0;
		Activity activity = (Activity)context;
		// Once the activity is finishing, nothing is shown and the base onPostExecute is not
		// called.
		if(!activity.isFinishing()){
			// The presence of /system/bin/su is treated as a rooted device. The warning dialog
			// then keeps the result, and its OK or Cancel listener does the routing instead of
			// this method.
			boolean rooted = (new File("/system/bin/su")).exists();
			if (rooted) {
				// device rooted, warning the user.
				Log.i("uppay", " showRootMessage +++");
				( (LoadingView)business.viewCache.get(20002)).hide();//关闭Progress显示
				final PayActivity payActivity = (PayActivity) context;
				final PayDialog alert = new PayDialog(
						context);
				alert.setContent(AppResources.rootWarningMessage, true);
				alert.setOkListener(new RootWarningOkListener(this, alert, result, payActivity));
				alert.setCancelListener(new RootWarningCancelListener(this, alert, payActivity));
			} else {
				if (result.success) {
					prepareTask(result);
				} else {
					showErrorPage(activity);
				}
			}
			super.onPostExecute(result);
		}
	}

	// 判断是否缓存了绑定卡信息，即：存在绑定卡
	private boolean hasBindingCard() {
		// For invokePluginMethod other than 3, the answer is the cached hasBindingCard flag, which
		// defaults to false. For 3, the saved unique ID, name and number must be non-empty, and
		// the saved type must be CreditCard, DebitCard or PrepaidCard, ignoring case.
		boolean hasIt = false;
		
		SharedPreferences prefs = context.getSharedPreferences("union_pay_cache_data.pref",
				 Context.MODE_PRIVATE);
	
			if(business.invokeInfo.invokePluginMethod != 3){
				hasIt = prefs.getBoolean("hasBindingCard", false);
			}else{
				if (business.savedUniqueId != null
						&& business.savedUniqueId.length() != 0
						&& business.savedCardName != null
						&& business.savedCardName.length() != 0) {
					hasIt = true;
					
					String typeString = business.savedCardType;
					boolean knownType = false;
					if(typeString != null)
					{
						knownType = (("CreditCard").equalsIgnoreCase(typeString)
								|| ("DebitCard").equalsIgnoreCase(typeString)
								|| ("PrepaidCard").equalsIgnoreCase(typeString));
					}
					
					// Both &= steps can only clear hasIt, so a saved type such as "GiftCard" gives
					// false even when every other field is present.
					hasIt &= knownType;
					
					hasIt &= business.savedCardNumber != null && business.savedCardNumber.length() != 0;
				}
		    }		
	
		return hasIt;
	}


	/**
	 * Rebuilds the bound card from the business saved fields when isWalletMode, and otherwise from
	 * cached preferences. Missing keys default to index 0 and type DebitCard, and the logo path is
	 * never read in wallet mode.
	 */
	private void doInitForNoCardPay() {
		PayLogger.debug("uppay","InitCardEngineTask.doInitForNoCardPay hasBinding = true");
		
		final SharedPreferences prefs = context.getSharedPreferences("union_pay_cache_data.pref",
				 Context.MODE_PRIVATE);
		
		final int idx = prefs.getInt("cardInfo_index", 0);
		final boolean isWalletMode = business.invokeInfo.invokePluginMethod == 3;
		final String uniqueId = isWalletMode ? business.savedUniqueId : prefs
				.getString("cardInfo_uniqueID", null);

		final String cardType = isWalletMode ? business.savedCardType : prefs
				.getString("cardInfo_type", "DebitCard");
		final String cardName = isWalletMode ? business.savedCardName : prefs
				.getString("cardInfo_name", null);
		// logoPath 仅从缓存中读取
		final String logoPath = isWalletMode ? null : prefs.getString(
				"cardInfo_logoPath", null);

		business.boundCard = new CardInfo(idx, cardName, null, cardType,
				logoPath, uniqueId);
		// The empty CardInfo is filled later: ShowPasswordViewTask copies boundCard's fields into
		// it when noBindingCard is false.
		business.selectedCard = new CardInfo();
		business.payInfo.transactionNo = business.boundCard.uniqueId;
	}

}
