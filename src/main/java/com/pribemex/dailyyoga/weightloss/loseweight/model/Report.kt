/*
 * Holds one entry of a Long date with weight and waistline values, all zero by default.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.model

class Report(var date: Long = 0, var weight: Double = 0.0, var waistline: Double = 0.0){

}
