/*
 * Handset profile screen that shows only the recent-history child list, plus a menu with logout
 * and settings. The fragment registers itself as the child's count listener, and each count it
 * reports toggles the list or the empty view. Each time the screen resumes it binds the session
 * profile, or goes back when none exists.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrifen.beans.Profile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.profile.ProfileFragment;
import com.nornetor.newadvantagenx.settings.SettingsHandsetActivity;

import ui.binding.ProfileFragmentBinding;
import app.downloads.BrandingColorUtils;
import app.util.DeviceUtils;
import hosts.DownloadHost;
import hosts.ItemFactory;

public class ProfileHandsetFragment extends ProfileFragment implements RecentFragment.CountListener {

	protected DownloadHost downloadListener;

	protected ItemFactory baseActivity;

	private ProfileFragmentBinding binding;

	/**
	 * Needs binding, so onCreateView calls it only after inflation. It shows the divider, installs
	 * the recent list with its own back stack entry and wires "view all" to openRecentHistory.
	 */
	private void setupRecentFragment() {
		binding.recentDividerView.setVisibility(View.VISIBLE);
		final RecentFragment recentFragment = new RecentFragment();
		recentFragment.setCountListener(this);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.recent_fragment_container, recentFragment)
				.addToBackStack(null)
				.commit();
		binding.recentTitlesCount.setText(getResources().getString(R.string.recent_view_all));
		binding.recentTitlesCount.setOnClickListener(this::openRecentHistory);
	}

	private void openRecentHistory(final View v) {
		// Throws ClassCastException if the host is not an NxBaseActivity.
		final NxBaseActivity mobileMainActivity = (NxBaseActivity) getActivity();
		mobileMainActivity.onRefresh();
	}

	/**
	 * The mailbox is shown unless prefersFullName() is true or the mailbox is empty. In either of
	 * those cases the first and last names are shown, joined by one space.
	 */
	private void bindProfile(final Profile profile) {
		if (DeviceUtils.prefersFullName()) {
			binding.profileHeaderLayout.userName.setText(profile.getFirstName() + " " + profile.getLastName());
		} else {
			binding.profileHeaderLayout.userName.setText(TextUtils.isEmpty(profile.mailbox) ? profile.getFirstName() + " " + profile.getLastName() : profile.mailbox);
		}
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Both casts share one try, so either failure is rethrown with the same message.
		try {
			downloadListener = (DownloadHost) activity;
			baseActivity = (NxBaseActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement DownloadContentListener and Fragment must  implement TagTileListener");
		}
	}

	/**
	 * Runs only because onCreateView calls setHasOptionsMenu(true).
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.menu_profile_screen, menu);
		// The null check keeps the menu working if the inflated menu has no logout item.
		// Visibility follows menuPresenter.isLogoutEnabled().
		final MenuItem item = menu.findItem(R.id.action_log_out);
		if (item != null) {
			item.setVisible(menuPresenter.isLogoutEnabled());
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreateView(inflater, container, savedInstanceState);
		binding = ProfileFragmentBinding.inflate(inflater, container, false);
		setupRecentFragment();
		showProfileImage(binding.profileHeaderLayout.userAvatar);
		setImageClickListener(binding.profileHeaderLayout.editPhotoButton);
		if (BrandingColorUtils.getHomeHeaderColor(authSession) != 0) {
			binding.recentTitlesLabel.setTextColor(BrandingColorUtils.getHomeHeaderColor(authSession));
		}
		return binding.getRoot();
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == R.id.action_log_out) {
			// Logout needs the host to be an EvteLixHandsetActivity. Any other host throws a
			// ClassCastException here.
			final EvteLixHandsetActivity activity = (EvteLixHandsetActivity) getActivity();
			activity.logout2();
			return true;
		} else if (itemId == R.id.action_settings) {
			final Intent intent = new Intent(getActivity(), SettingsHandsetActivity.class);
			startActivity(intent);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setInitialSavedState(final Fragment.SavedState state) {
		super.setInitialSavedState(state);
	}

	/**
	 * Zero or negative counts hide the list and "view all" and show the empty view. Positive
	 * counts do the reverse.
	 */
	@Override
	public void onCountChanged2(final int count) {
		binding.recentFragmentContainer.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
		binding.recentTitlesCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
		binding.recentEmptyView.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResume() {
		// Called before super.onResume(), so the flag is false before the base class resumes.
		EvteLixApplication.getInstance(getActivity()).updateReady(false);
		super.onResume();
		final Profile profile = authSession.getProfile();
		// A missing profile closes the screen through the back action instead of binding empty
		// text.
		if (profile == null) {
			getActivity().onBackPressed();
		} else {
			bindProfile(profile);
		}
	}

}
