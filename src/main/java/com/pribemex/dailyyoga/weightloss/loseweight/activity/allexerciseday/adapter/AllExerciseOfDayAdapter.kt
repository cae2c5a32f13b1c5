/*
 * Binds one list row per exercise of a DayExercise, where each exercise is an integer id and its
 * time or count sits at the same position in a parallel list. Each row's name comes from the
 * 1-based id, and its image is an animated drawable loaded with Glide. Tapping a row sends the
 * exercise id to the supplied OnItemListener.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.callback.OnItemListener
import com.pribemex.dailyyoga.weightloss.loseweight.model.DayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise

class AllExerciseOfDayAdapter(
    var context: Context,
    var dayExercise: DayExercise,
    var onItemListener: OnItemListener
) : RecyclerView.Adapter<AllExerciseOfDayAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_exercise, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // exercises must be non-null here and in getItemCount; position 0 pairs the first id with
        // the first entry of times.
        val intExercise = dayExercise.exercises!![position]
        val intTime = dayExercise.times?.get(position)
        // Ids start at 1, so id 4 reads index 3. The names array held by MainActivity is used when
        // present, else the resource array.
        val textName = (MainActivity.NameExercises ?: context.resources.getStringArray(R.array.name_exs))[intExercise - 1]

        holder.itemView.findViewById<TextView>(R.id.txtNameExercise).text = textName

        // A value of 30 shows as "30s" for exercises timed in seconds and as "30x" for counted
        // repetitions.
        if (AllDayExercise.isExerciseBySecond(intExercise)) {
            holder.itemView.findViewById<TextView>(R.id.txtTimeExercise).text = "${intTime}s"
        } else {
            holder.itemView.findViewById<TextView>(R.id.txtTimeExercise).text = "${intTime}x"
        }

        Glide.with(context)
            .load(AllDayExercise.getSingleDrawableGIF(intExercise))
            .into(holder.itemView.findViewById<ImageView>(R.id.imgExercise))

        // The listener receives the exercise id, not the adapter position.
        holder.itemView.setOnClickListener {
            onItemListener.onItemClick(intExercise)
        }
    }

    override fun getItemCount(): Int {
        return dayExercise.exercises!!.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
