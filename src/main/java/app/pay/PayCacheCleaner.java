/*
 * Removes the saved bound-card entries from the private preferences file and, for invocation
 * method 3, resets the current order while keeping its wallet id.
 */
package app.pay;

import android.content.Context;
import android.content.SharedPreferences;

import com.unionpay.uppay.PayActivity;

public final class PayCacheCleaner {

	public final static void clearCardCache(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE).edit();
		editor.remove("hasBindingCard");
		editor.remove("cardInfo_index");
		editor.remove("cardInfo_name");
		editor.remove("cardInfo_type");
		editor.remove("cardInfo_logoPath");
		editor.remove("cardInfo_uniqueID");
		editor.commit();
		// Requires context to be a PayActivity whose b() result is a PayContext.
		PayContext order = (PayContext) ((PayActivity) context).b();
		if (order.invokeInfo.invokePluginMethod == 3) {
			String walletId = order.tencentWid;
			order.reset();
			// The wallet id is read before reset and written back after it, so it survives the
			// reset.
			order.tencentWid = walletId;
		}
	}
}
