/*
 * Binds each meal of a day to a row. The totals come ready as text from FoodIntakeGroup, and the
 * product lines are rebuilt from the repository at each bind. The row's overflow menu does not
 * change the list itself: it hands the meal's time key, an action number and the row position to
 * DragListener.onValueChanged, and the listener acts on it.
 */
package intake

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.db.RealmRepository
import com.bellanix.fitness.R
import listener.DragListener

/**
 * The meals of a day: one row per meal with its title, weight and nutrient totals and the products
 * eaten. The row menu reports edit (action 0) or remove (action 1) with the meal's time key and
 * position to the listener's onValueChanged.
 */
class FoodIntakeAdapter(
    private val groups: ArrayList<FoodIntakeGroup>,
    private val listener: DragListener,
    private val activity: FragmentActivity?
) : RecyclerView.Adapter<FoodIntakeAdapter.GroupViewHolder>() {

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvWeight: TextView = view.findViewById(R.id.tvWeight)
        val tvProteinVal: TextView = view.findViewById(R.id.tvProteinVal)
        val tvFatVal: TextView = view.findViewById(R.id.tvFatVal)
        val tvCarbohydrateFastVal: TextView = view.findViewById(R.id.tvCarbohydrateFastVal)
        val tvKCalVal: TextView = view.findViewById(R.id.tvKCalVal)
        val ivMore: ImageView = view.findViewById(R.id.ivMore)
        val llProducts: LinearLayout = view.findViewById(R.id.llProducts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.food_intake_group_item, parent, false)
        return GroupViewHolder(view)
    }

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        // A null activity falls back to the row's own context for the product views and the popup.
        val context = activity ?: holder.itemView.context
        holder.tvTitle.text = group.title
        holder.tvWeight.text = group.totalWeight
        holder.tvProteinVal.text = group.totalProtein
        holder.tvFatVal.text = group.totalFat
        holder.tvCarbohydrateFastVal.text = group.totalCarbs
        holder.tvKCalVal.text = group.totalKcal
        // A recycled row still holds the product lines of the meal it showed before, so they are
        // cleared first.
        holder.llProducts.removeAllViews()
        for (child in group.children) {
            val row = TextView(context)
            // Each product line is the title looked up by id followed by the weight, e.g. "Oats,
            // 50".
            row.text = RealmRepository.getProductById(child.productId)?.title + ", " + child.weight
            holder.llProducts.addView(row)
        }
        holder.ivMore.setOnClickListener { view ->
            val popupMenu = PopupMenu(context, view)
            popupMenu.inflate(R.menu.edit_element_popup)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // adapterPosition is read at click time, so it follows moves since binding; it
                    // is NO_POSITION (-1) when the row is no longer in the adapter.
                    R.id.menuEdit -> listener.onValueChanged(group.time, 0f, holder.adapterPosition, 0)
                    R.id.menuRemove -> listener.onValueChanged(group.time, 1f, holder.adapterPosition, 0)
                }
                // Returning true marks the click as handled.
                true
            }
            popupMenu.show()
        }
    }
}
