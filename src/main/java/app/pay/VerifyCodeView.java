/*
 * Stacks a phone field, a send button, a code field, a verify button and a hint line, all sharing
 * the payment context. The send button starts a task with the typed phone. The verify button first
 * writes the phone and code into the shared purchase params, then starts the card verification
 * task.
 */
package app.pay;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Phone and SMS code: one button has the code sent, the other has it verified.
 */
public final class VerifyCodeView extends LinearLayout implements View.OnClickListener
{
	private final PayContext payContext;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final Button sendButton;
	private final LabelView hint;

	public VerifyCodeView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		payContext = PayUtils.getPayContext(context);
		phoneInput = new EditText(context);
		phoneInput.setHint(AppResources.phoneHint);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(phoneInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		sendButton = new Button(context);
		sendButton.setText(Labels.texts.getVerificationCode);
		sendButton.setOnClickListener(this);
		addView(sendButton);
		codeInput = new EditText(context);
		codeInput.setHint(AppResources.codeHint);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		addView(codeInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Button verifyButton = new Button(context);
		verifyButton.setText(AppResources.verifyText);
		verifyButton.setOnClickListener(this);
		addView(verifyButton);
		hint = new LabelView(context, AppResources.labelTextSize, AppResources.labelTextColor, "");
		addView(hint);
	}

	final String getPhone()
	{
		return phoneInput.getText().toString();
	}

	final String getCode()
	{
		return codeInput.getText().toString();
	}

	public final void showHint(String text)
	{
		hint.setText(text);
	}

	/** Fills in the phone the bank knows for the card, if any. */
	final void refresh()
	{
		// Fills only an empty field, so a phone the user already typed is never overwritten.
		if (payContext.purchaseParams.phoneNumber != null && getPhone().length() == 0)
			phoneInput.setText(payContext.purchaseParams.phoneNumber);
	}

	final void reset()
	{
		// Clears the code and the hint but keeps the phone for the next attempt.
		codeInput.setText("");
		hint.setText("");
	}

	@Override
	public final void onClick(View view)
	{
		// Both buttons share this listener; any view other than the send button counts as verify.
		if (view == sendButton)
		{
			new SendVerifyCodeTask(getContext()).execute(new TaskResult[] { new TaskResult(getPhone(), this) });
		}
		else
		{
			payContext.purchaseParams.phoneNumber = getPhone();
			payContext.purchaseParams.verifyCode = getCode();
			// The task is handed an empty TaskResult; the typed values were stored in
			// purchaseParams just above.
			new CardVerifyTask(getContext()).execute(new TaskResult[] { new TaskResult() });
		}
	}
}
