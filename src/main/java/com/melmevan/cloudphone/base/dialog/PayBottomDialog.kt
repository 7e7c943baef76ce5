/*
 * Presents an order sheet for one plan: the plan name, unit price, quantity and total, a choice
 * between two payment layouts, and a selectable phone group. All views are bound once in init. The
 * quantity, payment flag and phoneGroup are mutable state that the pay button reads at click time,
 * so the callback always reports what is currently shown.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.Plan
import com.melmevan.cloudphone.repository.entity.PlanGroup
import com.melmevan.cloudphone.ui.widget.PayTypeLayout
import com.blankj.utilcode.util.SizeUtils
import com.open.widget.layout.SettingBar

class PayBottomDialog(
    context: Context,
    val planGroup: PlanGroup,
    val plan: Plan,
    var phoneGroup: GroupInfo
) : BaseBottomDialog(context) {
    private val settingBar: SettingBar
    private val tvRentType: TextView
    private val tvRentAmount: TextView
    private val tvNumber: TextView
    private val tvOrderMoney: TextView
    private val payBtn: AppCompatButton
    private val wechatPay: PayTypeLayout
    private val aliPay: PayTypeLayout
    /**
     * The quantity starts at 1, and changeNumber never lets it fall below 1.
     */
    private var number = 1
    /**
     * Starts true, so WeChat is reported unless the Ali option is picked.
     */
    private var isWechatPay = true

    init {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = SizeUtils.dp2px(16f)
        layoutParams.leftMargin = SizeUtils.dp2px(16f)
        layoutParams.rightMargin = SizeUtils.dp2px(16f)
        setCustomView(R.layout.pay_dialog, layoutParams)
        val rootView = materialDialog.getCustomView()
        settingBar = rootView.findViewById(R.id.bar_choose_rent)
        tvRentType = rootView.findViewById(R.id.tv_rent_type)
        tvRentAmount = rootView.findViewById(R.id.tv_rent_amount)
        tvNumber = rootView.findViewById(R.id.tv_number)
        tvOrderMoney = rootView.findViewById(R.id.tv_order_money)
        payBtn = rootView.findViewById(R.id.btn_pay_commit)

        wechatPay = rootView.findViewById(R.id.pay_wechat)
        aliPay = rootView.findViewById(R.id.pay_ali)

        // Each listener acts only when its option is not already current. It then flips both check
        // marks and the flag together, keeping exactly one option marked and the flag in step with
        // it.
        wechatPay.setCheckedListener {
            if (!isWechatPay) {
                aliPay.setChecked(false)
                wechatPay.setChecked(true)
                isWechatPay = true
            }
        }
        aliPay.setCheckedListener {
            if (isWechatPay) {
                aliPay.setChecked(true)
                wechatPay.setChecked(false)
                isWechatPay = false
            }
        }

        // The delete button lowers the quantity and the add button raises it.
        rootView.findViewById<View>(R.id.delete_amount).setOnClickListener {
            changeNumber(true)
        }
        rootView.findViewById<View>(R.id.add_amount).setOnClickListener {
            changeNumber(false)
        }

        // The two names are joined with no separator between them.
        tvRentType.text = planGroup.name + plan.name
        tvRentAmount.text = context.getString(R.string.pay_yuan, plan.amount)
        tvNumber.text = number.toString()
        // The total is the unit amount times the quantity; for example, an amount of 30 with
        // quantity 3 shows 90 through the pay_yuan format.
        tvOrderMoney.text = context.getString(R.string.pay_yuan, plan.amount * number)
        // This puts the starting group's name on the bar.
        changePhoneGroup(phoneGroup)
    }

    fun setPhoneGroupListener(listener: View.OnClickListener) {
        settingBar.setOnClickListener(listener)
    }

    /**
     * When isDel is true, presses at 1 are ignored; going from 2 to 1 works and a further press
     * does nothing. Increments have no upper bound. Both labels are refreshed after every accepted
     * change.
     */
    private fun changeNumber(isDel: Boolean) {
        if (isDel) {
            if (number == 1) {
                return
            }
            number--
        } else {
            number++
        }
        tvNumber.text = number.toString()
        tvOrderMoney.text = context.getString(R.string.pay_yuan, plan.amount * number)
    }

    /**
     * This replaces any earlier pay-button listener. The dialog is dismissed before the callback
     * runs, and the callback receives the plan id, group id, quantity and payment flag as they are
     * at that moment.
     */
    fun payListener(callback: (String, String, Int, Boolean) -> Unit) {
        payBtn.setOnClickListener {
            dismiss()
            callback.invoke(plan.id, phoneGroup.id, number, isWechatPay)
        }
    }

    /**
     * The field and the bar label are updated together, so the pay callback reports the group the
     * user sees.
     */
    fun changePhoneGroup(group: GroupInfo) {
        phoneGroup = group
        settingBar.setRightText(group.name)
    }
}
