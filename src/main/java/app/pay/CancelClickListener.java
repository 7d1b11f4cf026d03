/*
 * Handles a click by hiding loading, setting the shared session result status to "cancel", and
 * only then calling finishWithResult.
 */
package app.pay;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ActionDialog owner;
	
	CancelClickListener(ActionDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		owner.hideLoading();
		owner.session.result.status = "cancel";
		owner.finishWithResult();
	}
}
