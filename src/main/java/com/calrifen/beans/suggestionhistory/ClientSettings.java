/*
 * Gson-mapped client settings holding a single disclaimer string, made Parcelable so it can travel
 * inside OrganizationProfile's Parcel. writeToParcel and the Parcel constructor each handle just
 * that one string, so the two stay in step.
 */
package com.calrifen.beans.suggestionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClientSettings implements Parcelable{
	
	@SerializedName("disclaimer")
	private String disclaimer;

	public ClientSettings() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.disclaimer);
	}
	
	protected ClientSettings(Parcel in) {
        // Reads back the one string written by writeToParcel; a null disclaimer round-trips as
        // null.
        this.disclaimer = in.readString();
    }
	
	public static final Parcelable.Creator<ClientSettings> CREATOR = new Parcelable.Creator<ClientSettings>() {
		@Override
		public ClientSettings createFromParcel(Parcel source) {
			return new ClientSettings(source);
		}
		@Override
		public ClientSettings[] newArray(int size) {
			return new ClientSettings[size];
		}
	};

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}
}
