/*
 * Pairs registration groups with response extra fields; both properties are non-null.
 */
package com.calrifen.beans.extrafields

data class RegistrationFields(
    val groups: RegistrationGroups,
    val extraFields: ResponseExtraFields
)
