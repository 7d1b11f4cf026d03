package app.pay;

import android.view.View;

/**
 * The intro dialog's OK button closes it.
 */
public final class OkClickListener implements View.OnClickListener {
    final MantraDialog dialog;

    public OkClickListener(MantraDialog dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
