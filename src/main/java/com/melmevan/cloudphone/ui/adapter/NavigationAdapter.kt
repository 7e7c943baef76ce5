/*
 * Builds the bottom navigation bar as a RecyclerView. Items are appended with addItem, and each
 * bound cell marks its icon and title as selected when its position equals selectedPosition. A tap
 * asks the OnNavigationListener first, and the adapter moves the selection and rebinds every cell
 * only when the listener returns true. Calling setSelectedPosition directly does not consult the
 * listener.
 */
package com.melmevan.cloudphone.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.databinding.HomeNavigationItemBinding

/**
 * The bottom navigation: one cell per menu item, the selected one drawn in its selected state.
 */
class NavigationAdapter(private val context: Context) :
    RecyclerView.Adapter<NavigationAdapter.ViewHolder>() {

    class MenuItem(val text: String?, val drawable: Drawable?)

    interface OnNavigationListener {
        /** Returns true when the item may become the selected one. */
        fun onNavigationItemSelected(position: Int): Boolean
    }

    private val items = mutableListOf<MenuItem>()
    /**
     * Starts on the first cell; it is not range-checked, so a position outside the list leaves no
     * cell selected.
     */
    private var selectedPosition = 0
    private var listener: OnNavigationListener? = null

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun addItem(item: MenuItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The items share the width equally.
        if (recyclerView.layoutManager == null) {
            // The column count is fixed when the adapter is attached, so items added later do not
            // widen the grid; with no items yet it falls back to one span. With four items, the
            // grid gets four equal columns.
            recyclerView.layoutManager = GridLayoutManager(context, items.size.coerceAtLeast(1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(HomeNavigationItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivHomeNavigationIcon.setImageDrawable(item.drawable)
        holder.binding.tvHomeNavigationTitle.text = item.text
        holder.binding.ivHomeNavigationIcon.isSelected = position == selectedPosition
        holder.binding.tvHomeNavigationTitle.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind time, because
            // inserts can make a bound position stale; it is NO_POSITION while the holder has no
            // adapter position.
            val clicked = holder.bindingAdapterPosition
            // Taps on the cell that is already selected do nothing. With no listener set, the safe
            // call yields null rather than true, so the selection stays put.
            if (clicked != RecyclerView.NO_POSITION && clicked != selectedPosition &&
                listener?.onNavigationItemSelected(clicked) == true) {
                setSelectedPosition(clicked)
            }
        }
    }

    class ViewHolder(val binding: HomeNavigationItemBinding) : RecyclerView.ViewHolder(binding.root)
}
