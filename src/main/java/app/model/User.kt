package app.model

/**
 * Model for information about a user
 */

data class User(
    val firstName: String,
    val lastName: String,
    val email: String
)
