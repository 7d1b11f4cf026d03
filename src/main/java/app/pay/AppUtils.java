/*
 * Shared static settings plus helpers for reading bitmaps from assets, parsing text into dates and
 * integers, and rolling a percentage chance. Every field is static and mutable, so any class in
 * the process reads and writes the same values. The helpers are independent of one another except
 * that both parsers first screen their input with isBlank.
 */
package app.pay;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.DataInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class AppUtils {
    /**
     * Static fields start at these values each time the process starts, and any class can change
     * them at run time.
     */
    public static int playMinutes = 0;
    public static int jingType = 1;
    public static int godType = 1;
    public static int lastResult = 0;
    public static boolean debugEnabled = false;
    public static int pageSize = 1;
    public static int alwaysLight = 1;
    public static String readJingTime = "";
    public static String shareText = "我正在使用#鬼魂探测器#安卓手机版。下载地址：http://www.download.example/app.apk";
    public static boolean premiumUnlocked = false;
    public static int retryLimit = 5;
    public static String initFailMessage = "支付初始化失败,请连接网络后重试!";
    public static String cipherKey = "YOUR_CIPHER_KEY_";
    public static String cipherIv = "YOUR_CIPHER_IV__";

    /**
     * Reads one image packed at a byte offset inside an asset: it skips to the offset, reads a
     * four-byte length, then exactly that many bytes. Any exception returns null instead of a
     * bitmap.
     */
    public static Bitmap loadBitmapAtOffset(Context context, String assetName, long offset) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream;
        byte[] buffer;
        try {
            inputStream = assetManager.open(assetName);
            inputStream.skip(offset);
            // The image data is preceded by its length as a big-endian 32-bit integer.
            buffer = new byte[(inputStream.read() & 255) << 24 | (inputStream.read() & 255) << 16 | (inputStream.read() & 255) << 8 | inputStream.read() & 255];
            // readFully blocks until the whole buffer is filled or throws at end of stream, unlike
            // a plain read, which may return fewer bytes.
            new DataInputStream(inputStream).readFully(buffer);
            inputStream.close();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
            return null;
        }
        // BitmapFactory returns null when the bytes do not decode as an image, so callers must
        // handle null from both paths.
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    /**
     * Decodes a whole asset file as one image; on any failure the error is logged and null is
     * returned.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetName) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getAssets().open(assetName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.getMessage());
        }
        return bitmap;
    }

    /**
     * True for null, for whitespace only, or for the literal word null in any case, so " NULL "
     * counts as blank.
     */
    public static boolean isBlank(String value) {
        return value == null || "".equals(value.trim()) || "null".equals(value.trim().toLowerCase());
    }

    /**
     * Returns null for blank text or text the pattern cannot parse. The format keeps its default
     * lenient mode, so out-of-range fields may roll over rather than fail.
     */
    public static Date parseDate(String dateText, String pattern) {
        Date date = null;
        if (!isBlank(dateText)) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                date = sdf.parse(dateText);
            } catch (Exception e) {
            }
        }
        return date;
    }

    /**
     * Trims before parsing, so " 42 " gives 42; blank or non-numeric text such as "4x" returns the
     * given default.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (!isBlank(value)) {
            try {
                defaultValue = Integer.parseInt(value.trim());
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public static boolean isValidDate(String text, String pattern) {
        boolean valid = false;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Strict mode makes impossible values such as month 13 throw, so they are reported as
        // invalid instead of rolled into the next year.
        sdf.setLenient(false);
        try {
            sdf.parse(text);
            valid = true;
        } catch (Exception e) {
        }
        return valid;
    }

    /**
     * Returns true with a probability of threshold percent: the roll is 1 to 100 inclusive.
     */
    public static boolean rollChance(int threshold) {
        Random random = new Random();
        int value = random.nextInt(100) + 1;
        // Example: threshold 30 is true for the 30 rolls 1 through 30. A threshold of 0 or below
        // is never true, and 100 or above is always true.
        return value - threshold <= 0;
    }
}
