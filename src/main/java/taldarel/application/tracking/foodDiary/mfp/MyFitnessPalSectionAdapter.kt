/*
 * Lists MyFitnessPal meals as plain text rows showing each meal's name. The meals binding adapter
 * replaces the list and redraws it.
 */
package taldarel.application.tracking.foodDiary.mfp

import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import taldarel.model.MyFitnessPalMeal

class MyFitnessPalSectionAdapter : RecyclerView.Adapter<MyFitnessPalSectionAdapter.ViewHolder>() {
    private var meals = listOf<MyFitnessPalMeal>()

    override fun getItemCount() = meals.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = meals[position].name
    }

    class ViewHolder(item: TextView) : RecyclerView.ViewHolder(item)

    companion object {
        @JvmStatic
        @BindingAdapter("meals")
        fun bindItems(view: RecyclerView, meals: List<MyFitnessPalMeal>?) {
            (view.adapter as? MyFitnessPalSectionAdapter)?.let {
                it.meals = meals.orEmpty()
                it.notifyDataSetChanged()
            }
        }
    }
}
