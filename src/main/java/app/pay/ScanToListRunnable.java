/*
 * Task that moves from the scan screen to ListActivity: it starts the list with an explicit
 * intent, then finishes the ScanActivity so Back does not return to it.
 */
package app.pay;

import android.content.Intent;

import com.ralletor.GhostScan.ListActivity;
import com.ralletor.GhostScan.ScanActivity;

public final class ScanToListRunnable implements Runnable {
    final ScanActivity activity;

    public ScanToListRunnable(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent newIntent = new Intent();
        newIntent.setClass(this.activity, ListActivity.class);
        this.activity.startActivity(newIntent);
        this.activity.finish();
    }
}
