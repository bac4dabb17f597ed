package platform

import random.Random2
import random.ThreadLocalRandomImpl

/**
 * The platform's hooks: attaching a suppressed exception and the default source of random bits.
 */
abstract class PlatformSupport {
    abstract fun addSuppressed(cause: Throwable, exception: Throwable)

    fun defaultPlatformRandom(): Random2 = ThreadLocalRandomImpl()
}
