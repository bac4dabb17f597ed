package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.c_2
import com.nornetor.herbalife.R

class EditPhotoDialog: c_2() {

    lateinit var takePhoto:TextView
    lateinit var removePhoto:TextView

    /**
     * Must be set through setListener before either option is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editPhotoListener: EditPhotoListener

    override fun Q1(
        inflater: LayoutInflater,
        group:ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Passing false inflates against group for layout params without attaching to it.
        val view = inflater.inflate(
                            R.layout.fragment_edit_photo_dialog,
                        group,
                            false)
        takePhoto = view.findViewById(R.id.takePhoto)
        removePhoto = view.findViewById(R.id.removePhoto)

        takePhoto.setOnClickListener{
            // The listener is notified before r3() runs for each option.
            editPhotoListener.onTakePhotoSelected()
            r3()
        }

        removePhoto.setOnClickListener{
            editPhotoListener.onRemovePhotoSelected()
            r3()
        }
        return view
    }


    override fun c2() {
        // super.c2() runs first, then r3().
        super.c2()
        r3()
    }

    fun setListener(editPhotoListener:EditPhotoListener){
        this.editPhotoListener = editPhotoListener
    }
}
