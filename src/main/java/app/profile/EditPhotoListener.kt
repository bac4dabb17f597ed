/*
 * This is the callback contract through which EditPhotoDialog reports which of its two options was
 * tapped.
 */
package app.profile

interface EditPhotoListener {
    fun onTakePhotoSelected()
    fun onRemovePhotoSelected()
}
