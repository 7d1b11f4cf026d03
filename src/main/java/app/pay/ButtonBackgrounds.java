/*
 * Builds the plug-in's buttons. The kind constant picks a normal and a pressed colour;
 * getBackground wraps them in a StateListDrawable with a grey disabled shape, and addButton
 * applies it to a full-width button with the matching text colour.
 */
package app.pay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Button backgrounds: a rounded solid shape for each kind, darker while pressed, grey when
 * disabled.
 */
public final class ButtonBackgrounds
{
	/**
	 * Any kind other than cancel or submit falls through to the confirm colours, including unknown
	 * ints.
	 */
	public static final int confirmBackground = 2009;
	public static final int cancelBackground = 2010;
	public static final int submitBackground = 2011;

	public static Drawable getBackground(Context context, int kind)
	{
		int normal;
		int pressed;
		if (kind == cancelBackground)
		{
			normal = 0xffdddddd;
			pressed = 0xffaaaaaa;
		}
		else if (kind == submitBackground)
		{
			normal = 0xff2e7d32;
			pressed = 0xff1b5e20;
		}
		else
		{
			normal = 0xffd84315;
			pressed = 0xff9f2a0a;
		}
		// 6 dp converted for the screen: at density 2.0 the corners are 12 px.
		float radius = DensityUtils.dpToPx(context, 6);
		// A StateListDrawable uses the first state set that matches. Disabled comes first, so a
		// disabled button stays grey even while pressed. The empty set matches everything, so it
		// must stay last.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {-android.R.attr.state_enabled}, shape(0xffbdbdbd, radius));
		states.addState(new int[] {android.R.attr.state_pressed}, shape(pressed, radius));
		states.addState(new int[0], shape(normal, radius));
		return states;
	}

	/** Adds a full-width button of the given kind to the column. */
	public static Button addButton(LinearLayout column, String text, int kind, View.OnClickListener listener)
	{
		Context context = column.getContext();
		Button button = new Button(context);
		button.setText(text);
		// Only cancel buttons take the dark text; every other kind gets the light text that suits
		// its darker fill.
		button.setTextColor(kind == cancelBackground ? AppResources.cancelTextColor : AppResources.confirmTextColor);
		button.setBackgroundDrawable(getBackground(context, kind));
		button.setOnClickListener(listener);
		// Fixed height from LayoutConstants; the top margin spaces consecutive buttons.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutConstants.buttonHeight);
		params.topMargin = LayoutConstants.margin;
		column.addView(button, params);
		return button;
	}

	private static Drawable shape(int color, float radius)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	/** colors[0] is the normal text colour, colors[1] the pressed one. */
	public static ColorStateList createColorStateList(int[] colors)
	{
		// Pressed is listed first because the empty set would match any state; colors must have at
		// least two entries.
		return new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
				new int[] {colors[1], colors[0]});
	}
}
