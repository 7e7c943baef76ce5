/*
 * Feeds the guide pager from a list that only grows. addItem appends a GuideData and announces
 * just the new last position, and each bound page shows that item's background drawable, title and
 * text. count gives the same size as getItemCount for callers outside the adapter.
 */
package com.melmevan.cloudphone.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.databinding.GuideItemBinding

/**
 * The pages of the guide pager (guide_item).
 */
class GuideAdapter(private val context: Context) : RecyclerView.Adapter<GuideAdapter.ViewHolder>() {

    private val items = mutableListOf<GuideData>()

    val count: Int
        get() = items.size

    fun addItem(item: GuideData) {
        items.add(item)
        // After the add, size - 1 is the new item's index; for example, the third page is inserted
        // at position 2.
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(GuideItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivGuideBg.setImageResource(item.bg)
        holder.binding.tvGuideTitle.text = item.title
        holder.binding.tvGuideContent.text = item.content
    }

    class ViewHolder(val binding: GuideItemBinding) : RecyclerView.ViewHolder(binding.root)
}
