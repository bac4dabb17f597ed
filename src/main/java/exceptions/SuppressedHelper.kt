package exceptions

import platform.PlatformImplementations

/**
 * Attaches an exception to the one it was raised while handling, through the platform hooks.
 */
object SuppressedHelper {
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        PlatformImplementations.IMPLEMENTATIONS.addSuppressed(cause, exception)
    }
}
