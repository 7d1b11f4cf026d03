/*
 * On click, ends the result panel with success by calling its finishSuccess.
 */
package app.pay;

import android.view.View;

final class ResultPanelClickListener implements View.OnClickListener {
	final ResultPanel owner;
	
	ResultPanelClickListener(ResultPanel resultPanel) {
		owner = resultPanel;
	}
	
	@Override
	public final void onClick(View view) {
		owner.finishSuccess();
	}
}
