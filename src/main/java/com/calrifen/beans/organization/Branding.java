/*
 * Gson-mapped branding settings of an organization: colour sections for the login, home and detail
 * screens, plus registration and support-contact sections. The registration and contact-support
 * getters return a new empty object when the JSON lacks that key. The three colour-section getters
 * have no fallback and can return null.
 */
package com.calrifen.beans.organization;

import com.google.gson.annotations.SerializedName;

public class Branding {
	@SerializedName("loginSection")
	private BrandingColorSection loginSection;
	
	@SerializedName("homeSection")
	private BrandingColorSection homeSection;
	
	@SerializedName("detailSection")
	private BrandingColorSection detailSection;
	
	@SerializedName("registrationSection")
	private RegistrationSection registrationSection;

	@SerializedName("contactSupportSection")
	private ContactSupportSection contactSupportSection;

	public Branding() {
		super();
	}

	public BrandingColorSection getDetailSection() {
		return detailSection;
	}

	public BrandingColorSection getHomeSection() {
		return homeSection;
	}

	public RegistrationSection getRegistrationSection() {
		// The fallback is not stored, so each call made without the key builds a separate
		// instance.
		if (registrationSection == null) {
			return new RegistrationSection();
		}
		return registrationSection;
	}

	public BrandingColorSection getLoginSection() {
		return loginSection;
	}

	public ContactSupportSection getContactSupportSection() {
		if (contactSupportSection != null) {
			return contactSupportSection;
		}
		return new ContactSupportSection();
	}

}
