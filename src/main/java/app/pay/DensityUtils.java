/*
 * Screen and platform helpers: the display width in pixels, dp-to-pixel conversion, and the
 * numeric part of the Android release string.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class DensityUtils {
	
	public final static int getScreenWidth(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		// Returns -1 when the activity has no window manager.
		if( wm == null )
			return -1;
		
		Display display =wm.getDefaultDisplay(); 
		return display.getWidth();
	}

	public final static int dpToPx(Context context, float dp) {
		final float scale =  context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 6 dp at density 2.75 gives
		// 16.5 + 0.5, so 17 px.
		return (int) ( dp * scale + 0.5f);
	}
	
	/**取得客户的手机的版本信息**/
	public static String getSystemVersion() {
		String osVersion = Build.VERSION.RELEASE;
		if (osVersion != null) {
			final int length = osVersion.length();

			// Finds the first digit, then extends over digits and dots. A dot just before the
			// stopping character is dropped: "4.x" yields "4" and "4.4.2-rc" yields "4.4.2". A dot
			// ending the whole string is kept, and a string without any digit gives null.
			int bestStart = -1;
			for (int start = 0; start < length; start++) {
				char c = osVersion.charAt(start);
				if (Character.isDigit(c)) {
					bestStart = start;
					break;
				}
			}

			if (bestStart != -1) {
				int bestEnd;
				for (bestEnd = bestStart; bestEnd < length; bestEnd++) {
					char c = osVersion.charAt(bestEnd);
					if (Character.isDigit(c) || c == '.') {
						continue;
					} else if (osVersion.charAt(bestEnd - 1) == '.') {
						bestEnd--;
					}
					break;
				}
				osVersion = osVersion.substring(bestStart, bestEnd);
			} else {
				osVersion = null;
			}
		}
		return osVersion;
	}

}
