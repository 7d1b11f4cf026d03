/*
 * The credit card page. The base constructor calls addInputs to add the two fields, putInputs
 * copies them into the purchase parameters when pay is pressed, and clearInputs empties them on
 * reset.
 */
package app.pay;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * The credit card page: CVV2 and expiry (MMYY).
 */
public final class CreditCardView extends BaseCardView
{
	/**
	 * These fields are assigned inside the base constructor, before this class's own initialisers
	 * run; giving them initialisers would overwrite the fields already added.
	 */
	private EditText cvvInput;
	private EditText expiryInput;

	public CreditCardView(Context context)
	{
		super(context);
	}

	@Override
	final void addInputs(Context context)
	{
		// The security digits are masked like a password; the expiry is plain digits.
		cvvInput = addInput(context, AppResources.cvvHint, NUMBER_PASSWORD);
		expiryInput = addInput(context, AppResources.expiryHint, InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	final void putInputs(PayContext.PurchaseParams params)
	{
		// Copied as typed, with no MMYY check on this page.
		params.cvv = cvvInput.getText().toString();
		params.expiry = expiryInput.getText().toString();
	}

	@Override
	final void clearInputs()
	{
		cvvInput.setText("");
		expiryInput.setText("");
	}
}
