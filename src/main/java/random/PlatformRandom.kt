package random

/**
 * A Random2 that takes its bits from a java.util.Random.
 */
internal abstract class PlatformRandom : Random2() {
    abstract val random: java.util.Random

    override fun nextBits(): Int = random.nextInt()
}
