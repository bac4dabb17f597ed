package epub.ui

/**
 * What EpubReader tells its host as the reader moves through the book: offset is the position
 * the host keeps and reports (getCurrentPosition), progress the part of the book read, 0 to 1.
 */
interface EpubListener {
    fun onProgressChanged(offset: Double, progress: Double)
}
