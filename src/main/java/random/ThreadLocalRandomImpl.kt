/*
 * Gives each thread its own java.util.Random, created on that thread's first read of random.
 */
package random

import java.util.Random

internal class ThreadLocalRandomImpl : PlatformRandom() {
    private class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

    private val implStorage: ImplStorage = ImplStorage()
    override val random: Random
        get() = implStorage.get()
}
