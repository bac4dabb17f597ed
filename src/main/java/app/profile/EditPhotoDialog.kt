/*
 * Shows a dialog with two tappable options, take photo and remove photo, and forwards the tapped
 * choice to an EditPhotoListener. After each choice the dialog closes itself. The caller must pass
 * a listener through setListener before the dialog is shown. The dialog also dismisses itself
 * whenever it pauses, so it does not outlive leaving the screen.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nornetor.herbalife.R

class EditPhotoDialog: DialogFragment() {

    lateinit var takePhoto:TextView
    lateinit var removePhoto:TextView

    /**
     * This is lateinit, so a tap before setListener has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editPhotoListener: EditPhotoListener

    override fun onCreateView(
        inflater: LayoutInflater,
        group:ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The attachToRoot argument is false because onCreateView returns the view and the
        // fragment attaches it to the container itself.
        val view = inflater.inflate(
                            R.layout.fragment_edit_photo_dialog,
                        group,
                            false)
        takePhoto = view.findViewById(R.id.takePhoto)
        removePhoto = view.findViewById(R.id.removePhoto)

        takePhoto.setOnClickListener{
            // The listener is notified before dismiss() runs for each option.
            editPhotoListener.onTakePhotoSelected()
            dismiss()
        }

        removePhoto.setOnClickListener{
            editPhotoListener.onRemovePhotoSelected()
            dismiss()
        }
        return view
    }


    override fun onPause() {
        // super.onPause() runs first, then dismiss().
        super.onPause()
        dismiss()
    }

    fun setListener(editPhotoListener:EditPhotoListener){
        this.editPhotoListener = editPhotoListener
    }
}
