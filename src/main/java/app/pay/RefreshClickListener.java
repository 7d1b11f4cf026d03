/*
 * Forwards a click to the input dialog's hideLoading and does nothing else.
 */
package app.pay;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final InputDialog owner;
	
	RefreshClickListener(InputDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		owner.hideLoading();
	}
}
