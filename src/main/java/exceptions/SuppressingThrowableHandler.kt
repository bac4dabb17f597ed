/*
 * Overrides PlatformSupport to attach exception to cause's suppressed list.
 */
package exceptions

import platform.PlatformSupport

class SuppressingThrowableHandler: PlatformSupport() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
