/*
 * Holds layout sizes as mutable static ints that start out in dp and are turned into pixels once
 * by init, together with the screen density and the screen's short and long sides. Code that reads
 * these fields before init gets the raw dp numbers, and zero for fullWidth and screenHeight.
 */
package app.pay;

import android.content.Context;

public final class LayoutConstants
{

	/**
	 * Each default below is a dp amount until init runs, after which the same field holds the
	 * pixel result from DensityUtils.dpToPx.
	 */
	public static int titleBarHeight = 48;
	public static int margin = 8;
	public static int smallMargin = 4;
	public static int spacing = 12;
	public static int dimenE = 8;
	public static int dimenF = 8;
	public static int dimenG = 4;
	public static int dimenH = 8;
	public static int dimenI = 2;
	public static int checkBoxLeftMargin = 16;
	public static int dimenK = 52;
	public static int dimenL = 32;
	public static int dimenM = 54;
	public static int buttonHeight = 45;
	public static int dimenO = 35;
	public static int dimenP = 40;
	public static int dimenQ = 54;
	public static int buttonRightMargin = 10;
	/**
	 * Stays 0 until init fills it with the longer screen side.
	 */
	public static int screenHeight = 0;
	public static int dimenT = 28;
	public static int dimenU = 30;
	public static int dimenV = 22;
	public static int dimenW = 40;
	/**
	 * Copied from dimenM when the class loads, so both start at 54 dp; init converts each one from
	 * its own value, so they end with the same pixel size.
	 */
	public static int dimenX = dimenM;
	public static int dimenY = 46;
	public static int dimenZ = 45;
	public static int dimenAa = 32;
	public static int dimenAb = 6;
	public static int dimenAc = 30;
	public static int dimenAd = 113;
	public static int dimenAe = 25;
	public static int dimenAf = 25;
	public static int dimenAg = 25;
	public static int dimenAh = 1;
	/**
	 * Stays 0 until init fills it with the shorter screen side.
	 */
	public static int fullWidth = 0;
	public static int dimenAj = 5;
	/**
	 * Becomes the display density rounded to the nearest whole number, e.g. 1.5 gives (int)(2.0) =
	 * 2 and 0.75 gives (int)(1.25) = 1.
	 */
	public static int displayDensity = 1;
	/**
	 * Guards init so the values are converted only once; a second conversion would scale values
	 * that are already in pixels.
	 */
	private static boolean initialized = false;

	public static void init(Context context)
	{
		// Later calls, even with another Context, change nothing.
		if (!initialized)
		{
			titleBarHeight = DensityUtils.dpToPx(context, titleBarHeight);
			margin = DensityUtils.dpToPx(context, margin);
			smallMargin = DensityUtils.dpToPx(context, smallMargin);
			spacing = DensityUtils.dpToPx(context, spacing);
			dimenE = DensityUtils.dpToPx(context, dimenE);
			dimenF = DensityUtils.dpToPx(context, dimenF);
			dimenG = DensityUtils.dpToPx(context, dimenG);
			dimenH = DensityUtils.dpToPx(context, dimenH);
			dimenI = DensityUtils.dpToPx(context, dimenI);
			checkBoxLeftMargin = DensityUtils.dpToPx(context, checkBoxLeftMargin);
			dimenK = DensityUtils.dpToPx(context, dimenK);
			dimenL = DensityUtils.dpToPx(context, dimenL);
			dimenM = DensityUtils.dpToPx(context, dimenM);
			buttonHeight = DensityUtils.dpToPx(context, buttonHeight);
			dimenO = DensityUtils.dpToPx(context, dimenO);
			dimenP = DensityUtils.dpToPx(context, dimenP);
			dimenQ = DensityUtils.dpToPx(context, dimenQ);
			buttonRightMargin = DensityUtils.dpToPx(context, buttonRightMargin);
			dimenT = DensityUtils.dpToPx(context, dimenT);
			dimenU = DensityUtils.dpToPx(context, dimenU);
			dimenV = DensityUtils.dpToPx(context, dimenV);
			dimenY = DensityUtils.dpToPx(context, dimenY);
			dimenW = DensityUtils.dpToPx(context, dimenW);
			dimenZ = DensityUtils.dpToPx(context, dimenZ);
			dimenAa = DensityUtils.dpToPx(context, dimenAa);
			dimenAb = DensityUtils.dpToPx(context, dimenAb);
			dimenX = DensityUtils.dpToPx(context, dimenX);
			dimenAc = DensityUtils.dpToPx(context, dimenAc);
			dimenAd = DensityUtils.dpToPx(context, dimenAd);
			dimenAe = DensityUtils.dpToPx(context, dimenAe);
			dimenAf = DensityUtils.dpToPx(context, dimenAf);
			dimenAg = DensityUtils.dpToPx(context, dimenAg);
			dimenAh = DensityUtils.dpToPx(context, dimenAh);
			// Adding 0.5f before the cast rounds to the nearest integer instead of truncating.
			displayDensity = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
			fullWidth = context.getResources().getDisplayMetrics().widthPixels;
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
			// keep the shorter side as the width
			if (fullWidth > screenHeight)
			{
				// Example: a 1280 x 720 landscape screen ends with fullWidth 720 and screenHeight
				// 1280, so the values do not depend on orientation at the time of the call.
				int k = screenHeight;
				screenHeight = fullWidth;
				fullWidth = k;
			}
			// Converted after the swap; it does not depend on the screen sides, so its place in
			// the order makes no difference.
			dimenAj = DensityUtils.dpToPx(context, dimenAj);
			initialized = true;
		}
	}
}
