/*
 * Click handler that calls openScan on the MainActivity it was built with, whatever view was
 * clicked.
 */
package app.pay;

import android.view.View;

import com.ralletor.GhostScan.MainActivity;

public final class MainAction1Listener implements View.OnClickListener {
    final MainActivity activity;

    public MainAction1Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        this.activity.openScan();
    }
}
