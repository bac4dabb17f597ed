/*
 * Manages the photo on the profile screen: it loads the image from the server, opens an editor or
 * picker on tap, and uploads or deletes through ProfilePresenter. The presenter lives from
 * onCreateView to onDestroyView. A content observer on the profile titles history is active
 * between onResume and onPause. A picked photo flows from ProfileHeaderView through onImagePicked
 * to the presenter, whose success callback onPhotoStatusChanged reloads the image.
 */
package com.nornetor.newadvantagenx.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.di.BaseFragment;
import app.util.DeviceUtils;
import base.ResourceDao;

import com.bumptech.glide.Glide;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.history.RecentFragment;
import com.nornetor.newadvantagenx.services.EvteLixService;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nornetor.newadvantagenx.data.Schema;

import app.util.PhotoUtils;

import app.profile.ProfileHeaderView;
import app.profile.EditPhotoDialog;
import app.profile.EditPhotoListener;
import app.profile.PhotoStatusListener;

/**
 * User profile screen fragment
 */
public class ProfileFragment extends BaseFragment implements PhotoStatusListener, EditPhotoListener {

    public ProfilePresenter presenter;
    private String imagePath = "";
    private ImageView profileImageView;
    private ProfileHeaderView imagePicker;

    /**
     * On any change to the profile titles history, it refreshes the recent titles and starts
     * EvteLixService with the certificates action.
     */
    private final ResourceDao profileObserver = new ResourceDao(Schema.ProfileTitlesHistoryColumns.uri) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            RecentFragment.requestTitles(getActivity(), isTablet());
            Intent userInfoIntent = new Intent(getActivity(), EvteLixService.class);
            userInfoIntent.setAction("com.nornetor.herbalife.ACTION.MSG_GET_USER_CERTIFICATES");
            getActivity().startService(userInfoIntent);
        }
    };

    /**
     * A cancelled pick arrives as null and changes nothing. Otherwise the picked image is resolved
     * to a local path tagged profile, stored as a bitmap, and that path is sent to the presenter
     * for upload.
     */
    private void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        imagePath = PhotoUtils.getPathFromUri(getActivity(), uri, "profile");
        PhotoUtils.storeBitmap(getActivity(), Uri.parse(imagePath));
        presenter.updateProfilePhoto(imagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the picker only after onTakePhotoSelected has created it. The picker takes
        // resultCode before requestCode.
        if (imagePicker != null)
            imagePicker.handleResult(resultCode, requestCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new ProfilePresenter(getActivity());
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        profileObserver.unregister(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the observer fires only while the screen is
        // in the foreground. The image is also reloaded on every resume.
        profileObserver.register(getActivity());
        loadProfileImage(getActivity(), profileImageView);
    }


    @Override
    public void onPhotoStatusChanged(boolean isSuccess, boolean isPhotoRemoved) {
        if (isSuccess) {
            // A failed update leaves the current image in place. A success reloads it from the
            // server, which shows the new photo because loading bypasses every cache.
            imagePath = "";
            loadProfileImage(getActivity(), profileImageView);
        }
    }

    @Override
    public void onTakePhotoSelected() {
        // The pending flag raised here is cleared by the next loadProfileImage call.
        EvteLixApplication.getInstance(getActivity()).setPending(true);
        imagePicker = new ProfileHeaderView(getActivity(), this, false, uri -> onImagePicked(uri));
        imagePicker.open(true);
    }

    public void showProfileImage(ImageView settingsImageProfile) {
        profileImageView = settingsImageProfile;
        profileImageView.setOnClickListener(this::onProfileImageTap);
        loadProfileImage(getActivity(), profileImageView);
    }

    /**
     * Memory and disk caching are both disabled, so every call fetches the current image again.
     * The empty picture shows while loading and on failure.
     */
    public void loadProfileImage(Context context, ImageView profileImageView) {
        EvteLixApplication application = EvteLixApplication.getInstance(context);
        // The image URL is fixed. The request carries the Authorization header from
        // authSession.
        String url = application.getComponent().getApiClient().getUrls().getNxBasePath() + "nxfiles/profile-image";
        LazyHeaders modelFiles = new LazyHeaders.Builder()
                .addHeader("Authorization", authSession.getAuthHeader()).build();
        GlideUrl glideUrl = new GlideUrl(url, modelFiles);

        Glide.with(context)
                .load(glideUrl)
                .thumbnail(0.5f)
                .placeholder(R.drawable.pic_empty)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.pic_empty)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(profileImageView);
        // Runs as soon as the request is queued, because Glide loads asynchronously, not when the
        // image arrives.
        EvteLixApplication.getInstance(getActivity()).setPending(false);
    }

    /**
     * Profiles without autoLogin go to the full-screen editor. autoLogin profiles get the photo
     * dialog, which reports back through this fragment's onTakePhotoSelected and
     * onRemovePhotoSelected.
     */
    public void openImageEditor() {
        if (!authSession.getProfile().autoLogin) {
            EditProfilePhotoActivity.Companion.start(getContext(), false);
        } else {
            EditPhotoDialog dialogFragment = new EditPhotoDialog();
            dialogFragment.show(getParentFragmentManager().beginTransaction(), "EditPhotoDialogFragment");
            dialogFragment.setListener(this);
        }
    }

    private void onProfileImageClick(View v) {
        openImageEditor();
    }

    private void onProfileImageTap(View v) {
        openImageEditor();
    }


    /**
     * Binds the same editor action as showProfileImage, but without storing the view or loading an
     * image.
     */
    public void setImageClickListener(ImageView profileImageView) {
        profileImageView.setOnClickListener(this::onProfileImageClick);
    }

    @Override
    public void onRemovePhotoSelected() {
        presenter.deleteProfileImage();
    }
}
