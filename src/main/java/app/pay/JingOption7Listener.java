/*
 * Click handler that ignores the clicked view and asks the JingActivity to check access and open
 * option 7.
 */
package app.pay;

import android.view.View;

import com.ralletor.GhostScan.JingActivity;

public final class JingOption7Listener implements View.OnClickListener {
    final JingActivity activity;

    public JingOption7Listener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        this.activity.checkAccessAndOpen(7);
    }
}
