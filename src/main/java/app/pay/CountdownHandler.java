package app.pay;

import android.os.Handler;
import android.os.Message;

import com.ralletor.GhostScan.GodActivity;

/**
 * Counts down the sleep timer by one for each message it receives and stops playback when the
 * count reaches zero.
 */
public final class CountdownHandler extends Handler
{
    final GodActivity activity;
    
    public CountdownHandler(GodActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Every message counts as one tick, whatever its code.
        // Ticks only while playback is running and time remains. After the stop the count stays at
        // zero, so playback is never toggled twice.
        if(activity.player != null && activity.player.isPlaying() && activity.playSeconds > 0)
        {
            activity.playSeconds--;
            if(activity.playSeconds == 0)
                activity.togglePlayback();
        }
    }
}
