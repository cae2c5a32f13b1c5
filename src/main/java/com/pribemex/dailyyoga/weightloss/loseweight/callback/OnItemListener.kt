/*
 * Declares a one-method callback that is handed the integer position of a clicked item.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.callback

interface OnItemListener {

    fun onItemClick(position: Int)

}
