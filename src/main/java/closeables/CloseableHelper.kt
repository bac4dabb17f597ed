package closeables

import java.io.Closeable
import java.io.IOException
import exceptions.SuppressedHelper

object CloseableHelper {
    // Closes the resource; a failure while closing is attached to the pending exception, if any
    @JvmStatic
    @Throws(IOException::class)
    fun closeSuppressed(c: Closeable?, e: Throwable?) {
        if (c == null) return
        if (e == null) {
            c.close()
            // With no pending exception, a close failure is thrown to the caller unchanged.
            return
        }
        try {
            c.close()
        }
        catch (e2: Throwable) {
            // The close failure is attached to e, so e stays the primary exception.
            SuppressedHelper.addSuppressed(e, e2)
        }
    }
}
