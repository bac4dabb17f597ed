/*
 * Header and button colour strings of one branded screen, read by Gson from the lowercase keys
 * "headercolour" and "buttoncolour"; both stay null when missing.
 */
package com.calrifen.beans.organization;

import com.google.gson.annotations.SerializedName;

public class BrandingColorSection {
	
	@SerializedName("headercolour")
	private String headerColour;
	@SerializedName("buttoncolour")
	private String buttonColour;
	
	public BrandingColorSection() {
		super();
	}

	public String getButtonColour() {
		return buttonColour;
	}

	public String getHeaderColour() {
		return headerColour;
	}


	
	
}
