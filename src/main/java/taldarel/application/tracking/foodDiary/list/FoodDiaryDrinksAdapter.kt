/*
 * Shows one counter row per drink type, each with increase and decrease buttons. The drinks
 * binding adapter flattens a FoodDiaryDrink into six counts in the same order as NAMES. Each
 * button reports the row's position to the didChange callback as the drink id.
 */
package taldarel.application.tracking.foodDiary.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.FoodDiaryDrink

// A counter per drink, in the order of the drink ids 0-5
class FoodDiaryDrinksAdapter(val didChange: (id: Int, increase: Boolean) -> Unit) : RecyclerView.Adapter<FoodDiaryDrinksAdapter.ViewHolder>() {
    /**
     * Position i holds the count for NAMES[i], and the list is empty until drinks are bound.
     */
    private var counts = listOf<Int>()

    override fun getItemCount() = counts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_food_diary_drink, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = NAMES[position]
        holder.count.text = counts[position].toString()
        // The position doubles as the drink id, so tapping increase on the Tea row calls
        // didChange(2, true).
        holder.increase.setOnClickListener { didChange(position, true) }
        holder.decrease.setOnClickListener { didChange(position, false) }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.foodDiaryDrinkName)
        val count: TextView = item.findViewById(R.id.foodDiaryDrinkCount)
        val increase: Button = item.findViewById(R.id.foodDiaryDrinkIncrease)
        val decrease: Button = item.findViewById(R.id.foodDiaryDrinkDecrease)
    }

    companion object {
        private val NAMES = listOf("Water", "Coffee", "Tea", "Juice", "Milk", "Alcohol")

        @JvmStatic
        @BindingAdapter("drinks")
        fun bindItems(view: RecyclerView, drinks: FoodDiaryDrink?) {
            (view.adapter as? FoodDiaryDrinksAdapter)?.let {
                // The field order here must match NAMES, because rows are read by position. A null
                // FoodDiaryDrink gives no rows.
                it.counts = drinks?.let { d -> listOf(d.water, d.coffee, d.tea, d.juice, d.milk, d.alcohol) }.orEmpty()
                it.notifyDataSetChanged()
            }
        }
    }
}
