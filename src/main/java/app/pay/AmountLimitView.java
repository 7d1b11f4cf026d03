/*
 * The over-limit page: a titled body holding one message line and a single button. refresh must
 * run before the page is shown so the message carries the current limitedAmount;
 * BaseAsyncTask.showLimitedView calls it every time it shows this page. The button leaves for the
 * view that viewCache.create returns.
 */
package app.pay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.unionpay.uppay.PayActivity;

import java.util.Locale;

/**
 * Tells that the amount is over the card's limit and offers to pay with another card.
 */
public final class AmountLimitView extends PayBaseView implements View.OnClickListener
{
	private final LabelView message;

	public AmountLimitView(Context context)
	{
		super(context);
		LinearLayout body = addTitledBody(AppResources.titleText);
		message = new LabelView(context, AppResources.cellTextSize, AppResources.titleTextColor, "");
		body.addView(message);
		ButtonBackgrounds.addButton(body, Labels.texts.payWithOtherCard, ButtonBackgrounds.submitBackground, this);
	}

	public final void refresh()
	{
		// Locale.US keeps the decimal point a dot whatever the device locale, so a limitedAmount
		// of 500 appears as 500.00.
		message.setText(String.format(Locale.US, AppResources.limitFormat, payContext.limitedAmount));
	}

	@Override
	public final void onClick(View view)
	{
		PayActivity activity = (PayActivity) context;
		// This is the same call BaseAsyncTask uses for card-number entry.
		activity.setContentView(payContext.viewCache.create(activity));
	}

	@Override
	protected final void onAttachedToWindow()
	{
		handBackToRootPage();
		super.onAttachedToWindow();
	}
}
