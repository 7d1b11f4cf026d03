/*
 * Records agreement in the shared session, then switches the dialog to page 2.
 */
package app.pay;

import android.view.View;

final class SetConfirmClickListener implements View.OnClickListener {
	final ActionDialog owner;
	
	SetConfirmClickListener(ActionDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		owner.session.agreed = true;
		owner.showPage(2);
	}
}
