package di

/**
 * True in the secondary product flavour, which reports itself as "contoso"; this build is the
 * primary flavour.
 */
val isSecondaryFlavour: Boolean = false
