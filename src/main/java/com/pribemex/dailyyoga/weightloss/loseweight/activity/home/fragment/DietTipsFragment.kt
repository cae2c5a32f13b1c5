/*
 * Shows the diet_tips string array as a plain list, one tip per row. The layout is inflated in
 * onCreateView, and the adapter is attached in onViewCreated, once the ListView exists in the
 * inflated view.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.pribemex.dailyyoga.weightloss.loseweight.R

class DietTipsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_diet_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // simple_list_item_1 makes each row a single TextView, which is why HomeTest can read the
        // first tip straight from the list's first child.
        view.findViewById<ListView>(R.id.lvDietTips).adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.diet_tips)
        )
    }
}
