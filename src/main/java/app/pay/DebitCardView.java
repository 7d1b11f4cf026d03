package app.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The debit and prepaid card page: the card password. Without an SD card the pay button waits
 * until the SMS code is verified; with one, the balance can be asked for.
 */
public final class DebitCardView extends BaseCardView
{
	private EditText passwordInput;
	private Button balanceButton;

	public DebitCardView(Context context)
	{
		super(context);
	}

	@Override
	final void addInputs(Context context)
	{
		passwordInput = addInput(context, AppResources.passwordHint, NUMBER_PASSWORD);
		if (payContext.state.useSdCard)
		{
			balanceButton = new Button(context);
			balanceButton.setText(AppResources.balanceText);
			balanceButton.setOnClickListener(this);
			body.addView(balanceButton);
		}
	}

	@Override
	final void putInputs(PayContext.PurchaseParams params)
	{
		params.password = passwordInput.getText().toString();
	}

	@Override
	final void clearInputs()
	{
		passwordInput.setText("");
	}

	public final void setPasswordEnabled(boolean enabled)
	{
		passwordInput.setEnabled(enabled);
	}

	/** Active once the SMS code is verified, or from the start when an SD card pays. */
	public final void setActive(boolean active)
	{
		submitButton.setEnabled(active);
	}

	@Override
	public final void reset()
	{
		super.reset();
		setActive(payContext.state.useSdCard);
	}

	@Override
	public final void onClick(View view)
	{
		if (view == balanceButton)
			new BalanceEnquiryTask(context).execute(new TaskResult[] { new TaskResult(passwordInput.getText().toString()) });
		else
			super.onClick(view);
	}
}
