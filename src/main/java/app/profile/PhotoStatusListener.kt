/*
 * This is a callback that receives whether a photo is accepted and whether it is usable.
 */
package app.profile

interface PhotoStatusListener {
    fun onPhotoStatusChanged(isAccepted:Boolean,isUsable:Boolean)
}
