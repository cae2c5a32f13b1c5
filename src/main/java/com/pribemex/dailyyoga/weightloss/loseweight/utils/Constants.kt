/*
 * Shared keys and one request code; DAY_COMPLETE keys the highest finished day that Utils keeps.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.utils

object Constants {
    const val DAY = "day"
    const val DAY_COMPLETE = "dayComplete"
    const val KEY_EXERCISE = "keyExercise"
    const val IS_READY_ADS = "isReadyAds"
    const val CODE_LOADING_ADS = 20
    const val TOTAL_TIME = "totalTime"
}
