package app.pay;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.uppay.CardEngine;

/**
 * The input page (2): the card number and the agreement box; confirm submits the number to the
 * card engine, and an accepted activation opens the result page.
 */
public final class InputDialog extends BasePage
{
	final AgreementCheckBox extraInput;
	final CardEngine payHandler;
	private TextView errorText;

	public InputDialog(Context context)
	{
		super(context);
		pageId = 2;
		payHandler = PayUtils.getPayContext(context).payEngine;
		inputGroup = new InputGroup(context, Labels.texts.cardNumber, "\\d{13,19}");
		extraInput = new AgreementCheckBox(context, AppResources.agreementText, 0);
		extraInput.setChecked(session.agreed);
		headerLayout = createHeaderLayout();
		addHeaderTitle(Labels.texts.activateNow);
		initContainer();
		buildLayout();
	}

	@Override
	protected final void buildLayout()
	{
		LinearLayout column = addColumn();
		column.addView(inputGroup);
		column.addView(extraInput);
		addLink(column, "\u300A" + Labels.texts.userAgreement + "\u300B", new HideKeyboardClickListener(this));
		errorText = new LabelView(context, AppResources.labelTextSize, 0xffd32f2f, "");
		column.addView(errorText);
		ButtonBackgrounds.addButton(column, Labels.texts.ok, ButtonBackgrounds.submitBackground, new ConfirmClickListener(this));
		progress.backControl.setOnClickListener(new RefreshClickListener(this));
	}

	/** Busy while the loading cover shows. */
	final boolean isBusy()
	{
		return progress.getVisibility() == VISIBLE;
	}

	final void showError(String text)
	{
		errorText.setText(text);
	}

	/**
	 * The engine has answered: an accepted activation goes to the result page; a refusal shows
	 * on this page, which can be submitted again.
	 */
	final void onSubmitted()
	{
		int[] code = new int[1];
		String message = payHandler.getResponseMsg(code);
		hideLoading();
		if (message != null) {
			showError(Labels.texts.activationFailedTitle + "\n" + message);
			return;
		}
		session.title = Labels.texts.activationSuccessTitle;
		session.message = Labels.texts.activationSuccessMessage;
		showPage(11);
	}
}
