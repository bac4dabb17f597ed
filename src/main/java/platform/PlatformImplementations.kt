package platform

import exceptions.SuppressingThrowableHandler

/**
 * The platform hooks in use.
 */
object PlatformImplementations {
    @JvmField
    val IMPLEMENTATIONS: PlatformSupport = SuppressingThrowableHandler()
}
