/*
 * Random source whose companion object sends every nextBits call to the platform's default
 * generator, so Random2 itself serves as a shared default.
 */
package random

import java.io.Serializable
import platform.PlatformImplementations

abstract class Random2 {

    /**
     * Returns an [Int] with independently chosen bits.
     */
    abstract fun nextBits(): Int

    companion object Default : Random2(), Serializable {
        private val defaultRandom: Random2 = PlatformImplementations.IMPLEMENTATIONS.defaultPlatformRandom()

        override fun nextBits(): Int {
            return defaultRandom.nextBits()
        }
    }
}
