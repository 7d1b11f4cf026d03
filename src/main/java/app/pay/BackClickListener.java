package app.pay;

import android.view.View;

import com.ralletor.GhostScan.HelpActivity;

/**
 * The help title's back button closes the help screen.
 */
public final class BackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    public BackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        this.activity.finish();
    }
}
