/*
 * Handles the Next button on the card info page. It first records whether the agreement box is
 * ticked. When the agreement applies and was accepted, it stores the card's unique id, optionally
 * copies card fields into the context, and caches the card in private preferences. The page then
 * proceeds in every case.
 */
package app.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class PayCardInfoClickListener
	implements View.OnClickListener
{

	PayCardInfoClickListener(PayCardInfoView parentView)
	{
	    this.parentView=parentView;
	}
	
	@Override
	public final void onClick(View view)
	{
		// A null box means the page was built without the agreement (showAgreement false), so
		// agreed becomes false.
		if (parentView.cardCheckBox != null && parentView.cardCheckBox.isChecked())
			parentView.payContext.session.agreed = true;
		else
			parentView.payContext.session.agreed = false;

		// Both flags are needed; since the box exists only when showAgreement is set, pages
		// without it never write the preference cache.
		if (parentView.payContext.session.agreed && parentView.payContext.session.showAgreement)
		{
			parentView.payContext.selectedCard.uniqueId =
				parentView.payContext.payEngine.getAccountUniqueID();
			// uniqueId is assigned just above because saveCardInfo copies it into selectedCardId,
			// so these two steps must keep this order.
			if (parentView.payContext.invokeInfo.invokePluginMethod == 3)
				PayCardInfoView.saveCardInfo(parentView);

			// remember the bound card
			Context context=this.parentView.context;
			CardInfo cardInfo = this.parentView.payContext.selectedCard;

			SharedPreferences.Editor editor = context.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE).edit();
			editor.putBoolean("hasBindingCard", true);
			editor.putInt("cardInfo_index", cardInfo.index);
			editor.putString("cardInfo_name", cardInfo.bankName);
			editor.putString("cardInfo_type", cardInfo.cardType);
			editor.putString("cardInfo_logoPath", cardInfo.logoPath);
			editor.putString("cardInfo_uniqueID", cardInfo.uniqueId);
			editor.commit();
		}
		// Runs whether or not the card was cached, so an unticked box still moves the flow on.
		this.parentView.proceed();
	}

	private PayCardInfoView parentView;
}
