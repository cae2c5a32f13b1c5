/*
 * Binds one row per entry of a day's exercise plan, showing each exercise's name and its amount.
 * Row count comes from times, while each row also reads exercises at the same position, so both
 * lists must be non-null and exercises must be at least as long as times. Names come from
 * MainActivity's shared array when it has been loaded.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.finish.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.model.DayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise

import kotlinx.android.synthetic.main.layout_item_finish_exercise.view.*

class FinishExerciseAdapter(var dayExercise: DayExercise) : RecyclerView.Adapter<FinishExerciseAdapter.MyViewHolder>() {
    inner class MyViewHolder(view : View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_finish_exercise, parent , false)
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.apply {
            // Exercise ids are 1-based, so id 1 reads NameExercises[0]. Without MainActivity in this
            // process the names come from the resources.
            val itemId = dayExercise.exercises!![position]
            // Times are matched to exercises by position, so the two lists must stay in the same
            // order.
            val time = dayExercise.times!![position]
            val name = (MainActivity.NameExercises ?: resources.getStringArray(R.array.name_exs))[itemId - 1]
            txtExerciseName.text = name

            // Check seconds to load text
            if(AllDayExercise.isExerciseBySecond(itemId)) {
                // A timed exercise with time 30 shows "30s".
                txtTime.text = "${time}s"
            }else {
                // Any other exercise with time 12 shows "12x".
                txtTime.text = "${time}x"
            }
        }
    }

    override fun getItemCount(): Int {
        // A null times list throws here through !!, before any row is bound.
        return dayExercise.times!!.size
    }
}
