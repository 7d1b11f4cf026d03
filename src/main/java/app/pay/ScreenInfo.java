/*
 * Holds static screen metrics and derives scale factors from the screen width. setScreenSize must
 * run first; until then the scale factors are 0 and the scaling helpers return 0.
 */
package app.pay;

public final class ScreenInfo {
	// Pixel width of the screen
	public static int screenWidth;
	// Pixel height of the screen.
	public static int screenHeight;
	// The scaling factor for density independent pixels
	public static float density;
	// 列的个数
	public static int columns;
	// 行的个数
	public static int rows;
	// 两列时，一个列的宽度
	public static int halfColumns;
	private static float widthScale;
	private static float heightScale;
	private static float halfScale;
	// 分辨率高于320*480时为true
	public static boolean isHighResolution = true;

	public static int scaleWidth(int pixels) {
		return Math.round(pixels * widthScale);
	}

	public static int scaleHeight(int pixels) {
		return Math.round(pixels * heightScale);
	}

	public static final void setScreenSize(int screenWidth_, int screenHeight_) {
		screenWidth = screenWidth_;
		screenHeight = screenHeight_;
		//两列排列
		columns = 2;
		//暂时行均为1
		rows = 1;

		// Scale is relative to a 480-pixel-wide layout, e.g. width 720 gives 1.5, so
		// scaleWidth(100) returns 150.
		widthScale = ScreenInfo.screenWidth / 480F;
		if (columns % 2 == 0) {
			halfColumns = (columns / 2);
		} else {
			halfColumns = (columns / 2 + 1);
		}

		heightScale = widthScale;
		halfScale = .5F * heightScale;

		ScreenInfo.density = widthScale;
		// A width of 320 or less, or a height of 480 or less, counts as low resolution, and
		// density then uses a 320 base, e.g. width 240 gives 0.75.
		if (screenWidth <= 320 || screenHeight <= 480) {
			// 320*480及以下为低分辨率
			isHighResolution = false;
			ScreenInfo.density = screenWidth / 320F;
		}
	}
	
	//适配屏幕
	public static int adjustForScreen(int position) {
		// Only exact widths 240 and 320 are adjusted, by 2 and 1 pixels respectively; any other
		// width returns position unchanged.
		if(screenWidth == 240 ){
			//240分辨率上，空间间距需要减2号
			position = position - 2;
		}else if(screenWidth == 320){
			//320分辨率，大小边框之间的空间减1
			position = position -1 ;
		}
		return position;
	}
}
