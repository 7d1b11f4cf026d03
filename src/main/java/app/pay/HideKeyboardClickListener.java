/*
 * Clears input focus and asks the system input method manager to hide the soft keyboard for the
 * dialog's window. It then opens a detail view built from the extra input's title and content.
 */
package app.pay;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
	final InputDialog owner;
	
	HideKeyboardClickListener(InputDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		owner.inputGroup.clearInputFocus();
		((InputMethodManager) owner.context
    			.getSystemService(Context.INPUT_METHOD_SERVICE))
    			.hideSoftInputFromWindow(owner.getWindowToken(), 0);
    		owner.openDetail(owner.extraInput.getDetailTitle(), owner.extraInput.getDetailContent());
	}
}
