/*
 * Profile screen that hosts two child lists, recent history and certificates, and rearranges
 * itself from the item counts they report. onCreateView inflates the binding, then installs both
 * children with this fragment as their count listener. Each count callback stores its number and
 * calls updateLayout, which picks one of four arrangements from the pair.
 * EvteLixApplication.tablet changes the header text, the action bar title and how the user name is
 * shown. onResume fills the header from authSession's profile when one exists.
 */
package app.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrifen.beans.Profile;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.NxBaseActivity;
import com.nornetor.newadvantagenx.certificates.CertificatesFragment;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.profile.ProfileFragment;

import ui.binding.ProfileFragmentBinding;
import app.downloads.BrandingColorUtils;
import counts.CountViews;
import app.util.DeviceUtils;
import hosts.DownloadHost;
import hosts.ItemFactory;

public class ProfileDashboardFragment extends ProfileFragment implements RecentFragment.CountListener, CertificatesFragment.CountListener {
	protected DownloadHost downloadListener;
	protected ItemFactory baseActivity;
	private ProfileFragmentBinding binding;
	/**
	 * Both counts start at 0, so until the callbacks arrive updateLayout treats the screen as
	 * empty.
	 */
	private int recentCount;

	private int certCount;

	/**
	 * Needs binding to be set, so it must run after inflation. Each child gets its own transaction
	 * and back stack entry. On tablets the "view all" text is blanked and no click handler is set.
	 */
	private void setupChildFragments() {
		final RecentFragment recentFragment = new RecentFragment();
		final CertificatesFragment certFragment = CertificatesFragment.newInstance(true);
		recentFragment.setCountListener(this);
		certFragment.setCountListener(this);
		getChildFragmentManager().beginTransaction()
				.replace(R.id.recent_fragment_container, recentFragment)
				.addToBackStack(null)
				.commit();
		getChildFragmentManager().beginTransaction()
				.replace(R.id.cert_fragment_container, certFragment)
				.addToBackStack(null)
				.commit();
		binding.recentTitlesCount.setText(EvteLixApplication.tablet ? "" : getResources().getString(R.string.recent_view_all));
		if (!EvteLixApplication.tablet) {
			binding.recentTitlesCount.setOnClickListener(this::openRecentHistory);
		}
	}

	private void openRecentHistory(final View v) {
		// Throws ClassCastException if the host activity is not an NxBaseActivity.
		final NxBaseActivity mobileMainActivity = (NxBaseActivity) getActivity();
		mobileMainActivity.onRefresh();
	}

	private void setViewWidth(final View view, final int width) {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		// setLayoutParams is what makes the view lay out again with the new width; changing params
		// alone would not.
		view.setLayoutParams(params);
	}

	/**
	 * Picks one of four layouts from the two counts. It is skipped while getView() is null, because the
	 * recent-only branch reads its width.
	 */
	private void updateLayout() {
		if (getView() == null) return;
		final FrameLayout recentFragmentContainer = binding.recentFragmentContainer;

		// Neither list has items: the empty image and message are shown.
		if (recentCount == 0 && certCount == 0) {
			binding.emptyViewImg.setImageResource(R.drawable.ic_empty_hc);
			binding.emptyViewText.setVisibility(View.VISIBLE);
			binding.emptyViewText.setText(R.string.profile_screen_empty);
		} else if (certCount == 0) {
			binding.emptyViewImg.setImageResource(R.drawable.ic_watch_profile);
			binding.emptyViewText.setVisibility(View.GONE);
			binding.certFragmentContainer.setVisibility(View.VISIBLE);
		} else if (recentCount == 0) {
			setViewWidth(binding.recentFragmentScroll, ViewGroup.LayoutParams.WRAP_CONTENT);
			binding.certFragmentContainer.setVisibility(View.GONE);
			final int width = getView().getWidth();
			setViewWidth(binding.recentTopContainer, width / 2);
			recentFragmentContainer.setPadding(0, 0, 0, 0);
		} else {
			binding.certFragmentContainer.setVisibility(View.VISIBLE);
			setViewWidth(binding.recentTopContainer, 0);
			setViewWidth(binding.recentFragmentScroll, ViewGroup.LayoutParams.MATCH_PARENT);
			recentFragmentContainer.setPadding(0, 0, -getResources().getDimensionPixelSize(R.dimen.item_margin), 0);
		}
	}

	/**
	 * On handsets the name is the full name when prefersFullName() is true, and otherwise the
	 * mailbox. An empty mailbox falls back to the full name, so first "Ana", last "Ruiz" gives
	 * "Ana Ruiz". On tablets the name line shows the mailbox, or "", and the email line shows the
	 * full name.
	 */
	private void bindProfile(final Profile profile) {
		if (!EvteLixApplication.tablet) {
			if (DeviceUtils.prefersFullName()) {
				binding.profileHeaderLayout.userName.setText(profile.getFirstName() + " " + profile.getLastName());
			} else {
				binding.profileHeaderLayout.userName.setText(TextUtils.isEmpty(profile.mailbox) ? profile.getFirstName() + " " + profile.getLastName() : profile.mailbox);
			}
		} else {
			binding.profileHeaderLayout.userName.setText(TextUtils.isEmpty(profile.mailbox) ? "" : profile.mailbox);
			binding.profileHeaderLayout.userEmail.setText(profile.getFirstName() + " " + profile.getLastName());
		}
	}


	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Either failed cast lands in the same catch and is rethrown with one message.
		try {
			downloadListener = (DownloadHost) activity;
			baseActivity = (NxBaseActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement DownloadContentListener and Fragment must  implement TagTileListener");
		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is not attached to container here, since the fragment manager adds the returned
		// root itself.
		binding = ProfileFragmentBinding.inflate(inflater, container, false);
		setupChildFragments();
		showProfileImage(binding.profileHeaderLayout.userAvatar);
		setImageClickListener(binding.profileHeaderLayout.editPhotoButton);
		// A header color of 0 leaves the label's layout color unchanged.
		if (BrandingColorUtils.getHomeHeaderColor(authSession) != 0) {
			binding.recentTitlesLabel.setTextColor(BrandingColorUtils.getHomeHeaderColor(authSession));
		}
		return binding.getRoot();
	}

	@Override
	public void onCountChanged(final int count) {
		recentCount = count;
		updateLayout();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Shows the action bar title again on tablets after onResume hid it.
		final AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity != null && EvteLixApplication.tablet) {
			activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		}

	}

	@Override
	public void onCountChanged2(final int count) {
		certCount = count;
		final FrameLayout recentFragmentContainer = binding.recentFragmentContainer;
		// The visibility of the recent container, the count text, the label and the empty view
		// follows the certCount value. Zero or negative counts as empty.
		recentFragmentContainer.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
		if (EvteLixApplication.tablet) {
			// CountViews writes the count only on tablets, where setupChildFragments left this
			// text blank.
			CountViews.setCount(binding.recentTitlesCount, count, 0);
		}

		binding.emptyProfileView.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
		binding.recentTitlesCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
		binding.recentTitlesLabel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		updateLayout();
	}

	@Override
	public void onResume() {
		super.onResume();
		final AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity != null && EvteLixApplication.tablet) {
			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		final Profile profile = authSession.getProfile();
		// With no profile in the session the header keeps its current text.
		if (profile != null) {
			bindProfile(profile);
		}
	}

}
