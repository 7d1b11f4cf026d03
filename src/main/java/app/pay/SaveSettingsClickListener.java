/*
 * Saves the settings screen when clicked. It copies the seek bar, the spinner choice and the
 * checkbox into AppUtils statics, persists them as strings in the "app" preferences, and then
 * closes the activity with result code 1.
 */
package app.pay;

import android.view.View;

import com.ralletor.GhostScan.SetActivity;

public final class SaveSettingsClickListener
    implements View.OnClickListener
{

    final SetActivity activity;

    public SaveSettingsClickListener(SetActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The progress value is taken directly as the number of minutes, e.g. progress 30 is
        // stored as "30".
        AppUtils.playMinutes = activity.seekBar.getProgress();
        String s = SetActivity.getGodSpinner(activity).getSelectedItem().toString();
        // Each check is independent. The four literals differ, so at most one applies. If none
        // matches, godType keeps its previous value.
        if("\u5982\u6765\u4F5B\u7956".equals(s))
            AppUtils.godType = 1;
        if("\u963F\u5F25\u9640\u4F5B".equals(s))
            AppUtils.godType = 2;
        if("\u5730\u85CF\u738B\u83E9\u8428".equals(s))
            AppUtils.godType = 3;
        if("\u89C2\u4E16\u97F3\u83E9\u8428".equals(s))
            AppUtils.godType = 4;
        // The flag is stored as 1 or 0 instead of a boolean, so it can be saved with saveString.
        if(SetActivity.getLightCheckBox(activity).isChecked())
            AppUtils.alwaysLight = 1;
        else
            AppUtils.alwaysLight = 0;
        // Each saveString call does its own commit, so three separate disk writes happen here.
        PrefsStore prefsstore = new PrefsStore(activity, "app");
        prefsstore.saveString("timeToPlay", String.valueOf(AppUtils.playMinutes));
        prefsstore.saveString("godType", String.valueOf(AppUtils.godType));
        prefsstore.saveString("isAlwaysLight", String.valueOf(AppUtils.alwaysLight));
        // The result is set before finish so the activity that started this one receives code 1.
        activity.setResult(1);
        activity.finish();
    }
}
