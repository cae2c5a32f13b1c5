/*
 * Holds one day's plan as two parallel arrays, where times[i] goes with exercises[i].
 */
package com.pribemex.dailyyoga.weightloss.loseweight.model

class DayExercise(var exercises: Array<Int>?, var times: Array<Int>?) {

}
