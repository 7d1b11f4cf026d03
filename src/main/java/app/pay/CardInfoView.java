package app.pay;

import android.content.Context;
import android.widget.TextView;

/**
 * A line about the card of the page: on the confirm page (20004) the bound card, on the result
 * page (20005) the card that paid.
 */
public final class CardInfoView extends TextView
{
	private final PayContext payContext;

	public CardInfoView(Context context, int pageKey)
	{
		super(context);
		setTextSize(ScreenInfo.adjustForScreen(AppResources.labelTextSize));
		setTextColor(AppResources.titleTextColor);
		payContext = PayUtils.getPayContext(context);
		refresh(pageKey);
	}

	public final void refresh(int pageKey)
	{
		CardInfo card = pageKey == 20004 ? payContext.boundCard : payContext.selectedCard;
		if (card == null || card.bankName == null)
		{
			setText(AppResources.amountLabel + AppResources.labelSuffix
					+ PayUtils.formatAmount(payContext.payInfo.amount) + AppResources.amountSuffix);
			return;
		}
		String number = card.cardNumber == null ? "" : card.cardNumber;
		setText(card.bankName + " " + number.substring(Math.max(0, number.length() - 4)));
	}
}
