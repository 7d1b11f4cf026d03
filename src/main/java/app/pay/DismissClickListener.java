/*
 * Forwards a click to the owning dialog's closePanel and does nothing more.
 */
package app.pay;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ActionDialog owner;
	
	DismissClickListener(ActionDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		owner.closePanel();
	}
}
