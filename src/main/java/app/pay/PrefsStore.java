/*
 * Wraps one private SharedPreferences file, named by the caller, with string reads and writes that
 * are committed one by one.
 */
package app.pay;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore
{
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsStore(Context context, String name)
	{
		this.context = context;
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public final String getString(String key)
	{
		// Gives null when the key has never been saved.
		return prefs.getString(key, null);
	}

	public final void saveString(String key, String val)
	{
		// Gets a fresh editor for each save; commit() writes to disk synchronously, and its
		// boolean result is discarded.
		editor = prefs.edit();
		editor.putString(key, val);
		editor.commit();
	}
}
