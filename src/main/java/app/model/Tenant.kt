package app.model

/**
 * Model for information about a tenant
 */

data class Tenant(
    val clientCode: String,
    val assessmentsClientStorageUrl: String = "https://content.example/storage/Clients",
    val isBranded: Boolean = false
)
