/*
 * Clears input focus when an input group exists, then opens a detail view with the user-agreement
 * label and the session's detail content.
 */
package app.pay;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
	final ActionDialog owner;
	
	SendClickListener(ActionDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (owner.inputGroup != null)
			owner.inputGroup.clearInputFocus();
		owner.openDetail(Labels.texts.userAgreement, owner.session.detailContent);
	}
}
