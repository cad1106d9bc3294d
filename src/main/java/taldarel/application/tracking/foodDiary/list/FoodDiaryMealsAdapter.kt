/*
 * Lists the day's diary meals by title and description and passes the tapped entry to didSelect.
 * Its companion also formats the day's macro totals into one line of text and hides that view when
 * there are no totals.
 */
package taldarel.application.tracking.foodDiary.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.FoodDiaryEntry
import taldarel.model.FoodDiaryMacros

class FoodDiaryMealsAdapter(val didSelect: (FoodDiaryEntry) -> Unit) : RecyclerView.Adapter<FoodDiaryMealsAdapter.ViewHolder>() {
    private var meals = listOf<FoodDiaryEntry>()

    override fun getItemCount() = meals.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_food_diary_meal, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val meal = meals[position]
        holder.title.text = meal.meal
        holder.description.text = meal.description
        // Captures the entry itself, so the callback gets the meal that was bound to this row.
        holder.itemView.setOnClickListener { didSelect(meal) }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.foodDiaryMealTitle)
        val description: TextView = item.findViewById(R.id.foodDiaryMealDescription)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("meals")
        fun bindItems(view: RecyclerView, meals: List<FoodDiaryEntry>?) {
            (view.adapter as? FoodDiaryMealsAdapter)?.let {
                it.meals = meals.orEmpty()
                it.notifyDataSetChanged()
            }
        }

        @JvmStatic
        @BindingAdapter("totals")
        fun bindTotals(view: TextView, totals: FoodDiaryMacros?) {
            // Null totals hide the view and clear its text.
            view.visibility = if (totals == null) View.GONE else View.VISIBLE
            view.text = totals?.let {
                "%.0f kcal · carbs %.0f g · fat %.0f g · protein %.0f g".format(it.calories, it.carbohydrates, it.fat, it.protein)
            }
        }
    }
}
