package app.pay;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final ActionDialog owner;
	
	RetryClickListener(ActionDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		// This delegates to the dialog's showRules. Nothing else happens here.
		owner.showRules();
	}
}
