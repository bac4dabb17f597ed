/*
 * A synced state entry that adds the state document, carried as a Base64 string, along with its
 * content encoding and content type. The base fields come from StateToSync.
 */
package com.calrifen.sync.tincan;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public class StateChanged extends StateToSync
{

	@SerializedName("document")
	String contentBase64String;
	@SerializedName("contentEncoding")
	String contentEncoding;
	@SerializedName("contentType")
	String contentType;


	/**
	 * Returns null when the stored string is null or empty. Otherwise it decodes the string with
	 * Android's Base64 in DEFAULT mode, which throws IllegalArgumentException on malformed Base64.
	 */
	public byte[] getDecodedBase64StringByte()
	{
		if (TextUtils.isEmpty(contentBase64String))
		{
			return null;
		}
		return Base64.decode(getContentBase64String(), Base64.DEFAULT);
	}


	public String getContentBase64String()
	{
		return contentBase64String;
	}

	public String getContentEncoding()
	{
		return contentEncoding;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentBase64String(String contentBase64String)
	{
		this.contentBase64String = contentBase64String;
	}

	public void setContentEncoding(String contentEncoding)
	{
		this.contentEncoding = contentEncoding;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
}
