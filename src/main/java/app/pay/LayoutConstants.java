package app.pay;

import android.content.Context;

/**
 * Holds layout sizes in dp that init() converts to pixels in place.
 */
public final class LayoutConstants
{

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
	public static int screenHeight = 0;
	public static int dimenT = 28;
	public static int dimenU = 30;
	public static int dimenV = 22;
	public static int dimenW = 40;
	/**
	 * Copies dimenM's dp value when the class loads, before any conversion. Converting it
	 * separately later gives the same pixel size as dimenM.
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
	public static int fullWidth = 0;
	public static int dimenAj = 5;
	public static int displayDensity = 1;
	private static boolean initialized = false;

	/**
	 * Runs only once. The conversion overwrites the dp values, so a second run would scale every
	 * size again.
	 */
	public static void init(Context context)
	{
		if (!initialized)
		{
			int i = titleBarHeight;
			titleBarHeight = DensityUtils.dpToPx(context, i);
			i = margin;
			margin = DensityUtils.dpToPx(context, i);
			i = smallMargin;
			smallMargin = DensityUtils.dpToPx(context, i);
			i = spacing;
			spacing = DensityUtils.dpToPx(context, i);
			i = dimenE;
			dimenE = DensityUtils.dpToPx(context, i);
			i = dimenF;
			dimenF = DensityUtils.dpToPx(context, i);
			i = dimenG;
			dimenG = DensityUtils.dpToPx(context, i);
			i = dimenH;
			dimenH = DensityUtils.dpToPx(context, i);
			i = dimenI;
			dimenI = DensityUtils.dpToPx(context, i);
			i = checkBoxLeftMargin;
			checkBoxLeftMargin = DensityUtils.dpToPx(context, i);
			i = dimenK;
			dimenK = DensityUtils.dpToPx(context, i);
			i = dimenL;
			dimenL = DensityUtils.dpToPx(context, i);
			i = dimenM;
			dimenM = DensityUtils.dpToPx(context, i);
			i = buttonHeight;
			buttonHeight = DensityUtils.dpToPx(context, i);
			i = dimenO;
			dimenO = DensityUtils.dpToPx(context, i);
			i = dimenP;
			dimenP = DensityUtils.dpToPx(context, i);
			i = dimenQ;
			dimenQ = DensityUtils.dpToPx(context, i);
			i = buttonRightMargin;
			buttonRightMargin = DensityUtils.dpToPx(context, i);
			i = dimenT;
			dimenT = DensityUtils.dpToPx(context, i);
			i = dimenU;
			dimenU = DensityUtils.dpToPx(context, i);
			i = dimenV;
			dimenV = DensityUtils.dpToPx(context, i);
			i = dimenY;
			dimenY = DensityUtils.dpToPx(context, i);
			i = dimenW;
			dimenW = DensityUtils.dpToPx(context, i);
			i = dimenZ;
			dimenZ = DensityUtils.dpToPx(context, i);
			i = dimenAa;
			dimenAa = DensityUtils.dpToPx(context, i);
			i = dimenAb;
			dimenAb = DensityUtils.dpToPx(context, i);
			i = dimenX;
			dimenX = DensityUtils.dpToPx(context, i);
			i = dimenAc;
			dimenAc = DensityUtils.dpToPx(context, i);
			i = dimenAd;
			dimenAd = DensityUtils.dpToPx(context, i);
			i = dimenAe;
			dimenAe = DensityUtils.dpToPx(context, i);
			i = dimenAf;
			dimenAf = DensityUtils.dpToPx(context, i);
			i = dimenAg;
			dimenAg = DensityUtils.dpToPx(context, i);
			i = dimenAh;
			dimenAh = DensityUtils.dpToPx(context, i);
			// Adding 0.5 before truncating rounds to the nearest integer. For example, a density
			// of 1.5 gives 2 and 2.75 gives 3.
			displayDensity = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
			// These values are already in pixels, so they are not converted.
			fullWidth = context.getResources().getDisplayMetrics().widthPixels;
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
			// keep the shorter side as the width
			if (fullWidth > screenHeight)
			{
				int k = screenHeight;
				screenHeight = fullWidth;
				fullWidth = k;
			}
			i = dimenAj;
			dimenAj = DensityUtils.dpToPx(context, i);
			initialized = true;
		}
	}
}
