/*
 * Lists food search results by name with a serving line, adding the brand for branded items, and
 * passes the tapped result to didSelect. The results binding adapter replaces the list.
 */
package taldarel.application.tracking.foodDiary.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.FoodItemBranded
import taldarel.model.FoodItemResult

class FoodDiaryItemSearchAdapter(val didSelect: (FoodItemResult) -> Unit) : RecyclerView.Adapter<FoodDiaryItemSearchAdapter.ViewHolder>() {
    private var results = listOf<FoodItemResult>()

    override fun getItemCount() = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_result_tracking, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = results[position]
        holder.name.text = item.food_name
        // Branded results append their brand after a dot. For example, quantity 1, unit cup and
        // brand Acme read "1 cup · Acme", while other results read "1 cup".
        holder.detail.text = "%s %s%s".format(item.serving_qty, item.serving_unit, (item as? FoodItemBranded)?.let { " · ${it.brand_name}" } ?: "")
        holder.itemView.setOnClickListener { didSelect(item) }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.resultTrackingName)
        val detail: TextView = item.findViewById(R.id.resultTrackingDetail)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("results")
        fun bindItems(view: RecyclerView, results: List<FoodItemResult>?) {
            (view.adapter as? FoodDiaryItemSearchAdapter)?.let {
                // Null results show an empty list, and an adapter of another type is left alone.
                it.results = results.orEmpty()
                it.notifyDataSetChanged()
            }
        }
    }
}
