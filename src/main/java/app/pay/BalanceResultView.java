/*
 * The balance page: a titled body with one line of text and an OK button. The line is filled again
 * each time the page is attached, so a page kept in the view cache always shows the latest answer.
 */
package app.pay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.unionpay.uppay.PayActivity;

/**
 * The balance the SD card's bank gave; OK returns to the card page.
 */
public final class BalanceResultView extends PayBaseView implements View.OnClickListener
{
	private final LabelView balance;

	public BalanceResultView(Context context)
	{
		super(context);
		LinearLayout body = addTitledBody(AppResources.balanceText);
		balance = new LabelView(context, AppResources.cellTextSize, AppResources.titleTextColor, "");
		body.addView(balance);
		ButtonBackgrounds.addButton(body, Labels.texts.ok, ButtonBackgrounds.confirmBackground, this);
	}

	/**
	 * Switches back to the view cached under 20001 without building it again.
	 */
	@Override
	public final void onClick(View view)
	{
		((PayActivity) context).setContentView(payContext.viewCache.get(20001));
	}

	@Override
	protected final void onAttachedToWindow()
	{
		// This runs on every attach, not in the constructor, so a reused instance picks up the
		// current responseInfo.detail.
		balance.setText(payContext.responseInfo.detail);
		handBackToRootPage();
		super.onAttachedToWindow();
	}
}
