/*
 * Lists a fixed 30 day rows labelled from day 1, shows a mark on each day that Utils reports
 * complete, and passes row taps to the listener. Positions start at 0 and day numbers at 1, so
 * every lookup adds one.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.callback.OnItemListener
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils

import kotlinx.android.synthetic.main.layout_item_all_day.view.*

class AllDayAdapter(var context: Context, var onItemListener: OnItemListener) : RecyclerView.Adapter<AllDayAdapter.MyViewHolder>() {
    inner class MyViewHolder(view : View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_all_day, parent, false)
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.apply {
            // Position 0 shows the day string followed by 1.
            txtDay.text =  "${this@AllDayAdapter.context.getString(R.string.day)} ${position + 1}"
            // check finished day
            if(Utils.isDayComplete(this@AllDayAdapter.context, position + 1)){
                imgComplete.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the mark's space, so rows stay the same width whether or not a
                // day is complete.
                imgComplete.visibility = View.INVISIBLE
            }

            setOnClickListener {
                // The listener gets the 0-based position, so day 5 arrives as 4.
                this@AllDayAdapter.onItemListener.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is fixed at 30, whatever Utils has stored.
        return 30
    }
}
