/*
 * Updates the settings screen's time label on every seek bar change, whether or not the user made
 * it; touch start and stop are ignored.
 */
package app.pay;

import android.widget.SeekBar;

import com.ralletor.GhostScan.SetActivity;

public final class SleepTimerSeekListener
    implements SeekBar.OnSeekBarChangeListener
{

    final SetActivity activity;

    public SleepTimerSeekListener(SetActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The label is an escaped prefix, the progress number and an escaped suffix joined
        // together, e.g. progress 15 puts "15" between them.
        activity.timeText.setText("\u5FF5\u7ECF" + progress + "\u5206\u949f\u540E\u505C\u6B62");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
