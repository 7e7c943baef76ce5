/*
 * Shows group title nodes and cloud phone info nodes in one tree list, with a provider registered
 * for each kind.
 */
package com.melmevan.cloudphone.ui.adapter.dialog

import com.melmevan.cloudphone.ui.activity.cloud.CPGroupNode
import com.melmevan.cloudphone.ui.activity.cloud.CPInfoNode
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class CloudPhoneSelectAdapter : BaseNodeAdapter() {
    init {
        // Registered as full-span, so group titles take a whole row when the list uses a grid.
        addFullSpanNodeProvider(CPGroupTitleProvider())
        addNodeProvider(CPInfoProvider())
    }

    /**
     * Maps CPGroupNode to 0, CPInfoNode to 1 and any other node to -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when(node) {
            is CPGroupNode -> 0
            is CPInfoNode -> 1
            else -> -1
        }
    }
}
