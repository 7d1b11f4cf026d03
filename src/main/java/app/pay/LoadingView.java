package app.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text; the host shows it while the plug-in starts, the pages while
 * they wait. Its back control is for the pages to take.
 */
public final class LoadingView extends LinearLayout
{
	private final TextView text;
	final TextView backControl;

	public LoadingView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(AppResources.backgroundColor);
		addView(new ProgressBar(context));
		text = new TextView(context);
		text.setText(Labels.texts.pleaseWait);
		text.setTextColor(AppResources.titleTextColor);
		addView(text);
		backControl = new TextView(context);
		backControl.setText(Labels.texts.cancel);
		backControl.setTextColor(0xff1565c0);
		backControl.setPadding(0, DensityUtils.dpToPx(context, 16), 0, 0);
		addView(backControl);
	}

	public final void show(String message)
	{
		text.setText(message);
		setVisibility(View.VISIBLE);
	}

	public final void hide()
	{
		setVisibility(View.GONE);
	}
}
