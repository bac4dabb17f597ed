/*
 * Header view whose constructor passes the activity, fragment and listener to BaseProfileHeader
 * and ignores refreshAccountStatus.
 */
package app.profile;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import profileheader.BaseProfileHeader;
import profileheader.ProfileEventListener;

public class ProfileHeaderView extends BaseProfileHeader {
	public ProfileHeaderView(final Activity activity, final Fragment fragment, final boolean refreshAccountStatus, final ProfileEventListener profileEventListener) {
		super(activity, fragment, profileEventListener);
	}
}
