package app.pay;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The page's top bar with its title. Style 0, the only one, centres the title.
 */
public final class TitleBarView extends TextView
{
	public TitleBarView(Context context, String title)
	{
		this(context, title, (byte) 0);
	}

	public TitleBarView(Context context, String title, byte style)
	{
		super(context);
		setText(title);
		setGravity(Gravity.CENTER);
		setTextSize(ScreenInfo.adjustForScreen(20));
		setTextColor(0xffffffff);
		setBackgroundColor(0xff1565c0);
	}
}
