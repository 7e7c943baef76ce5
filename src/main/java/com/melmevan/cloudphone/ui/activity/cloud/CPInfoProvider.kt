/*
 * Renders phone rows and routes their taps according to constructor flags. convert shows or hides
 * the continue area and the small expiry view. It fills in the name, id, expiry and specs, and
 * gives selected phones a dark outlined background. When canOperator is true, a row tap toggles
 * selection in multi-choose mode or reports the position and node through singleClickListener in
 * single mode. clickListener fires on every row tap either way. The continue button is registered,
 * and so reported through continueClickListener, only when isShowContinue is true.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.view.View
import com.melmevan.cloudphone.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CPInfoProvider(private val canOperator: Boolean,
                     private val isMutilChoose: Boolean,
                     private val isShowContinue: Boolean,
                     private val isShowDeadTime: Boolean
): BaseNodeProvider() {

    init {
        if (isShowContinue) {
            addChildClickViewIds(R.id.btn_continue)
        }
    }

    /**
     * Runs after every row tap, even when canOperator is false and nothing else happened.
     */
    var clickListener: (() -> Unit)? = null
    var singleClickListener: ((position: Int, cloudPhoneInfo: CPInfoNode) -> Unit)? = null
    var continueClickListener: ((position: Int, cloudPhoneInfo: CPInfoNode) -> Unit)? = null

    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_cloudphone_info
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Visibility is set before the type check, so it applies to whatever node is bound.
        helper.setGone(R.id.ll_continue, !isShowContinue)
        helper.setGone(R.id.tv_samll, !isShowDeadTime)
        if (item is CPInfoNode) {
            helper.setText(R.id.tv_cp_name, item.cloudPhone.cloudRegionName)
            helper.setText(R.id.tv_cp_id, context.getString(R.string.cp_cloud_id, item.cloudPhone.cloudName))
            // expireLong is treated as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            helper.setText(R.id.tv_dead_time, TimeUtils.millis2String(item.cloudPhone.expireLong))
            helper.setText(R.id.tv_memory, item.cloudPhone.ramString)
            helper.setText(R.id.tv_cpu, item.cloudPhone.cpuString)
            helper.setText(R.id.tv_storage, item.cloudPhone.storageString)
            helper.setText(R.id.tv_system, item.cloudPhone.systemString)
            // tv_samll receives the same expiry text only while it is visible.
            if (isShowDeadTime) {
                helper.setText(R.id.tv_samll, TimeUtils.millis2String(item.cloudPhone.expireLong))
            }
            // The background is chosen from the phone's isSelect flag, so a notifyItemChanged
            // after toggling is enough to repaint it.
            helper.setBackgroundResource(R.id.cl_cloudphone, if (item.cloudPhone.isSelect) R.drawable.bg_corner_stroke_dark else R.drawable.bg_corner_stroke_white)
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        if (canOperator) {
            if (isMutilChoose) {
                // 多选则点击Item
                if (data is CPInfoNode) {
                    // Multi-choose flips this phone only, and only this row is refreshed.
                    data.cloudPhone.isSelect = !data.cloudPhone.isSelect
                    getAdapter()?.notifyItemChanged(position)
                }
            } else {
                // 单选则点击投射singleClickListener
                if (data is CPInfoNode) {
                    // Single mode leaves isSelect untouched; the listener decides what the choice
                    // means.
                    singleClickListener?.invoke(position, data)
                }
            }
        }
        clickListener?.invoke()
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Only btn_continue is registered, and only when isShowContinue is true, so this is the
        // sole child click handled.
        if (view.id == R.id.btn_continue) {
            if (data is CPInfoNode) {
                continueClickListener?.invoke(position, data)
            }
        }
    }

}
