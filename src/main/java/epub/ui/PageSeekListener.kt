package epub.ui

import android.widget.SeekBar
import epub.adapters.EpubReflowableControl

/**
 * The page seek bar: while the thumb is dragged the seek box names the chapter and page under it;
 * on release the reader goes to that page (the bar's progress is the page index in the book).
 */
class PageSeekListener(
    private val readerView: EpubReaderView,
    private val control: EpubReflowableControl
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            readerView.updateSeekLabel(control.getPageInformation(control.getPagePosition(progress)))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        readerView.showSeekBox()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        readerView.hideSeekBox()
        control.gotoPage(seekBar.progress)
    }
}
