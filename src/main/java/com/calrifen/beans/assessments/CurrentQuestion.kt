/*
 * Holds one question: its answers, optional image URL, points, type and zero-based index.
 */
package com.calrifen.beans.assessments

data class CurrentQuestion(
    val answers: List<Answer>,
    val id: Int,
    val imageUrl: String?,
    val points: Int,
    val text: String,
    val type: Int,
    val zeroBasedIndex: Int
)
