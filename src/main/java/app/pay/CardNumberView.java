/*
 * The card-number page: a card line, a number field, a next-step button and a link. Both clickable
 * parts share one listener, which starts a task with a fresh TaskResult. The link loads the bank
 * list; the button sends the number as typed.
 */
package app.pay;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The card-number page of a payment without a bound card: the number goes to the bank for the
 * card's kind; the link lists the banks that take part.
 */
public final class CardNumberView extends PayBaseView implements View.OnClickListener
{
	private final EditText numberInput;
	private final TextView banksLink;

	public CardNumberView(Context context)
	{
		super(context);
		LinearLayout body = addTitledBody(AppResources.titleText);
		// With no bound card, or one without a bank name, this line shows the order amount
		// instead.
		body.addView(new CardInfoView(context, 20004));
		numberInput = new EditText(context);
		numberInput.setHint(Labels.texts.cardNumber);
		// The number keyboard narrows input to digits, but the length is not checked here.
		numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		numberInput.setSingleLine();
		body.addView(numberInput, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ButtonBackgrounds.addButton(body, AppResources.nextStepText, ButtonBackgrounds.submitBackground, this);
		banksLink = new TextView(context);
		// fromHtml only styles the text; the tap is handled by onClick below, not by any link
		// target inside the markup.
		banksLink.setText(Html.fromHtml(Labels.texts.viewSupportedBanksLink));
		banksLink.setTextColor(0xff1565c0);
		banksLink.setPadding(0, LayoutConstants.margin, 0, 0);
		banksLink.setOnClickListener(this);
		body.addView(banksLink);
	}

	@Override
	public final void onClick(View view)
	{
		// The link is matched by identity. Any other view, here the next-step button, sends the
		// field's text, even when it is empty.
		if (view == banksLink)
			new LoadBankListTask(context).execute(new TaskResult[] { new TaskResult() });
		else
			new RequestCardInfoTask(context).execute(new TaskResult[] { new TaskResult(numberInput.getText().toString()) });
	}

	@Override
	protected final void onAttachedToWindow()
	{
		handBackToRootPage();
		super.onAttachedToWindow();
	}
}
