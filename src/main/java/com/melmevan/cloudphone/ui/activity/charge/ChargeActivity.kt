/*
 * Shows rental plans grouped into plan groups, lets the user pick a group and a rental period,
 * then creates an order and starts payment. initData runs fetchPlan on an IO coroutine. fetchPlan
 * first loads the user's phones and phone groups from the local database, then requests the plan
 * groups and renders the selected one on the main thread. Selection is kept as indices into
 * planGroupList and phoneGroupList and as isSelect flags on the entities, and the click handlers
 * update both together. The pay button passes the three selections to PayBottomDialog, whose
 * callback calls pay; the alipay branch and the payResult listener (registered in onCreate,
 * removed in onDestroy) both end in paySuccess.
 */
package com.melmevan.cloudphone.ui.activity.charge

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.IntroBottomDialog
import com.melmevan.cloudphone.base.dialog.PayBottomDialog
import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.base.utils.PayHelper
import com.melmevan.cloudphone.base.utils.WXPayListener
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityChargeBinding
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.Plan
import com.melmevan.cloudphone.repository.entity.PlanGroup
import com.melmevan.cloudphone.repository.entity.PlanGroupList
import com.melmevan.cloudphone.repository.http.MakeOrderApi
import com.melmevan.cloudphone.repository.http.PhonePlanFetchApi
import com.melmevan.cloudphone.ui.activity.BrowserActivity
import com.melmevan.cloudphone.ui.activity.home.CloudPhoneFragment
import com.melmevan.cloudphone.ui.activity.home.HomeActivity
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import com.melmevan.cloudphone.ui.activity.mine.OrderActivity
import com.melmevan.cloudphone.ui.adapter.dialog.ChoosePhoneGroupDialogAdapter
import com.melmevan.cloudphone.ui.adapter.dialog.ChoosePlanGroupDialogAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.hjq.shape.layout.ShapeLinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements WXPayListener so PayHelper can deliver the wxPay outcome to payResult.
 */
class ChargeActivity : AppActivity<ActivityChargeBinding>(), WXPayListener {

    /**
     * 记录currentPlanGroupIndex
     */
    private var selectPlanGroupPos = 0
    /**
     * Index into phoneGroupList read by the pay button; only the phone-group picker changes it,
     * and it starts at the first group.
     */
    private var selectPhoneGroupPos = 0

    /**
     * Stays null until a plan request succeeds; readers either check for null first or catch the
     * failure.
     */
    private var planGroupList: List<PlanGroup>? = null
    /**
     * Loaded by fetchGroupList from the local database for the current user id, and loaded again
     * after a successful login through toLoginLauncher.
     */
    private var phoneGroupList: List<GroupInfo>? = null

    /**
     * Position of the chosen plan within the current group's plans, or null when none is chosen.
     */
    private var selectPlanPos: Int? = null
    private lateinit var adapter: PlanPeriodAdapter

