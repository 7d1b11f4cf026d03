/*
 * Handles the confirm click of an input dialog. It validates the input group, then the optional
 * extra input, and only when both pass does it show a wait message, submit the validated text and
 * notify the dialog.
 */
package app.pay;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final InputDialog owner;
	
	ConfirmClickListener(InputDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		// Clicks while the dialog reports itself busy submit nothing.
		if (owner.isBusy()) {
			return;
		}
		
		owner.inputGroup.clearInputFocus();
		ValidationResult vResult = owner.inputGroup.validate();
		if (!vResult.isValid()) {
			owner.showError(vResult.text);
			return;
		}
		
		if (owner.extraInput != null) {
			if (!owner.extraInput.isValid()) {
				owner.showError(owner.extraInput.getErrorText());
				return;
			}
		}
		
		// The same text field serves as the error message on failure and as the submitted value on
		// success.
		String inputResult = vResult.text;
		owner.progress.show(Labels.texts.pleaseWait);
		owner.payHandler.submit(inputResult);
		owner.onSubmitted();
	}
}
