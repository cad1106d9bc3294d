/*
 * Lists the meal's food item view models, binding each row through its generated layout binding.
 * The items binding adapter replaces the whole list and redraws it.
 */
package taldarel.application.tracking.foodDiary.add

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.databinding.ListCellFoodDiaryItemBinding

class FoodDiaryFoodItemsAdapter : RecyclerView.Adapter<FoodDiaryFoodItemsAdapter.ViewHolder>() {
    private var items = listOf<FoodDiaryFoodItemViewModel>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListCellFoodDiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.viewModel = items[position]
        // Applies the binding now instead of on the next frame, so the row has its final size when
        // RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ListCellFoodDiaryItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun bindItems(view: RecyclerView, items: List<FoodDiaryFoodItemViewModel>?) {
            (view.adapter as? FoodDiaryFoodItemsAdapter)?.let {
                // Null becomes an empty list, which shows no rows.
                it.items = items.orEmpty()
                it.notifyDataSetChanged()
            }
        }
    }
}
