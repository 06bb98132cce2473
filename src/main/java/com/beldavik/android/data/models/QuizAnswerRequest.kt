/*
 * Wraps the quiz answers; with no serialized name, the list uses the key answers.
 */
package com.beldavik.android.data.models

data class QuizAnswerRequest(
    val answers: List<QuizAnswer>,
)
