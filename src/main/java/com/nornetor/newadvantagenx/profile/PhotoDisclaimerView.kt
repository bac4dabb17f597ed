/*
 * A panel holding the photo disclaimer: an accept button and a remove-photo button, each wired to
 * a caller's listener, plus an error container that is faded in and out. The host sets the
 * animation duration and both listeners after construction, and calls showError and hideError to
 * toggle the description.
 */
package com.nornetor.newadvantagenx.profile

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.nornetor.herbalife.R
import ui.binding.PhotoDisclaimerBinding
import epub.ui.setVisibilityAnimated

class PhotoDisclaimerView : FrameLayout {

    private lateinit var binding: PhotoDisclaimerBinding

    private var animationDuration: Long = 300L

    /**
     * Both constructors call initView, so binding is ready as soon as the view is constructed.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated without a parent and then added with addView, so the panel becomes this
        // FrameLayout's only child.
        binding = PhotoDisclaimerBinding.inflate(LayoutInflater.from(context))
        binding.toolbar.setTitle(context.getString(R.string.photo_disclaimer_title))

        addView(binding.root)
    }

    /**
     * Hides the panel before the listener runs.
     */
    private fun onAcceptClicked(listener: OnClickListener, view: View) {
        binding.root.setVisibilityAnimated(false, true, animationDuration)
        listener.onClick(view)
    }

    /**
     * Unlike accept, the listener runs first and the panel is hidden afterwards.
     */
    private fun onRemoveClicked(listener: OnClickListener, view: View) {
        listener.onClick(view)
        binding.root.setVisibilityAnimated(false, true, animationDuration)
    }

    fun showError() {
        // The description text is set on each call, just before the container is shown.
        binding.description.text = context.getString(R.string.photo_disclaimer_description)
        binding.container.setVisibilityAnimated(true, true, animationDuration)
    }

    fun hideError() {
        binding.container.setVisibilityAnimated(false, true, animationDuration)
    }

    /**
     * Applies only to animations started after this call.
     */
    fun setAnimDuration(duration: Long) {
        animationDuration = duration
    }

    fun setDisclaimerAcceptedListener(listener: OnClickListener) {
        // Each call replaces the previous click listener, so only the last one set is used.
        binding.okButton.setOnClickListener { view -> onAcceptClicked(listener, view) }
    }

    fun setRemoveBtnListener(listener: OnClickListener) {
        binding.removePhotoButton.setOnClickListener { view -> onRemoveClicked(listener, view) }
    }
}
