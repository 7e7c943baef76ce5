/*
 * Builds a bottom sheet that shows one cloud phone's specs and expiry time, lets the user pick a
 * plan and one of two payment options, and reports the choice through a callback. Every view field
 * is looked up lazily from the custom view that init installs. setPlanGroup stores the phone and
 * plan group, fills the text views and picks a starting plan through setPlan. The rent bar opens a
 * plan list that also feeds setPlan. The two pay layouts act as one exclusive choice tracked in
 * isWechatPay. setPlanGroup must run before the pay button is tapped, because the pay click reads
 * mPhone.
 */
package com.melmevan.cloudphone.base.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.getCustomView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.Plan
import com.melmevan.cloudphone.repository.entity.PlanGroup
import com.melmevan.cloudphone.ui.adapter.dialog.RentTypeDialogAdapter
import com.melmevan.cloudphone.ui.widget.PayTypeLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.open.widget.layout.SettingBar

class ContinueBottomDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Each lazy lookup runs on first access and needs the custom view already set. These
     * properties are declared above init but are not evaluated until init reaches rentBar, after
     * setCustomView has run.
     */
    val nameTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_cp_name)
    }
    val moneyTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_order_money)
    }
    val idTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_cp_id)
    }
    val memoryTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_memory)
    }
    val cpuTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_cpu)
    }
    val storageTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_storage)
    }
    val systemTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_system)
    }
    val continuesTv: TextView by lazy {
        materialDialog.getCustomView().findViewById(R.id.tv_samll)
    }
    val btnPay: View by lazy {
        materialDialog.getCustomView().findViewById(R.id.btn_pay)
    }
    val rentBar: SettingBar by lazy {
        materialDialog.getCustomView()
            .findViewById<SettingBar>(R.id.bar_choose_rent)
    }
    val wechatPay: PayTypeLayout by lazy {
        materialDialog.getCustomView().findViewById(R.id.pay_wechat)
    }
    val aliPay: PayTypeLayout by lazy {
        materialDialog.getCustomView().findViewById(R.id.pay_ali)
    }

    /**
     * Starts true, so WeChat is the reported choice until the user taps the other option.
     */
    private var isWechatPay = true

    init {
        // Full width with 16dp side and bottom margins.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = SizeUtils.dp2px(16f)
        layoutParams.leftMargin = SizeUtils.dp2px(16f)
        layoutParams.rightMargin = SizeUtils.dp2px(16f)
        setCustomView(R.layout.continue_dialog, layoutParams)
        // Opens the sheet with a 502dp peek height, so most of the content shows without dragging.
        materialDialog.setPeekHeight(SizeUtils.dp2px(502f))
        setTitle(R.string.pay_continue)
        showIvCancel()
        materialDialog.getCustomView().findViewById<View>(R.id.ll_continue)
            .setVisibility(View.GONE)

        rentBar.setOnClickListener {
            // planGroup is lateinit, so reading it before setPlanGroup would throw. mPhone is set
            // in the same call, so this check also guards the mPhone.isPayMonth() read below.
            if (!this::planGroup.isInitialized) {
                ToastUtils.showShort("未获取到套餐信息")
                return@setOnClickListener
            }
            // A new list dialog and adapter are built on every tap, so no selection state carries
            // over between openings.
            val dialog = RVBottomDialog(context, LinearLayout.LayoutParams.WRAP_CONTENT)
            val adapter = RentTypeDialogAdapter()
            dialog.recyclerView.setAdapter(adapter)
            dialog.recyclerView
                .setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            dialog.recyclerView.addItemDecoration(
                VerticalMarginItemDecoration(
                    SizeUtils.dp2px(
                        8f
                    )
                )
            )
            // Tapping a row makes that plan current, which updates the bar text and price, then
            // closes the list.
            adapter.setOnItemClickListener { _, _, position ->
                setPlan(adapter.data[position])
                dialog.dismiss()
            }
            // For a phone where isPayMonth() is true, only PREPAID plans are listed. Otherwise
            // every plan in the group is shown.
            adapter.setList(if (mPhone.isPayMonth()) planGroup.plans.filter { it.payType == "PREPAID" } else planGroup.plans)
            dialog.show()
        }
        // Acts only when switching. Tapping WeChat while it is already chosen changes nothing, so
        // exactly one of the two layouts stays checked.
        wechatPay.setCheckedListener {
            if (!isWechatPay) {
                aliPay.setChecked(false)
                wechatPay.setChecked(true)
                isWechatPay = true
            }
        }
        // Mirrors the WeChat listener: it unchecks WeChat, checks Alipay and records false, but
        // only when WeChat was the active choice.
        aliPay.setCheckedListener {
            if (isWechatPay) {
                aliPay.setChecked(true)
                wechatPay.setChecked(false)
                isWechatPay = false
            }
        }
    }

    /**
     * Stays null until setPlan runs. If the group has no plans and nothing has been picked, the
     * pay button refuses to invoke the listener.
     */
    private var plan: Plan? = null

    fun setPlanGroup(phone: Phone, planGroup: PlanGroup) {
        this.planGroup = planGroup
        mPhone = phone

        nameTv.text = phone.name
        idTv.text = context.getString(R.string.cp_cloud_id, phone.id)
        memoryTv.text = phone.ramString
        storageTv.text = phone.storageString
        cpuTv.text = phone.cpuString
        systemTv.text = phone.systemString
        // expireLong is treated as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        continuesTv.text = TimeUtils.millis2String(phone.expireLong)
        // Picks the first plan flagged select. If the phone pays monthly and that plan is
        // ONDEMAND, it falls back to the group's first plan. For example, with [A PREPAID, B
        // ONDEMAND selected] on a monthly phone, A is chosen. With no flagged plan, the first plan
        // is used. With an empty list, setPlan is skipped.
        var plan = planGroup.plans.firstOrNull { it.select == true }
        if (plan != null && phone.isPayMonth() && plan.payType == "ONDEMAND") {
            plan = planGroup.plans.firstOrNull()
        } else if (plan == null) {
            plan = planGroup.plans.firstOrNull()
        }
        if (plan != null)
            setPlan(plan)
    }

    lateinit var planGroup: PlanGroup

    lateinit var mPhone: Phone

    fun setPlan(plan: Plan) {
        this.plan = plan
        rentBar.setRightText(plan.name)
        moneyTv.text = context.getString(R.string.pay_yuan, plan.amount)
    }

    /**
     * Replaces any earlier click listener on the pay button, so only the most recent callback is
     * invoked.
     */
    fun setPayListener(listener: (cloudId: String, planId: String, isWechatPay: Boolean) -> Unit) {
        btnPay.setOnClickListener {
            if (this.plan == null) {
                ToastUtils.showShort("请选择套餐")
                return@setOnClickListener
            }
            // The callback receives the phone id, the chosen plan's id and whether WeChat is
            // selected.
            listener.invoke(mPhone.id, this.plan!!.id, isWechatPay)
        }
    }
}
