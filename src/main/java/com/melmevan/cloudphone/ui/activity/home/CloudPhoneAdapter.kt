/*
 * Binds the cloud phone list to cards and always appends one extra "add phone" card at the end.
 * Screenshots are kept apart from the list in bitmapMap, keyed by phone id. Callers fill that map
 * and then call refreshBitmap to show the change. Card, renew, more and add clicks are passed to
 * nullable lambdas set by the host; while a lambda is null, its click does nothing.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.Phone
import com.blankj.utilcode.util.TimeUtils

import java.util.HashMap

class CloudPhoneAdapter : RecyclerView.Adapter<CloudPhoneViewHolder>() {


    var addPhoneListener: (() -> Unit)? = null
    var continueListener: ((Phone) -> Unit)? = null
    var moreListener: ((Phone) -> Unit)? = null
    var itemClickListener: ((position: Int, phone: Phone) -> Unit)? = null

    var data = emptyList<Phone>()
    /**
     * A phone with no entry here is shown with an empty image.
     */
    var bitmapMap = HashMap<String, Bitmap>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudPhoneViewHolder {
        return CloudPhoneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cloudphone, parent, false))
    }

    override fun getItemCount(): Int {
        // Three phones give four items: positions 0 to 2 are phones and position 3 is the add
        // card. An empty list shows only the add card.
        return data.size + 1
    }

    override fun onBindViewHolder(holder: CloudPhoneViewHolder, position: Int) {
        // Both branches set every visibility because a recycled holder may last have shown the
        // other kind of card.
        if (position < data.size) {
            holder.emptyView.visibility = View.INVISIBLE
            holder.phoneView.visibility = View.VISIBLE
            holder.continueView.visibility = View.VISIBLE
            val cloudPhone = data[position]
            val bitmap = bitmapMap[cloudPhone.id]
            if (bitmap == null) {
                // Clears the image so a recycled holder does not keep showing the previous phone's
                // screenshot.
                holder.imageView.setImageDrawable(null)
            }else{
                holder.imageView.setImageBitmap(bitmap)
            }
            holder.statusTv.setText(cloudPhone.getShowResId())
            holder.expireTv.text = TimeUtils.millis2String(cloudPhone.expireLong)
            holder.nameTv.text = cloudPhone.name
            holder.cvPhone.setOnClickListener {
                // Reports the position as it was at bind time. setList rebinds every card, which
                // keeps this value current.
                itemClickListener?.invoke(position, cloudPhone)
            }
            holder.continueView.setOnClickListener {
                // 续费
                continueListener?.invoke(cloudPhone)
            }
            holder.moreView.setOnClickListener {
                // 更多
                moreListener?.invoke(cloudPhone)
            }
        } else {
            holder.addPhoneView.setOnClickListener {
                addPhoneListener?.invoke()
            }
            holder.emptyView.visibility = View.VISIBLE
            holder.phoneView.visibility = View.INVISIBLE
            holder.continueView.visibility = View.INVISIBLE
        }
    }

    fun setList(data: List<Phone>) {
        // Stores the given list itself rather than a copy, then rebinds every card.
        this.data = data
        notifyDataSetChanged()
    }

    fun refreshBitmap(id: String) {
        // TODO: 根据id刷新导致资源浪费，有其他更好的做法吗？
        if (data.find { it.id == id } != null) {
            notifyDataSetChanged()
        }
    }
}
