/*
 * Timer task that runs on the Timer's thread and only posts an empty message with what = 1 to the
 * activity's handler, so the refresh work runs on the handler's thread.
 */
package app.pay;

import com.ralletor.GhostScan.GodActivity;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    final GodActivity activity;

    public RefreshTimerTask(GodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