    override fun initBindingView(): ActivityChargeBinding {
        return ActivityChargeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Keeps exactly one highlighted row. With selectPlanPos 1, tapping row 3 clears and
        // redraws row 1, then marks row 3 and sets selectPlanPos to 3. Tapping the row that is
        // already selected returns early.
        adapter = PlanPeriodAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            selectPlanPos?.let { pos ->
                if (position == pos) return@setOnItemClickListener
                adapter.data[pos].isSelect = false
                adapter.notifyItemChanged(pos)
            }
            adapter.data[position].isSelect = true
            selectPlanPos = position
            adapter.notifyItemChanged(position)
        }
        views?.rvRentTime?.adapter = adapter
        views?.rvRentTime?.layoutManager = LinearLayoutManager(this@ChargeActivity, RecyclerView.VERTICAL, false)
        views?.rvRentTime?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(8.0f)))
        views?.barType?.setOnClickListener {
            choosePlanGroup()
        }
        views?.ivQuestion?.setOnClickListener {
            showPlanGroupIntro()
        }
        // Paying needs a login; the login screen opens through toLoginLauncher so phone groups
        // reload when it returns.
        views?.tvPay?.setOnClickListener {
            if(!CurrentUser.isLogin()) {
                ToastUtils.showShort("请先登录")
                toLoginLauncher.launch(LoginActivity.getLoginIntent(this@ChargeActivity, false, true))
                return@setOnClickListener
            }
            // Each lookup is wrapped in try/catch, so a null list, a null selectPlanPos or an
            // out-of-range index ends in a toast instead of a crash. The pay dialog opens only
            // when all three are found.
            val planGroup = try {
                planGroupList!![selectPlanGroupPos]
            }catch (e: Exception) {
                ToastUtils.showShort("还未选择套餐")
                return@setOnClickListener
            }
            val plan = try {
                planGroup.plans[selectPlanPos!!]
            }catch (e: Exception) {
                ToastUtils.showShort("还未选择套餐")
                return@setOnClickListener
            }
            val phoneGroup = try {
                phoneGroupList!![selectPhoneGroupPos]
            }catch (e: Exception) {
                ToastUtils.showShort("无法获取手机分组")
                return@setOnClickListener
            }
            showPayDialog(planGroup, plan, phoneGroup)
        }
        views?.leftIcon?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        views?.vipKnow?.setOnClickListener {
            BrowserActivity.start(this@ChargeActivity, "https://app.example/api/view/introduce/vipinfo")
        }
        views?.tvOrder?.setOnClickListener {
            if(CurrentUser.isLogin()) {
                startActivity(OrderActivity::class.java)
            }else {
                ToastUtils.showShort("您还未登录，登录后才能查看订单")
            }
        }
        views?.btnCheckContinue?.setOnClickListener {
            if(CurrentUser.isLogin()) {
                startActivity(ContinuesActivity::class.java)
            }else {
                ToastUtils.showShort("您还未登录，登录后才能查看订单")
            }

        }
        views?.btnKefu?.setOnClickListener {
            CommonUtils.toQQ(this@ChargeActivity)
        }
    }

    override fun initData() {
        fetchPlan()
    }

    /**
     * Reads the local groups before the plan request, so phoneGroupList is filled before plans
     * appear. Any exception in the block ends in the generic network-error toast.
     */
    private fun fetchPlan(){
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                //更新手机信息和分组信息
                fetchGroupList()
                //请求套餐
                val data = EasyHttp.post(this@ChargeActivity).api(PhonePlanFetchApi())
                    .execute(object : ResponseClass<HttpData<PlanGroupList>>(){})
                // On a failed response planGroupList stays null, so the group picker and intro
                // return early and the pay button shows its "not chosen" toast.
                if (data.isRequestSucceed()){
                    // A success without a body would throw here and be reported by the catch as a
                    // network error.
                    val planList = data.data!!.list
                    planGroupList = planList
                    // initGroupListView touches views and the adapter, so it must run on Main.
                    withContext(Dispatchers.Main) {
                        initGroupListView()
                    }
                }else{
                    ToastUtils.showShort(data.message)
                }
            }catch (e : Exception){
                ToastUtils.showShort(R.string.common_network_error)
            }
        }
    }

    /**
     * 初始化数据
     */
    private suspend fun fetchGroupList() {
        val phones = DatabaseProvider.cloudPhoneDao.getPhoneByUid(CurrentUser.currentUserId() ?: "")
        // The DAO is queried on the caller's IO dispatcher, so only the count label update
        // switches to Main.
        withContext(Dispatchers.Main) {
            views?.tvPhoneNumber?.text = "${phones.size}部"
        }
        phoneGroupList = DatabaseProvider.cloudPhoneDao.getGroupByUid(CurrentUser.currentUserId() ?: "")
    }

    /**
     * Renders the group at selectPlanGroupPos: marks it selected and fills the spec texts.
     * choosePlanGroup also calls it after changing the index.
     */
    private fun initGroupListView() {
        if (planGroupList.isNullOrEmpty()) return
        planGroupList!![selectPlanGroupPos].isSelect = true
        val planGroup = planGroupList!![selectPlanGroupPos]
        views?.barType?.setRightText(planGroup.name)
        views?.tvCpu?.text = planGroup.cpu
        views?.tvMemory?.text = planGroup.ram
        views?.tvStorage?.text = planGroup.storage
        views?.tvSystem?.text = planGroup.dpi
        // The initial plan comes from the server's select flag. For select values [false, true,
        // false], index 1 gets isSelect and selectPlanPos becomes 1. When all are false,
        // indexOfFirst gives -1 and selectPlanPos becomes null, so no row is highlighted.
        planGroup.plans.indexOfFirst { it.select == true }.let {
            if (it >= 0){
                planGroup.plans[it].isSelect = true
                selectPlanPos = it
            }else {
                selectPlanPos = null
            }
        }
        // From here on selectPlanPos indexes into adapter.data, which the row click handler relies
        // on.
        adapter.setList(planGroupList!![selectPlanGroupPos].plans)
    }

    private fun choosePlanGroup(){
        // Does nothing until plans have loaded.
        if(planGroupList == null) return

        val dialog = RVBottomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT)
        val adapter = ChoosePlanGroupDialogAdapter()

        // Tapping the current group does nothing and leaves the dialog open. Otherwise the old
        // group's flag and its chosen plan's flag are cleared first, so that group starts again
        // from the server select flag if reopened. The index then moves, the view re-renders and
        // the dialog closes.
        adapter.setOnItemClickListener { _, _, position ->
            if(position == selectPlanGroupPos) return@setOnItemClickListener
            this.planGroupList!![selectPlanGroupPos].isSelect = false
            selectPlanPos?.let {
                planGroupList!![selectPlanGroupPos].plans[it].isSelect = false
                selectPlanPos = null
            }
            selectPlanGroupPos = position
            initGroupListView()
            dialog.dismiss()
        }

        dialog.setTitle(R.string.pay_type_choose)
        dialog.recyclerView.adapter = adapter
        dialog.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        dialog.recyclerView.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(8.0f)))

        // The dialog gets the same PlanGroup instances whose isSelect flags the handlers above
        // change.
        adapter.setList(planGroupList)
        dialog.show()
    }

    private fun showPlanGroupIntro(){
        // The lookup below assumes selectPlanGroupPos is valid for the loaded list.
        if(planGroupList == null || planGroupList!!.isEmpty()) return
        val planGroup = planGroupList!![selectPlanGroupPos]
        val dialog = IntroBottomDialog(this, planGroup.desc, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setTitle(getString(R.string.pay_plan_group_intro, planGroup.name))
        dialog.show()
    }

    private fun showPayDialog(planGroup: PlanGroup, plan: Plan, phoneGroup: GroupInfo) {
        // The dialog gets the chosen objects directly. Its phone-group row opens
        // showPhoneGroupDialog, and its pay callback passes ids, number and pay type straight to
        // pay.
        val payBottomDialog = PayBottomDialog(this, planGroup, plan, phoneGroup)
        payBottomDialog.setTitle(R.string.pay_payment)
        payBottomDialog.showIvCancel()
        payBottomDialog.setPhoneGroupListener {
            showPhoneGroupDialog(payBottomDialog)
        }
        payBottomDialog.payListener { planId, groupId, number , isWxPay ->
            pay(planId, groupId, number, isWxPay)
        }
        payBottomDialog.show()
    }

    private fun showPhoneGroupDialog(payDialog: PayBottomDialog) {
        // With no locally stored groups the picker does not open, and the pay dialog keeps its
        // current group.
        if (phoneGroupList.isNullOrEmpty()) return
        val dialog = RVBottomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT)
        val adapter = ChoosePhoneGroupDialogAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            this.selectPhoneGroupPos = position
            payDialog.changePhoneGroup(adapter.data[position])
            dialog.dismiss()
        }
        dialog.setTitle(R.string.pay_choose_group)
        dialog.recyclerView.adapter = adapter
        dialog.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        dialog.recyclerView.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(8.0f)))
        adapter.setList(phoneGroupList)
        dialog.show()
    }

    /**
     * Creates the order on IO, with the payment type string chosen by isWechatPay. The wait dialog
     * is dismissed on Main in every outcome: success, a failed response, or an exception.
     */
    private fun pay(planId: String, phoneGroupId: String, number: Int, isWechatPay: Boolean) {
        val waitDialog = WaitDialog.Builder(this)
            .setMessage(R.string.pay_wait_create_order)
        waitDialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = EasyHttp.post(this@ChargeActivity)
                    .api(MakeOrderApi(if (isWechatPay) "WECHAT" else "ALIPAY", planId, phoneGroupId, number))
                    .execute(object : ResponseClass<HttpData<MakeOrderApi.Bean>>(){})
                val result = data.data
                // Success needs both a succeeded response and a non-null body; otherwise the
                // coroutine shows the failure toast and ends.
                if (data.isRequestSucceed() && result != null) {
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                    }
                }else {
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                    }
                    ToastUtils.showShort(R.string.pay_wait_failed)
                    return@launch
                }
                if (isWechatPay) {
                    // Null order fields become empty strings. This branch does not read a result
                    // here; the outcome comes back later through payResult.
                    PayHelper.wxPay(
                        this@ChargeActivity,
                        result.partnerid ?: "", result.prepayid ?: "", result.noncestr ?: "",
                        result.timestamp ?: "", result.packagevalue ?: "", result.sign ?: ""
                    )
                }else {
                    // aliPay runs inside the IO coroutine, and its Boolean decides between
                    // paySuccess and the failure toast.
                    val responseStr = PayHelper.aliPay(this@ChargeActivity, result.order ?: "")
                    if (responseStr) {
                        paySuccess()
                    }else {
                        ToastUtils.showShort(R.string.pay_wait_failed)
                    }
                }
            }catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    waitDialog.dismiss()
                }
                e.printStackTrace()
                ToastUtils.showShort(R.string.pay_wait_failed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterWxPayListener in onDestroy, so the listener registration covers
        // the activity's lifetime.
        PayHelper.registerWXPayListener(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PayHelper.unregisterWxPayListener(this)
    }

    /**
     * 支付成功以后
     */
    private suspend fun paySuccess() {
        // Shows the wait dialog on Main, then waits 5000 ms and refreshes the user's groups
        // through CloudPhoneRepository on the caller's dispatcher, and only then dismisses the
        // dialog. Both payment paths call it from IO coroutines.
        val waitDialog = withContext(Dispatchers.Main) {
            val waitDialog = WaitDialog.Builder(this@ChargeActivity)
                .setMessage(R.string.pay_wait_create_message)
            waitDialog.show()

            waitDialog
        }
        //1.等待五秒钟
        delay(5000L)
        //2.更新本地数据
        CloudPhoneRepository.fetchGroupAndSave(CurrentUser.currentUserId() ?: "", this@ChargeActivity, false)
        withContext(Dispatchers.Main) {
            waitDialog.dismiss()
            ToastUtils.showShort("创建成功")
        }
        // Opening the home screen is scheduled 1000 ms after the success toast.
        postDelayed({
            //去首页
            HomeActivity.start(context, CloudPhoneFragment::class.java)
        }, 1000L)
    }

    override fun payResult(code: Int, msg: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Code 0 counts as success. Any other code shows msg, or a default failure text when
            // msg is null.
            if (code == 0) {
                ToastUtils.showShort("支付成功")
                paySuccess()
            }else {
                ToastUtils.showShort(msg ?: "支付失败")
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. On return only phone groups are reloaded, and only for a
     * logged-in user; plans are not fetched again.
     */
    private val toLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(CurrentUser.isLogin()) {
            lifecycleScope.launch(Dispatchers.IO) {
                fetchGroupList()
            }
        }
    }

    /**
     * Draws each period row from its isSelect flag: accent text and stroke with the button fill
     * when selected, default text with a white fill and line-coloured stroke otherwise. Rows are
     * recycled, so both branches set every colour.
     */
    class PlanPeriodAdapter : BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_rent_dialog) {
        override fun convert(holder: BaseViewHolder, item: Plan) {
            val slRentType = holder.getView<ShapeLinearLayout>(R.id.sl_rent_type)
            val tvRentType = holder.getView<TextView>(R.id.tv_rent_type)
            val tvRentPrice = holder.getView<TextView>(R.id.tv_rent_money)
            tvRentType.text = item.name
            tvRentPrice.text = context.getString(R.string.pay_yuan, item.amount)
            if (item.isSelect) {
                tvRentType.setTextColor(ContextCompat.getColor(context, R.color.common_accent_color))
                tvRentPrice.setTextColor(ContextCompat.getColor(context, R.color.common_accent_color))
                slRentType.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(context, R.color.common_func_button_color))
                    .setStrokeColor(ContextCompat.getColor(context, R.color.common_accent_color))
            } else {
                tvRentType.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                tvRentPrice.setTextColor(ContextCompat.getColor(context, R.color.common_text_color))
                slRentType.shapeDrawableBuilder
                    .setSolidColor(Color.WHITE)
                    .setStrokeColor(ContextCompat.getColor(context, R.color.common_line_color))
            }
            // Builder changes show on screen only after intoBackground applies them to the view.
            slRentType.shapeDrawableBuilder.intoBackground()
        }
    }
}
