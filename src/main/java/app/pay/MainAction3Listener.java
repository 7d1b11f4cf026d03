/*
 * Click handler that calls openHelp on the MainActivity it was built with, whatever view was
 * clicked.
 */
package app.pay;

import android.view.View;

import com.ralletor.GhostScan.MainActivity;

public final class MainAction3Listener implements View.OnClickListener {
    final MainActivity activity;

    public MainAction3Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        this.activity.openHelp();
    }
}
