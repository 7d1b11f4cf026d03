package app.pay;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The merchant's logo as a plain badge with its name; without one, the quick-pay name.
 */
public final class LogoView extends TextView
{
	public LogoView(Context context, String logoInfo)
	{
		super(context);
		setText(logoInfo == null ? Labels.texts.quickPay : logoInfo);
		setGravity(Gravity.CENTER);
		setTextColor(0xffffffff);
		setTextSize(ScreenInfo.adjustForScreen(18));
		setPadding(LayoutConstants.spacing, LayoutConstants.smallMargin, LayoutConstants.spacing, LayoutConstants.smallMargin);
		setBackgroundColor(0xffc62828);
	}
}
