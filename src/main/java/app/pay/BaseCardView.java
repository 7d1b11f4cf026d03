package app.pay;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The base of the card pages: the card, the card's own inputs, phone and SMS code when no SD card
 * pays, and the pay button, which puts the input into the purchase parameters and runs the
 * purchase. Back returns to the confirm page.
 */
public abstract class BaseCardView extends PayBaseView implements View.OnClickListener
{
	final LinearLayout body;
	final CardInfoView cardLine;
	final VerifyCodeView verifyCodeView;
	final Button submitButton;

	public BaseCardView(Context context)
	{
		super(context);
		body = addTitledBody(AppResources.titleText);
		cardLine = new CardInfoView(context, 20005);
		body.addView(cardLine);
		addInputs(context);
		verifyCodeView = new VerifyCodeView(context);
		if (payContext.state.useSdCard)
			verifyCodeView.setVisibility(GONE);
		body.addView(verifyCodeView);

		submitButton = ButtonBackgrounds.addButton(body, Labels.texts.confirmPay, ButtonBackgrounds.submitBackground, this);
		refresh();
	}

	/** Adds the inputs of this kind of card. */
	abstract void addInputs(Context context);

	/** Puts this card's inputs into the purchase parameters. */
	abstract void putInputs(PayContext.PurchaseParams params);

	/** Empties this card's inputs. */
	abstract void clearInputs();

	final EditText addInput(Context context, String hint, int inputType)
	{
		EditText input = new EditText(context);
		input.setHint(hint);
		input.setInputType(inputType);
		input.setSingleLine();
		body.addView(input, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return input;
	}

	/** Shows the chosen card and the phone the bank knows. */
	public void refresh()
	{
		cardLine.refresh(20005);
		verifyCodeView.refresh();
	}

	public void reset()
	{
		clearInputs();
		verifyCodeView.reset();
	}

	@Override
	public void onClick(View view)
	{
		PayContext.PurchaseParams params = payContext.purchaseParams;
		putInputs(params);
		if (!payContext.state.useSdCard)
		{
			params.phoneNumber = verifyCodeView.getPhone();
			params.verifyCode = verifyCodeView.getCode();
		}
		new PurchaseTask(context).execute(new TaskResult[] { new TaskResult() });
	}

	@Override
	protected void onAttachedToWindow()
	{
		handBackToRootPage();
		super.onAttachedToWindow();
	}

	static final int NUMBER_PASSWORD = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
}
