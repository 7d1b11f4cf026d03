/*
 * Handler on the thread that created it. Every message, whatever its content, calls
 * FlashActivity's static prepareNext and then that activity's showNext, in that order.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;

import com.ralletor.GhostScan.FlashActivity;

public final class FlashHandler extends Handler {
    final FlashActivity activity;

    public FlashHandler(FlashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        FlashActivity.prepareNext();
        this.activity.showNext();
    }
}
