package com.calrifen.beans.organization;

import com.google.gson.annotations.SerializedName;

/**
 * The contact-support link of the branding: shown only when visible, with its title and href.
 */
public class ContactSupportSection {

	@SerializedName("visible")
	private boolean visible;
	@SerializedName("title")
	private String title;
	@SerializedName("href")
	private String href;

	public boolean isVisible() {
		return visible;
	}

	public String getTitle() {
		return title;
	}

	public String getHref() {
		return href;
	}
}
