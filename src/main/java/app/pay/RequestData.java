package app.pay;

import java.util.HashMap;

public final class RequestData
{
	int type;
	String name;
	public HashMap params;
	byte body[];

	public RequestData(int paramInt, String paramString, byte[] paramArrayOfByte)
	{
		this.type = paramInt;
		this.name = paramString;
		this.params = null;
		this.body = paramArrayOfByte;
	}

	public RequestData(String paramString)
	{
		// This constructor always sets the type to 1 and leaves the body empty.
		this.type = 1;
		this.name = paramString;
		this.params = null;
		this.body = null;
	}

	public final void setBody(String paramString)
	{
		// A null argument leaves any existing body unchanged. getBytes() uses the platform's
		// default charset.
		if (paramString != null)
			this.body = paramString.getBytes();
	}
}
