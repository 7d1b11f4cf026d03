/*
 * Builds a plain-text send intent carrying the app's share text and starts it through a chooser.
 */
package app.pay;

import android.content.Intent;
import android.view.View;

import com.ralletor.GhostScan.JingActivity;

/**
 * The share button opens the share chooser with the app's share text.
 */
public final class ShareButtonListener implements View.OnClickListener {
    final JingActivity activity;

    public ShareButtonListener(JingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 纯文本
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.shareText);
        // The chooser takes the activity's title as its heading and lists every app that accepts
        // the intent each time.
        this.activity.startActivity(Intent.createChooser(intent, this.activity.getTitle()));
    }
}
