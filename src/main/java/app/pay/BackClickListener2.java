/*
 * Forwards a click to the owning dialog's hideLoading and does nothing else.
 */
package app.pay;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	final ActionDialog owner;
	
	BackClickListener2(ActionDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		owner.hideLoading();
	}
}
