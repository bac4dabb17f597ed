/*
 * Runs the screen where the user replaces their own and their spouse's profile photo and submits
 * both for upload. A picked image is resolved to a file path, shown in a circular preview and
 * passed to face detection keyed by that path. The detection callbacks then set the matching
 * ProfilePhoto's accepted flag and refresh labels, button texts and the submit button. Submitting
 * sends both upload images through ProfilePresenter, and onPhotoStatusChanged handles the outcome.
 * The two ProfilePhoto objects are the shared state that every refresh helper reads.
 */
package com.nornetor.newadvantagenx.profile

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import com.nornetor.newadvantagenx.NxBaseActivity
import ui.binding.ActivityEditProfilePhotoBinding
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.mlkit.vision.face.Face
import app.profile.FaceDetector
import app.profile.PhotoStatusListener
import app.profile.ProfileHeaderView
import app.profile.ProfilePhoto
import app.util.PhotoUtils
import java.io.File

/**
 * Edit profile photo screen.
 */
class EditProfilePhotoActivity : NxBaseActivity(), PhotoStatusListener, FaceDetector.FaceDetectorListener,
    View.OnClickListener {

    override fun checkPrivacyConsent() {
    }

    /**
     * Reached from taps on spousePhotoContainer and from the disclaimer's remove button; both
     * discard only the spouse photo.
     */
    override fun onClick(v: View?) {
        resetPhotos()
    }

    private var showExitButton: Boolean = false
    private lateinit var presenter: ProfilePresenter
    private var photoPicker: ProfileHeaderView? = null
    private lateinit var binding: ActivityEditProfilePhotoBinding

    private var userPhotoState: ProfilePhoto = ProfilePhoto()
    private var spousePhotoState: ProfilePhoto = ProfilePhoto()

    /**
     * Runs face detection and reports back through this activity's FaceDetectorListener callbacks,
     * using the image path as the id.
     */
    private val bitmapCache: FaceDetector = FaceDetector(this)

    companion object {
        private const val REQUEST_CODE_SHOW_EXIT_BUTTON: String = "show_exit_btn"

        // The flag is read back in onCreate and decides whether onPrepareOptionsMenu shows the
        // exit item.
        fun start(context: Context, showExitBtn: Boolean) {
            val intent = Intent(context, EditProfilePhotoActivity::class.java).apply {
                putExtra(REQUEST_CODE_SHOW_EXIT_BUTTON, showExitBtn)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is attached here and detached in onDestroy, so the presenter holds the activity
        // only for its lifetime.
        presenter = ProfilePresenter(this)
        presenter.attachView(this)

        binding = ActivityEditProfilePhotoBinding.inflate(layoutInflater)
        showExitButton = intent.getBooleanExtra(REQUEST_CODE_SHOW_EXIT_BUTTON, false)

        // setContentView comes before setupToolbar, and supportActionBar must be non-null
        // afterwards or the !! calls throw.
        setContentView(binding.root)
        setupToolbar()

        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setTitle(R.string.edit_photo_activity_label)

        updateSubmitButton()

        binding.userName.text = "${authModel.profile.firstName} ${authModel.profile.lastName}"

        val disclaimer = binding.photoDisclaimer
        disclaimer.setAnimDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        disclaimer.setRemoveBtnListener(this)
        disclaimer.setDisclaimerAcceptedListener { onDisclaimerAccepted(it) }

        binding.takePhotoBtn.setOnClickListener(this::onTakePhotoClicked)
        binding.submitButton.setOnClickListener(this::onSubmitClicked)
        binding.selectPhotoBtn.setOnClickListener(this::onSelectPhotoClicked)
        binding.spousePhotoContainer.setOnClickListener(this)
        // With avatar = true the file path is ignored and the current server photo is fetched with
        // the auth header.
        loadPhotoInto(binding.userAvatar, "", true)
        setSpouseLabel(false)
        updateButtons()

        // The disclaimer panel is opened only while the profile flag is false;
        // onDisclaimerAccepted sets it once the user accepts.
        if (!authModel.profile.photoDisclaimerAccepted) {
            binding.photoDisclaimer.showError()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded only while a picker exists; launchPhotoPicker creates it, so
        // results before any pick are dropped.
        if (photoPicker != null) {
            photoPicker!!.handleResult(resultCode, requestCode, data)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val exitBtn = menu!!.findItem(R.id.action_menu_exit)
        exitBtn.isVisible = showExitButton

        // Alpha 225 of 255 leaves the tinted exit icon slightly translucent.
        exitBtn.icon?.let { tintDrawable(it, ContextCompat.getColor(this, R.color.secondary_dark), 225) }

        return super.onPrepareOptionsMenu(menu)
    }

    private fun tintDrawable(drawable: Drawable, @ColorInt color: Int, alpha: Int) {
        // mutate() gives this drawable its own state, so the tint and alpha don't leak to other
        // users of the same icon resource.
        drawable.mutate()
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        drawable.alpha = alpha
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_menu_exit -> logout2()
        }
        // Returns true for every item, so unhandled items are also treated as consumed.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_photo_screen, menu)
        return true
    }

    private fun getPhotoStatusText(isSpouse: Boolean, photoAccepted: Boolean): String {
        return when {
            // The same-owner case takes priority over the accepted flag, so a duplicate always
            // shows its own message.
            isSamePhotoOwner() -> getString(R.string.profile_and_spouse_photos_same)
            isSpouse -> if (photoAccepted) getString(R.string.spouse_photo_accepted)
                        else getString(R.string.spouse_photo_not_accepted)
            else -> if (photoAccepted) getString(R.string.profile_photo_accepted)
                    else getString(R.string.profile_photo_not_accepted)
        }
    }

    private fun launchPhotoPicker(isSpouse: Boolean, internalOnly: Boolean) {
        // Pending is set before the picker opens and is cleared in loadPhotoInto and
        // onPhotoStatusChanged.
        EvteLixApplication.getInstance(this).setPending(true)

        // The !! throws if the picker reports a null Uri.
        photoPicker = ProfileHeaderView(this, null, isSpouse) { uri -> onPhotoPicked(isSpouse, uri!!) }
        if (internalOnly) photoPicker!!.open(true) else photoPicker!!.open(false)
    }

    /**
     * Resolves the picked Uri to a file, updates the matching ProfilePhoto and preview, then
     * starts face detection, whose callbacks finish the flow.
     */
    private fun onPhotoPicked(isSpouse: Boolean, imageUri: Uri) {
        val imagePath = PhotoUtils.getPathFromUri(this, imageUri, if (isSpouse) "spouse" else "profile")
        // The size limit applies only to spouse photos: 5 * 1024 * 1024 = 5,242,880 bytes, so a
        // 6,000,000-byte spouse file is refused and its state stays unchanged.
        if (isSpouse && (imagePath != null && File(imagePath).length() > 5 * 1024 * 1024)) {
            val view = findViewById<View>(android.R.id.content)
            Snackbar.make(
                view, R.string.edit_photo_activity_max_spouse_photo_size,
                -1
            ).show()
            return
        }
        // An unresolvable Uri is dropped silently, with no message and no state change.
        if (imagePath == null) return
        val bp = PhotoUtils.storeBitmap(this, Uri.parse(imagePath))
        if (isSpouse) {
            spousePhotoState.path = imagePath
            loadPhotoInto(binding.spousePhotoView, spousePhotoState.path, false)
            spousePhotoState.realPhotoName = PhotoUtils.getFileName(this, imageUri)
            binding.spousePhotoContainer.visibility = View.VISIBLE
        } else {
            userPhotoState.path = imagePath
            userPhotoState.realPhotoName = PhotoUtils.getFileName(this, imageUri)
            loadPhotoInto(binding.userAvatar, userPhotoState.path, false)
        }
        binding.loadingView.visibility = View.VISIBLE
        // The path is passed as the image id, which isSpousePhoto later compares with
        // spousePhotoState.path to route the result.
        bitmapCache.detectFaces(bp, imagePath)
    }

    /**
     * Loads either the server profile image (avatar = true, authorised request) or a local file
     * into a circle-cropped view, with caching off so a changed photo is always re-read.
     */
    private fun loadPhotoInto(view: ImageView, filePath: String, avatar: Boolean) {
        val imageUrl = EvteLixApplication.getInstance(this).getComponent().getApiClient().getUrls()
            .nxBasePath + "nxfiles/profile-image"
        // An empty header is built for local files, but it is only used in the avatar branch.
        val authHeader: String = if (avatar) authModel.authHeader else ""
        Glide.with(this)
            .load(
                if (avatar)
                    GlideUrl(imageUrl, LazyHeaders.Builder().addHeader("Authorization", authHeader).build())
                else
                    filePath
            )
            .thumbnail(0.5f) // low res quality
            .placeholder(R.drawable.pic_empty) // on-loading placeholder
            .transition(DrawableTransitionOptions.withCrossFade()) // cross-fade transition
            .error(R.drawable.pic_empty) // for errors loading
            .centerCrop()
            .apply(RequestOptions.circleCropTransform())
            .skipMemoryCache(true) // skipping memory cache
            .diskCacheStrategy(DiskCacheStrategy.NONE) // no disk caching
            .into(view)
        // reset pending flag
        EvteLixApplication.getInstance(this).setPending(false)
    }

    private fun onTakePhotoClicked(view: View) {
        updateSubmitButton()
        launchPhotoPicker(isSpouse = false, internalOnly = true)
    }

    private fun onSubmitClicked(view: View) {
        // Does nothing unless at least one photo is usable; the loading overlay stays until
        // onPhotoStatusChanged hides it.
        if (userPhotoState.usable || spousePhotoState.usable) {
            binding.loadingView.visibility = View.VISIBLE
            presenter.updateProfileImages(userPhotoState.uploadImage, spousePhotoState.uploadImage)
        }
    }

    /**
     * Handles the upload outcome: nothing picked means reload the server avatar; both accepted
     * closes the screen; otherwise a short snackbar (-1 is LENGTH_SHORT) appears for each rejected
     * side and the local selection is cleared.
     */
    override fun onPhotoStatusChanged(userPhotoAccepted: Boolean, spousePhotoAccepted: Boolean) {
        EvteLixApplication.getInstance(this).setPending(false)
        binding.loadingView.visibility = View.GONE
        // With no local paths there is nothing to judge, so the current server photo is shown
        // again.
        if (!userPhotoState.hasPath && !spousePhotoState.hasPath) {
            loadPhotoInto(binding.userAvatar, userPhotoState.path, true)
            return
        }
        if (userPhotoAccepted && spousePhotoAccepted) {
            finish()
        } else {
            if (!userPhotoAccepted) {
                val view = findViewById<View>(android.R.id.content)
                Snackbar.make(
                    view, R.string.edit_photo_activity_update_photo_error,
                    -1
                ).show()
            }
            if (!spousePhotoAccepted) {
                val view: View = findViewById<View>(android.R.id.content)
                Snackbar.make(
                    view, R.string.edit_photo_activity_update_spouse_photo_error,
                    -1
                ).show()
            }
            // The paths are cleared before the button refresh, so both buttons go back to the take
            // text unless autoLogin keeps the user one on change.
            userPhotoState.path = ""
            spousePhotoState.path = ""
            setSpouseLabel(false)
            updateButtons()
            updateSubmitButton()
            binding.profilePhotoLabel.visibility = View.GONE
        }
    }

    /**
     * The accepted flag is set whenever detection completes, whatever the faces list holds, and
     * the preview is reloaded from the stored path.
     */
    override fun onFacesDetected(faces: List<Face>, imageId: String) {
        binding.loadingView.visibility = View.GONE
        val isSpouse = isSpousePhoto(imageId)
        if (isSpouse)
            spousePhotoState.accepted = true
        else
            userPhotoState.accepted = true
        if (isSpouse)
            loadPhotoInto(binding.spousePhotoView, spousePhotoState.path, false)
        else
            loadPhotoInto(binding.userAvatar, userPhotoState.path, false)
        binding.photoDisclaimer.hideError()
        updateButtons()
        // Only sides with a picked path get a status label, so an untouched side keeps its label
        // hidden.
        if (userPhotoState.path.isNotEmpty())
            updateStatusLabel(false, userPhotoState.usable)
        if (spousePhotoState.path.isNotEmpty())
            updateStatusLabel(true, spousePhotoState.usable)
        updateSubmitButton()
    }

    override fun onDetectionError(error: String, imageId: String) {
        binding.loadingView.visibility = View.GONE
        // The label is shown as not accepted before the flag is cleared; the submit button is
        // refreshed last, after the flag changes.
        updateStatusLabel(isSpousePhoto(imageId), false)
        updateButtons()
        if (isSpousePhoto(imageId))
            spousePhotoState.accepted = false
        else
            userPhotoState.accepted = false
        updateSubmitButton()
    }

    private fun onSelectPhotoClicked(view: View) {
        launchPhotoPicker(isSpouse = true, internalOnly = true)
    }

    private fun onDisclaimerAccepted(view: View) {
        authModel.profile.photoDisclaimerAccepted = true
    }

    /**
     * Clears only the spouse selection; the user photo is kept, and its label is redrawn because
     * the same-owner check may now give a different result.
     */
    private fun resetPhotos() {
        spousePhotoState.path = ""
        spousePhotoState.realPhotoName = ""
        setSpouseLabel(false)
        loadPhotoInto(binding.spousePhotoView, spousePhotoState.path, false)
        binding.spousePhotoContainer.visibility = View.GONE
        updateButtonText(binding.selectPhotoBtn, spousePhotoState.hasPath)
        if (userPhotoState.path.isNotEmpty()) updateStatusLabel(false, userPhotoState.usable)
        updateSubmitButton()
    }

    private fun isSamePhotoOwner(): Boolean {
        // Compares the original file names ignoring case, so "IMG_1.jpg" for both sides and
        // "img_1.JPG" for one count as the same photo.
        return spousePhotoState.realPhotoName.equals(userPhotoState.realPhotoName, ignoreCase = true)
    }

    private fun isSpousePhoto(path: String): Boolean {
        // The id from the detector is the image path, so a match with the spouse path means spouse
        // and any other value means user.
        return path == spousePhotoState.path
    }

    /**
     * The spouse side also shows or hides the spouse disclaimer text; for both sides the icon and
     * colour count as accepted only if the photo was accepted and isn't a same-owner duplicate.
     */
    private fun updateStatusLabel(isSpouse: Boolean, photoAccepted: Boolean) {
        val label: TextView = if (isSpouse) binding.spousePhotoLabel else binding.profilePhotoLabel

        if(isSpouse) {
            val spouseDisclaimerView: TextView = binding.spouseDisclaimer
            spouseDisclaimerView.visibility = if (!photoAccepted) View.VISIBLE else View.GONE
            spouseDisclaimerView.text = getString(R.string.spouse_photo_disclaimer_description)
        }

        label.visibility = View.VISIBLE
        label.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                if (photoAccepted && !isSamePhotoOwner())
                    R.drawable.ic_image_accepted
                else
                    R.drawable.ic_image_not_accepted
            ),
            null,
            null,
            null)
        label.text = getPhotoStatusText(isSpouse, photoAccepted)
        label.setTextColor(if (photoAccepted && !isSamePhotoOwner())
            ContextCompat.getColor(this, R.color.photo_profile_accepted)
        else
            ContextCompat.getColor(this, R.color.accent))
    }

    private fun updateSubmitButton() {
        // Enabled when either photo is usable and the two aren't the same file name, e.g. a usable
        // user photo and no spouse photo enables it.
        binding.submitButton.isEnabled = (userPhotoState.usable || spousePhotoState.usable) && !isSamePhotoOwner()
    }

    private fun updateButtons() {
        // autoLogin makes the user button read change even before a photo is picked.
        updateButtonText(binding.takePhotoBtn, userPhotoState.hasPath || authModel.profile.autoLogin)
        updateButtonText(binding.selectPhotoBtn, spousePhotoState.hasPath)
    }

    private fun updateButtonText(button: Button, hasPath: Boolean) {
        button.text =
            getString(if (!hasPath) R.string.edit_photo_dialog_take else R.string.edit_photo_dialog_change)
    }

    /**
     * When accepted is false the label shows the max spouse photo size text in red, and any status
     * icon is removed.
     */
    private fun setSpouseLabel(accepted: Boolean) {
        binding.spousePhotoLabel.setText(
            if (!accepted) R.string.edit_photo_activity_max_spouse_photo_size else R.string.edit_photo_activity_spouse_photo_selected
        )
        binding.spousePhotoLabel.setTextColor(
            ContextCompat.getColor(
                this,
                if (!accepted) R.color.edit_photo_profile_spouse_label_red
                else R.color.edit_photo_profile_spouse_label_green
            )
        )
        binding.spousePhotoLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
