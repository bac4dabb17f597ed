/*
 * Starts a background service to update or delete the profile and spouse photos, and relays the
 * service's result broadcasts to an attached listener. attachView must come first, because it sets
 * the listener and registers the local receiver. detachView clears the listener and unregisters
 * the receiver. Each result arrives as two boolean extras that are passed straight to
 * onPhotoStatusChanged.
 */
package com.nornetor.newadvantagenx.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.profile.PhotoStatusListener
import com.nornetor.newadvantagenx.services.EvteLixService

class ProfilePresenter(private val context: Context) {

    private var view: PhotoStatusListener? = null

    /**
     * Reads both result flags, and each is false when its extra is absent. The flags are forwarded
     * only while a view is attached, since detachView sets view to null.
     */
    private val extraFieldsReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            if (intent.action == "com.nornetor.herbalife.ACTION.UPDATE_PROFILE_IMAGE" || intent.action == "com.nornetor.herbalife.ACTION.DELETE_PROFILE_IMAGE") {
                val updateProfileImageResult =
                    intent.getBooleanExtra("updateProfileImageResult", false)
                val updateSpouseImageResult =
                    intent.getBooleanExtra("updateSpouseImageResult", false)

                view?.onPhotoStatusChanged(updateProfileImageResult, updateSpouseImageResult)
            }
        }
    }

    fun attachView(view: PhotoStatusListener) {
        this.view = view
        // LocalBroadcastManager delivers only broadcasts sent inside this app process. The filter
        // names only the update action.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(extraFieldsReceiver, IntentFilter("com.nornetor.herbalife.ACTION.UPDATE_PROFILE_IMAGE"))
    }

    fun detachView() {
        view = null
        LocalBroadcastManager.getInstance(context).unregisterReceiver(extraFieldsReceiver)
    }

    fun deleteProfileImage() {
        val intent = Intent(context, EvteLixService::class.java)
        intent.action = "com.nornetor.herbalife.ACTION.DELETE_PROFILE_IMAGE"
        context.startService(intent)
    }

    fun updateProfileImages(photoPath: String, spousePhotoPath: String) {
        val intent = Intent(context, EvteLixService::class.java)
        intent.action = "com.nornetor.herbalife.ACTION.UPDATE_PROFILE_IMAGE"
        intent.putExtra("photo_path", photoPath)
        intent.putExtra(" spouse_photo_path", spousePhotoPath)
        context.startService(intent)
    }

    fun updateProfilePhoto(photoPath: String) {
        updateProfileImages(photoPath, "")
    }
}
