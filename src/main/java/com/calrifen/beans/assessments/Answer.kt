/*
 * Pairs an answer's numeric id with its text in an immutable value.
 */
package com.calrifen.beans.assessments

data class Answer(
    val id: Int,
    val text: String
)
