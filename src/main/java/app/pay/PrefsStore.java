package app.pay;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore
{
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsStore(Context paramContext, String paramString)
	{
		context = paramContext;
		// Mode 0 is the private mode, so only this app can read the file.
		prefs = context.getSharedPreferences(paramString, 0);
		editor = prefs.edit();
	}

	public final String getString(String key)
	{
		// Returns null when the key has never been saved.
		return prefs.getString(key, null);
	}

	public final void saveString(String key, String val)
	{
		editor = prefs.edit();
		editor.putString(key, val);
		// commit() writes synchronously, so the value is on disk before this method returns.
		editor.commit();
	}
}
