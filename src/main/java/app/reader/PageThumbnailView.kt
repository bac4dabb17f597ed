/*
 * Shows one page thumbnail: a full-size page image with a transparent, outlined button on top that
 * carries the page number. The constructor builds both children and gives the click listener to
 * the button, so taps reach the button and not the image. setBitmap shrinks an incoming bitmap to
 * 100 dp and shows it. The two style methods swap the button outline.
 */
package app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import epub.adapters.EpubReflowableControl
import epub.ui.ViewUtils

class PageThumbnailView(
    context: Context,
    var pageIndex: Int,
    var backColor: Int,
    listener: View.OnClickListener?,
    nxReflowableControl: EpubReflowableControl
) : RelativeLayout(context) {
    lateinit var imageView: ImageView
    var button: Button
    lateinit var ctx: Context
    /**
     * Set true once setBitmap shows an image; nothing here resets it.
     */
    var isImageLoaded = false

    init {
        ctx = context.applicationContext
        setBackgroundColor(backColor)
        imageView = ImageView(ctx)
        imageView.layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        // display the page number
        button = Button(ctx)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // in right-to-left books the shown number counts from the end of the spine
        var pageName = pageIndex
        // book must be non-null or this throws; with 10 spine items, index 2 is shown as 7.
        if (nxReflowableControl.book!!.isRTL) pageName =
            nxReflowableControl.book!!.spine.size - 1 - pageIndex
        button.text = "" + pageName
        // The id is the page index plus 8000, so page 3 gets 8003.
        button.id = pageIndex + 8000
        button.setOnClickListener(listener)
        val gradientDrawable = GradientDrawable()
        // 0xffffff has zero alpha, so the fill is transparent and the image shows through; the
        // stroke is a 1 px opaque black outline.
        gradientDrawable.setColor(0xffffff)
        gradientDrawable.cornerRadius = 0f
        gradientDrawable.setStroke(1, -0x1000000)
        button.setBackgroundDrawable(gradientDrawable)
        addView(imageView)
        addView(button)
    }

    /**
     * Keeps the aspect ratio and caps the longer side at myMaxSize; smaller bitmaps keep their
     * size, and square ones take the height branch.
     */
    private fun scaleBitmap(bm: Bitmap, myMaxSize: Int): Bitmap {
        var maxSize = myMaxSize
        var width = bm.width
        var height = bm.height
        if (width > height) {
            if (maxSize < width) {
                val ratio = maxSize.toFloat() / width
                height = (height * ratio).toInt()
                width = maxSize
            }
        } else {
            if (maxSize < height) {
                val ratio = maxSize.toFloat() / height
                width = (width * ratio).toInt()
                height = maxSize
            }
        }
        // Swaps width and height, so the call below, which passes them reversed, gets (width,
        // height): 400x300 with a maximum of 200 becomes 200x150.
        maxSize = width
        width = height
        height = maxSize
        val resizedBitmap = Bitmap.createScaledBitmap(bm, height, width, true)
        return resizedBitmap
    }

    fun setBitmap(bm: Bitmap?) {
        if (bm == null) {
            return
        }
        // A null or recycled bitmap leaves the earlier image and isImageLoaded unchanged.
        if (bm.isRecycled) return
        val scaled = scaleBitmap(
            bm,
            ViewUtils.dpToPixels(
                100, context
            )
        )
        imageView.setImageBitmap(scaled)
        isImageLoaded = true
    }

    /**
     * A 4 px outline with slight rounding; setNormalStyle restores the constructor's 1 px square
     * outline.
     */
    fun setSelectedStyle() {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(0xffffff)
        gradientDrawable.cornerRadius = 1f
        gradientDrawable.setStroke(4, -0x1000000)
        button.setBackgroundDrawable(gradientDrawable)
    }

    fun setNormalStyle() {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(0xffffff)
        gradientDrawable.cornerRadius = 0f
        gradientDrawable.setStroke(1, -0x1000000)
        button.setBackgroundDrawable(gradientDrawable)
    }

    val bitmap: Bitmap?
        get() {
            try {
                // Yields the scaled copy from setBitmap; with no drawable or a non-bitmap one the
                // cast throws and null is returned.
                val bd = imageView.drawable as BitmapDrawable
                return bd.bitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
}
