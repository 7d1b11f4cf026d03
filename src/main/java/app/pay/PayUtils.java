package app.pay;

import android.content.Context;
import android.graphics.Paint;

import com.unionpay.uppay.PayActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PayUtils
{
	private static int traceCounter = 0;

	/** The payment context of the host activity. */
	public static PayContext getPayContext(Context context)
	{
		return (PayContext) ((PayActivity) context).b();
	}

	public static boolean isEmpty(String value)
	{
		return value == null || value.trim().length() == 0;
	}

	/**
	 * Keeps the digits and the decimal point of an amount, e.g. "1,000.00 CNY" gives "1000.00".
	 * Null stays null.
	 */
	public static String cleanAmount(String amount)
	{
		return amount == null ? null : amount.replaceAll("[^0-9.]", "");
	}

	/** An amount with two decimals, e.g. "12.5" gives "12.50". */
	public static String formatAmount(String amount)
	{
		return String.format(Locale.US, "%.2f", Float.parseFloat(cleanAmount(amount)));
	}

	/** The time as yyyyMMddHHmmss, the form of the request's submit time. */
	public static String currentTime()
	{
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	/**
	 * Shows a yyyyMMddHHmmss time as "yyyy-MM-dd HH:mm:ss". Other text is shown as it is, null as
	 * nothing.
	 */
	public static String formatTime(String time)
	{
		if (time == null)
			return "";
		try
		{
			SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
			in.setLenient(false);
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(in.parse(time));
		}
		catch (ParseException e)
		{
			return time;
		}
	}

	/** A new six-digit trace number for each engine request. */
	public static synchronized String newTraceNo()
	{
		traceCounter = (traceCounter % 999999) + 1;
		return String.format(Locale.US, "%06d", traceCounter);
	}

	/** Keeps only printable ASCII, as the engine's protocol takes. */
	public static String sanitize(String value)
	{
		return value == null ? "" : value.replaceAll("[^\\x20-\\x7E]", "").trim();
	}

	/** The stroke that tables draw their border and separators with. */
	public static Paint createPaint()
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1.0F);
		return paint;
	}
}
