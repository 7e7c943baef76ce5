/*
 * Holds the child views of one RecyclerView row. Each view is looked up by id in itemView the
 * first time its property is read, and the lazy delegate caches it after that. Because of this,
 * rebinding a recycled row reuses the same references instead of searching the view tree again.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melmevan.cloudphone.R

class CloudPhoneViewHolder(private val containerView: View) :
    RecyclerView.ViewHolder(containerView) {
    /**
     * The lookup runs on first read, not in the constructor, so views that a bind never touches
     * are never searched for.
     */
    val cvPhone: View by lazy { itemView.findViewById<View>(R.id.cv_phone) }
    val imageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image) }
    val overlay: View by lazy { itemView.findViewById<View>(R.id.overlay) }
    val statusTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_status) }
    val nameTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_phone_name) }
    val continueView: View by lazy { itemView.findViewById<View>(R.id.ll_dead_time) }
    val expireTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_dead_time) }
    val moreView: View by lazy { itemView.findViewById<View>(R.id.btn_more) }
    val phoneView: View by lazy { itemView.findViewById<View>(R.id.cl_phone) }
    val emptyView: View by lazy { itemView.findViewById<View>(R.id.ll_empty) }
    val addPhoneView: View by lazy { itemView.findViewById<View>(R.id.tv_add_phone) }
}
