/*
 * Carries a request's type code, name, optional params map and raw body bytes.
 */
package app.pay;

import java.util.HashMap;

public final class RequestData
{
	int type;
	String name;
	public HashMap params;
	byte body[];

	public RequestData(int type, String name, byte[] body)
	{
		this.type = type;
		this.name = name;
		this.params = null;
		this.body = body;
	}

	public RequestData(String name)
	{
		// This name-only constructor always uses type 1 and leaves body empty.
		this.type = 1;
		this.name = name;
		this.params = null;
		this.body = null;
	}

	public final void setBody(String text)
	{
		// A null argument leaves the current body unchanged; getBytes() encodes with the platform
		// default charset.
		if (text != null)
			this.body = text.getBytes();
	}
}
