/*
 * Click handler that starts ScanActivity through an explicit intent and then finishes the
 * ListActivity. Because the list screen is finished, pressing Back from the new screen does not
 * return to it.
 */
package app.pay;

import android.content.Intent;
import android.view.View;

import com.ralletor.GhostScan.ListActivity;
import com.ralletor.GhostScan.ScanActivity;

public final class OpenScanListener implements View.OnClickListener {
    final ListActivity activity;

    public OpenScanListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        Intent newIntent = new Intent();
        newIntent.setClass(this.activity, ScanActivity.class);
        this.activity.startActivity(newIntent);
        this.activity.finish();
    }
}
