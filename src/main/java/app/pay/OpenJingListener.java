/*
 * Click handler that starts JingActivity through an explicit intent and then finishes the
 * ListActivity. Because the list screen is finished, pressing Back from the new screen does not
 * return to it.
 */
package app.pay;

import android.content.Intent;
import android.view.View;

import com.ralletor.GhostScan.JingActivity;
import com.ralletor.GhostScan.ListActivity;

public final class OpenJingListener implements View.OnClickListener {
    final ListActivity activity;

    public OpenJingListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        Intent newIntent = new Intent();
        newIntent.setClass(this.activity, JingActivity.class);
        this.activity.startActivity(newIntent);
        this.activity.finish();
    }
}
