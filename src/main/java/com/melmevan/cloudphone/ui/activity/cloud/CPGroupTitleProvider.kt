/*
 * Renders group header rows and handles their clicks. convert binds the name, the selection tick
 * and the arrow angle without animation. The payload overload runs on partial refreshes and
 * animates only the arrow. Tapping the indicator expands or collapses the group through the owning
 * adapter. When both constructor flags are true, tapping the name toggles the group's selection,
 * copies it to each CPInfoNode child, redraws the list and calls clickListener.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.melmevan.cloudphone.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CPGroupTitleProvider(private val canOperator: Boolean,
                           private val isMutilChoose: Boolean) : BaseNodeProvider() {

    /**
     * The group name is clickable only when both flags are true, so the selection branch in
     * onChildClick cannot be reached otherwise.
     */
    init {
        if (canOperator && isMutilChoose) {
            addChildClickViewIds(R.id.iv_indicator, R.id.tv_group)
        } else {
            addChildClickViewIds(R.id.iv_indicator)
        }
    }

    /**
     * 点击分组选择后回调
     */
    var clickListener: (() -> Unit)? = null

    /**
     * Must differ from CPInfoProvider's type 1 so the adapter can tell header rows from phone
     * rows.
     */
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.item_cloudphone_group_title
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CPGroupNode) {
            helper.setText(R.id.tv_group, item.cloudGroup.name)
            // The tick is hidden whenever the group is not selected.
            helper.setGone(R.id.iv_select, !item.cloudGroup.isSelect)
            setArrowSpin(helper, item, false)
        }
    }

    /**
     * Only the arrow is updated on a payload refresh; the name and tick are not rebound, and other
     * payloads are ignored.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // 256 为展开/收起时刷新箭头的 payload
            if (payload is Int && payload == CloudPhoneSelectAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, item, true)
            }
        }
    }

    /**
     * 点击事件，点击子项目后触发其他事件，并更新列表
     */
    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        if (view.id == R.id.iv_indicator) {
            // Passes EXPAND_COLLAPSE_PAYLOAD, which the payload overload of convert matches so
            // that it animates the arrow.
            getAdapter()?.expandOrCollapse(
                position,
                true,
                true,
                CloudPhoneSelectAdapter.EXPAND_COLLAPSE_PAYLOAD
            )
        } else if (data is CPGroupNode && view.id == R.id.tv_group) {
            // SetSelect
            data.cloudGroup.isSelect = !data.cloudGroup.isSelect
            // Children follow the group's new state whatever they held before. For example,
            // deselecting a group clears the flag on every phone under it.
            data.childNode.forEach { child ->
                if (child is CPInfoNode) {
                    child.cloudPhone.isSelect = data.cloudGroup.isSelect
                }
            }
            // The header and its children change together, so the whole list is redrawn instead of
            // one row.
            getAdapter()?.notifyDataSetChanged()
            clickListener?.invoke()
        }
    }

    private fun setArrowSpin(
        helper: BaseViewHolder,
        data: BaseNode,
        isAnimate: Boolean
    ) {
        data as CPGroupNode
        val view = helper.getView<ImageView>(R.id.iv_indicator)
        // Expanded groups show the arrow at 90 degrees and collapsed ones at 0. The animated form
        // turns it over 200 ms with a decelerating curve.
        if (data.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(view)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(90f)
                    .start()
            } else {
                view.rotation = 90f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(view)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                view.rotation = 0f
            }
        }
    }
}
