package app.pay;

import android.content.Context;
import android.widget.CheckBox;

/**
 * The box by which the user agrees to the user agreement. As an input it is valid when checked;
 * its detail is the agreement.
 */
public final class AgreementCheckBox extends CheckBox
{
	public AgreementCheckBox(Context context, String text, int leftPadding)
	{
		super(context);
		setText(text);
		setTextColor(AppResources.labelTextColor);
		setPadding(getPaddingLeft() + leftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	final boolean isValid()
	{
		return isChecked();
	}

	final String getErrorText()
	{
		return Labels.texts.agreementRequired;
	}

	final String getDetailTitle()
	{
		return Labels.texts.userAgreement;
	}

	final String getDetailContent()
	{
		return PayUtils.getPayContext(getContext()).session.detailContent;
	}
}
