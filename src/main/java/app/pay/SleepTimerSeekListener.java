package app.pay;

import android.widget.SeekBar;

import com.ralletor.GhostScan.SetActivity;

public final class SleepTimerSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final SetActivity activity;

    public SleepTimerSeekListener(SetActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // The label is the fixed text with the current slider progress inserted between its
        // pieces.
        activity.timeText.setText((new StringBuilder("\u5FF5")).append("\u7ECF").append(i).append("\u5206\u949f\u540E\u505C\u6B62").toString());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
