/*
 * Click handler that ignores the clicked view and asks the JingActivity to check access and open
 * option 4.
 */
package app.pay;

import android.view.View;

import com.ralletor.GhostScan.JingActivity;

public final class JingOption4Listener implements View.OnClickListener {
    final JingActivity activity;

    public JingOption4Listener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        this.activity.checkAccessAndOpen(4);
    }
}
