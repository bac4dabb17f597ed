package app.model

/**
 * Class to store offline attempts
 */

data class OfflineAttempts(
    val offlineAttempts: List<OfflineAttempt>
)
