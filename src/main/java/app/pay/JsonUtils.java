package app.pay;

import org.json.JSONObject;

final class JsonUtils
{
	/**
	 * The string under key, or null when the object or the key is missing or holds null.
	 */
	static String get(JSONObject json, String key)
	{
		if (json == null || json.isNull(key))
			return null;
		return json.optString(key, null);
	}
}
