/*
 * Shows the user's cloud phones as a horizontally scrolling carousel per group tab, and runs the
 * actions started from each phone card. Group data reaches the screen through the user flow
 * collected in initData. initPhoneView loads the selected group's phones into the adapter and
 * hands them to directHelper, whose snapshot and connection-status callbacks update cards in
 * place. deadTimeHelper watches phones from every group and drives the expiry bar. Both helpers
 * are started in onResume and cancelled in onPause. Renewal, trial, refresh and uninstall requests
 * run on the IO dispatcher in lifecycleScope, touch dialogs only on the main thread, and reload
 * groups through CloudPhoneRepository after a success.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.animation.ArgbEvaluator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.app.TitleBarFragment
import com.melmevan.cloudphone.base.dialog.ContinueBottomDialog
import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.PayHelper
import com.melmevan.cloudphone.base.utils.WXPayListener
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.UserRepository
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.entity.PhoneWithGroup
import com.melmevan.cloudphone.repository.entity.PlanGroup
import com.melmevan.cloudphone.repository.entity.PlanGroupList
import com.melmevan.cloudphone.repository.http.ApiConstants
import com.melmevan.cloudphone.repository.http.MakeTrialApi
import com.melmevan.cloudphone.repository.http.PhonePlanFetchApi
import com.melmevan.cloudphone.repository.http.alvedex.CloudPhoneInstalledAppInfo
import com.melmevan.cloudphone.repository.http.alvedex.FetchCloudPhoneInstalledAppApi
import com.melmevan.cloudphone.repository.http.alvedex.InstallAppParams
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import com.melmevan.cloudphone.repository.http.alvedex.PhoneStatusInfo
import com.melmevan.cloudphone.repository.http.alvedex.UnInstallAppApi
import com.melmevan.cloudphone.ui.activity.charge.ChargeActivity
import com.melmevan.cloudphone.ui.activity.charge.DeadTimeContinuesActivity
import com.melmevan.cloudphone.ui.activity.cloud.ControllerActivity
import com.melmevan.cloudphone.ui.activity.mine.GroupManageActivity
import com.melmevan.cloudphone.ui.adapter.dialog.InstalledAppAdapter
import com.melmevan.cloudphone.ui.dialog.ControlDialog
import com.melmevan.cloudphone.ui.dialog.NewerDialog
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.open.umeng.UmengClient
import com.open.widget.dsscretescrollview.DiscreteScrollView
import com.open.widget.layout.SettingBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Besides the screen, the class is its own carousel scroll and item-changed listener, which fade
 * card overlays, and its own payment result listener, registered in onCreate.
 */
class CloudPhoneFragment : TitleBarFragment<AppActivity<ViewBinding>>(),
    DiscreteScrollView.ScrollListener<CloudPhoneViewHolder>,
    DiscreteScrollView.OnItemChangedListener<CloudPhoneViewHolder>,
    WXPayListener {

    /**
     * Assigned in initView. The helper listeners set in initData read it, so initView must have
     * run before any snapshot or status callback fires.
     */
    private lateinit var adapter: CloudPhoneAdapter

    /**
     * Read by startDeadTimer, initPhoneView and showControlDialog. Nothing in this class assigns
     * it. Its order has to match the tab order, because tab positions index straight into it.
     */
    var groupInfos: List<GroupInfo>? = null

    /**
     * A cache shared by every renewal dialog. It is set only when a fetch succeeds, so a failed
     * fetch is retried the next time the dialog opens.
     */
    private var planGroupList: PlanGroupList? = null

    private var userDataJob: Job? = null

    /**
     * Each view lookup is lazy, so the first result, even null, is kept. Read them only after the
     * view exists.
     */
    val tabs: CommonTabLayout? by lazy { findViewById(R.id.tab_group) }
    private val scrollView: DiscreteScrollView? by lazy { findViewById(R.id.dsv_cloudphone) }
    private val ivAddGroup: View? by lazy { findViewById(R.id.iv_add_group) }
    val unLoginView: View? by lazy { findViewById(R.id.fl_user_unlogin) }
    val containerView: View? by lazy { findViewById(R.id.ll_container) }
    val newerLogin: View? by lazy { findViewById(R.id.tv_new_login) }
    private val deadTimeBar: SettingBar? by lazy { findViewById(R.id.bar_dead_time) }

    /**
     * Both helpers get lifecycleScope, so their work is tied to this fragment's lifecycle.
     */
    val directHelper: CloudPhoneDirectConnectHelper by lazy {
        CloudPhoneDirectConnectHelper(this, lifecycleScope)
    }

    private val deadTimeHelper: CloudPhoneTimerHelper by lazy {
        CloudPhoneTimerHelper(this, lifecycleScope)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CloudPhoneFragment {
            return CloudPhoneFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_phone
    }

    /**
     * Wires the adapter callbacks and attaches the adapter to the carousel. Tabs and data are
     * filled in later by initPhoneView.
     */
    override fun initView() {
        titleBar?.setRightTwoIconVisibility(false)

        ivAddGroup?.setOnClickListener { startActivity(GroupManageActivity::class.java) }

        adapter = CloudPhoneAdapter()
        adapter.itemClickListener = { _, item ->
            if (item.connectStatus == Phone.CONNECT_STATUS_CONNECTED) {
                // Goes through the result launcher instead of startActivity so the controller
                // screen can ask for the snapshot token to be reset.
                launchControllerActivity.launch(ControllerActivity.toController(requireContext(), item))
            } else {
                ToastUtils.showShort("还在连接中，请稍后")
            }
        }
        adapter.continueListener = { phone ->
            showContinueDialog(phone)
        }

        adapter.moreListener = { phone ->
            showControlDialog(phone)
        }

        adapter.addPhoneListener = { startActivity(ChargeActivity::class.java) }

        scrollView?.setAdapter(adapter)
        scrollView?.addScrollListener(this)
        scrollView?.addOnItemChangedListener(this)
    }

    /**
     * Registers the three helper listeners before starting to collect user data, so callbacks that
     * follow have somewhere to go.
     */
    override fun initData() {
        Timber.e("CloudPhoneFragment initData")
        directHelper.setSnapshotListener(object : CloudPhoneDirectConnectHelper.SnapshotListener {
            override fun onBitmap(bitmap: Bitmap, phone: Phone) {
                refreshBitmap(phone, bitmap)
            }
        })

        directHelper.setPhoneConnectListener(object :
            CloudPhoneDirectConnectHelper.PhoneConnectStatusListener {
            // Matches each card to a status by comparing the phone's cloudId with the status id,
            // updates that card's connectStatus, and redraws only that row. Cards with no matching
            // status keep their old status. With three cards and one status matching the second
            // card, only index 1 is redrawn. Two empty lists do nothing.
            override fun onPhoneConnectStatus(status: List<PhoneStatusInfo>) {
                val list = adapter.data
                if (list.isNotEmpty() && status.isNotEmpty()) {
                    list.forEachIndexed { index, phone ->
                        val statusInfo = status.firstOrNull { it.id == phone.cloudId }
                        if (statusInfo != null) {
                            phone.connectStatus = statusInfo.connectStatus
                            adapter.notifyItemChanged(index)
                        }
                    }

                }
            }
        })

        deadTimeHelper.setDeadTimeListener(object : DeadTimeListener {
            override fun onDeadTimePhone(phone: List<Phone>) {
                // With no expiring phones, the bar is made INVISIBLE, so it still takes up its
                // layout space, and its click is removed so it can't open an empty renewal screen.
                if (phone.isEmpty()) {
                    deadTimeBar?.visibility = View.INVISIBLE
                    deadTimeBar?.setOnClickListener(null)
                } else {
                    deadTimeBar?.visibility = View.VISIBLE
                    deadTimeBar?.setLeftText(getString(R.string.cp_phone_dead_time_number, phone.size))
                    deadTimeBar?.setOnClickListener {
                        // The list is copied into an ArrayList before it is passed to the renewal
                        // screen.
                        DeadTimeContinuesActivity.toDeadTimeContinuesActivity(requireContext(),
                            ArrayList(phone))
                    }
                }
            }
        })

        // Follow the logged-in user and show that user's phone groups
        lifecycleScope.launch(Dispatchers.IO) {
            // transformLatest cancels the previous user's group flow as soon as a new user value
            // arrives, so groups from an earlier user stop being collected. A logged-out user has
            // no groups, which the collector shows as logged out.
            CurrentUser.userUpdateFlow.transformLatest {
                emitUserGroups(it)
            }.flowWithLifecycle(lifecycle)
                .collect(GroupInfoCollector(this@CloudPhoneFragment))
        }
    }

    /**
     * Each resume restarts snapshot polling and rebuilds the expiry timer from the current
     * groupInfos, so data that changed while paused is picked up.
     */
    override fun onResume() {
        Timber.e("CloudPhoneFragment onResume")
        directHelper.start()
        startDeadTimer()
        super.onResume()
    }

    /**
     * Matches onResume. Both helpers stop, so no callbacks reach the views while the fragment is
     * paused.
     */
    override fun onPause() {
        Timber.e("CloudPhoneFragment onPause")
        super.onPause()
        directHelper.cancel()
        deadTimeHelper.cancel()
    }

    /**
     * Merges phones from every group, not just the selected tab. Groups holding 2, null and 3
     * phones give 5. With no groups the timer is cancelled. If groups exist but all are empty, it
     * starts with an empty list, which the listener shows as a hidden bar.
     */
    fun startDeadTimer() {
        var phones: List<Phone> = emptyList()
        val groups = groupInfos
        if (!groups.isNullOrEmpty()) {
            for (group in groups) {
                val p = group.phone
                if (!p.isNullOrEmpty()) phones = phones + p
            }
            deadTimeHelper.start(phones)
        } else {
            deadTimeHelper.cancel()
        }
    }

    /**
     * The bitmap cache is keyed by phone.id, while status updates match on cloudId. A null bitmap
     * clears the cached snapshot before the card is redrawn.
     */
    private fun refreshBitmap(phone: Phone, bitmap: Bitmap?) {
        if (bitmap == null) {
            adapter.bitmapMap.remove(phone.id)
        } else {
            adapter.bitmapMap[phone.id] = bitmap
        }
        adapter.refreshBitmap(phone.id)
    }

    /**
     * A negative pos is clamped to 0. pos has to be below the group count, because groups[index]
     * is not bounds-checked. isTab is true when the call comes from outside. Tab clicks pass
     * false, so the listener is not detached and reattached on every click.
     */
    fun initPhoneView(pos: Int, isTab: Boolean) {
        val index = if (pos >= 0) {
            pos
        } else {
            0
        }
        Timber.e("initPhoneView $index")
        // Detach the tab listener so selecting the tab here doesn't re-enter this method
        if (isTab) {
            tabs?.setOnTabSelectListener(null)
            tabs?.currentTab = index
        }

        val groups = groupInfos
        if (groups.isNullOrEmpty()) {
            // With no groups, the helper gets an empty list and stops connecting to any phones.
            // The adapter keeps whatever list it last had.
            directHelper.initDirectConnect(emptyList())
        } else {
            val group = groups[index]
            scrollView?.visibility = View.VISIBLE
            val phones = group.phone
            if (phones.isNullOrEmpty()) {
                adapter.setList(emptyList())
                directHelper.initDirectConnect(emptyList())
            } else {
                adapter.setList(phones)
                directHelper.initDirectConnect(phones)
            }
        }
        // Reattached only after the tab and list are set, so the tab change made above does not
        // fire a second load.
        if (isTab) {
            tabs?.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    initPhoneView(position, false)
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
    }

    /**
     * Manual refresh. It needs a logged-in user id. The wait dialog is dismissed on the main
     * thread whether the fetch worked or threw.
     */
    override fun rightIconClick() {
        if (CurrentUser.currentUserId().isNullOrBlank()) {
            ToastUtils.showShort(R.string.login_nologin)
            return
        }
        val dialog = WaitDialog.Builder(requireContext())
            .setMessage(R.string.common_refreshing)
        dialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                CloudPhoneRepository.fetchGroupAndSave(CurrentUser.currentUserId() ?: "", this@CloudPhoneFragment, true)
            } catch (e: Exception) {
                ToastUtils.showShort("刷新失败")
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Opens the new-user dialog, and confirming it requests a trial phone through makeTrial.
     */
    override fun rightTwoIconClick() {
        NewerDialog.Builder(requireContext())
            .setClickListener {
                makeTrial()
            }.show()
    }

    /**
     * scrollPosition is taken as an absolute value so both scroll directions fade the same way.
     * The outgoing card moves from transparent toward the white45 overlay while the incoming card
     * does the reverse. At 0.5 both cards sit halfway between the two colours.
     */
    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: CloudPhoneViewHolder?,
        newCurrent: CloudPhoneViewHolder?
    ) {
        if (currentHolder != null && newCurrent != null) {
            val fraction = Math.abs(scrollPosition)
            currentHolder.overlay.setBackgroundColor(
                interpolate(
                    fraction,
                    currentOverlayColor,
                    overlayColor
                )
            )
            newCurrent.overlay.setBackgroundColor(
                interpolate(
                    fraction,
                    overlayColor,
                    currentOverlayColor
                )
            )
        }
    }

    /**
     * Once scrolling settles, the centred card is set fully transparent, so any partial fade left
     * by onScroll is cleared.
     */
    override fun onCurrentItemChanged(viewHolder: CloudPhoneViewHolder?, adapterPosition: Int) {
        viewHolder?.apply {
            overlay.setBackgroundColor(currentOverlayColor)
        }
    }

    private val evaluator = ArgbEvaluator()

    /**
     * Both colours are resolved lazily because they need a context, so the first read must happen
     * while the fragment is attached.
     */
    private val currentOverlayColor: Int by lazy {
        ContextCompat.getColor(requireContext(), com.open.baselib.R.color.transparent)
    }

    private val overlayColor: Int by lazy {
        ContextCompat.getColor(requireContext(), com.open.baselib.R.color.white45)
    }

    /**
     * ArgbEvaluator blends alpha, red, green and blue separately and returns Any, so the result is
     * cast back to a colour Int.
     */
    private fun interpolate(fraction: Float, c1: Int, c2: Int): Int {
        return evaluator.evaluate(fraction, c1, c2) as Int
    }

    /**
     * The bottom dialog is built and given its pay callback before any network work, so it is
     * ready when the plans arrive. The wait dialog is shown only when plans are not cached yet.
     */
    private fun showContinueDialog(phone: Phone) {
        val dialog = ContinueBottomDialog(requireContext())
        dialog.setPayListener { phoneId: String, planId: String, isWechatPay: Boolean ->
            continuePhone(phoneId, planId, isWechatPay)
        }
        val wait = WaitDialog.Builder(requireContext())
            .setMessage(R.string.pay_continue_get_plan_wait)
        lifecycleScope.launch(Dispatchers.IO) {
                // Plans are fetched once and cached for later dialogs
                if (planGroupList == null) {
                    withContext(Dispatchers.Main) {
                        wait.show()
                    }
                    try {
                        val phonePlansBean = EasyHttp.post(this@CloudPhoneFragment)
                            .api(PhonePlanFetchApi())
                            .execute(object : ResponseClass<HttpData<PlanGroupList>>() {})
                        if (phonePlansBean.isRequestSucceed) {
                            planGroupList = phonePlansBean.data
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val pg = planGroupList
                // If there are no plans because the fetch failed or threw, the wait dialog is
                // closed and nothing else is shown.
                if (pg == null) {
                    withContext(Dispatchers.Main) {
                        wait.dismiss()
                    }
                    return@launch
                }
                // Picks the plan group whose phoneTypeId equals the phone's type. If no group
                // matches, or the group has no plans, the wait dialog is closed without any
                // message.
                val planGroup: PlanGroup? =
                    pg.list.firstOrNull {
                        it.phoneTypeId == phone.phoneType
                    }
                if (planGroup == null || planGroup.plans.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        wait.dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showPlanContinueDialog(wait, dialog, phone, planGroup)
                    }
                }
            }
    }

    private fun showControlDialog(phone: Phone) {
        // Uses the selected tab's index to find the phone's group. groupInfos and tabs must both
        // be non-null here, and the tab index must be valid in groupInfos.
        val groupInfo: GroupInfo = groupInfos!![tabs!!.currentTab]
        val dialog = ControlDialog.Builder(requireContext())
            .setPhoneInfo(PhoneWithGroup(phone, groupInfo))
            .setPhoneInfoVisible(false)
            .setMainScreen(false)
        // CloudPhoneControlAction gets this fragment, so actions from the dialog can call back
        // into it, for example showUninstallAppsDialog.
        dialog.addControlListener(CloudPhoneControlAction(dialog, this, phone))
        dialog.show()
    }

    /**
     * Asks for the installed apps of this one phone, sent as a single-id list together with its
     * region. The wait dialog is shown before the request, and every outcome moves to the main
     * thread to close it.
     */
    fun showUninstallAppsDialog(phone: Phone) {
        val wait = WaitDialog.Builder(requireContext())
            .setMessage(R.string.cp_file_get_app_installed_tint)
        wait.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bean = EasyHttp.post(this@CloudPhoneFragment)
                    .api(FetchCloudPhoneInstalledAppApi(
                        PhoneOperatorParams(
                            phone.cloudRegionId,
                            arrayListOf(phone.cloudId))
                    ))
                    .execute(InstalledAppsResponse())
                // A failed response or a thrown request closes the wait dialog and tells the user.
                if (bean.isRequestSucceed) {
                    withContext(Dispatchers.Main) {
                        showUninstallAppsResult(wait, this@CloudPhoneFragment, phone, bean)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showUninstallAppsFailure(wait)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    showUninstallAppsFailure(wait)
                }
            }
        }
    }

    /**
     * An empty list shows a toast but still opens the dialog, with nothing to choose. The local
     * adapter hides the fragment's adapter field inside this method. The uninstall button is
     * enabled only while at least one app is selected.
     */
    fun initUninstallAppsDialog(phone: Phone, apps: List<CloudPhoneInstalledAppInfo>) {
        if (apps.isEmpty()) ToastUtils.showShort("该手机还未安装任何App")
        val dialog = RVBottomDialog(requireContext(), SizeUtils.dp2px(500f))
        val adapter = InstalledAppAdapter()
        adapter.clickListener = {
            dialog.setRightText("卸载", adapter.getSelectedApp().isNotEmpty())
        }
        dialog.setTitle("选择应用")
        dialog.setRightText("卸载", false)
        dialog.setRightTextClick {
            dialog.dismiss()
            // The dialog is dismissed first. Then the selected apps' appIds are sent for this
            // single phone.
            uninstallApps(phone.cloudRegionId, listOf(phone.cloudId), adapter.getSelectedApp().map { it.appId })
        }
        dialog.recyclerView.adapter = adapter
        dialog.recyclerView.layoutManager =
            FlexboxLayoutManager(requireContext()).also {
                it.flexDirection = FlexDirection.ROW
                it.justifyContent = JustifyContent.FLEX_START
            }

        adapter.setList(apps)
        dialog.show()
    }

    /**
     * Sends one uninstall request for the given phones and apps and reports the result only as a
     * toast. The phone list is not refreshed afterwards.
     */
    private fun uninstallApps(region: String, ids: List<String>, appsId: List<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val bean = EasyHttp.post(this@CloudPhoneFragment)
                    .api(UnInstallAppApi(InstallAppParams(region, ids, appsId)))
                    .execute(object : ResponseClass<HttpData<Any?>>() {})
                if (bean.isRequestSucceed) {
                    ToastUtils.showShort("卸载成功")
                } else {
                    ToastUtils.showShort("卸载失败")
                }
            } catch (e: Exception) {
                ToastUtils.showShort("卸载失败")
                e.printStackTrace()
            }
        }
    }

    private fun continuePhone(phoneId: String, planId: String, isWechatPay: Boolean) {
        // paySuccess is passed as the success callback. Payment results that come back through
        // payResult also reach paySuccess.
        PayHelper.continuePay(requireActivity(), this, lifecycleScope, planId, phoneId, isWechatPay) {
            paySuccess()
        }
    }

    /**
     * Waits one second before reloading groups, so the refreshed data can include the renewal.
     * Errors are only logged, and the user gets no feedback.
     */
    fun paySuccess() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                delay(1000)
                CloudPhoneRepository.fetchGroupAndSave(CurrentUser.currentUserId() ?: "", this@CloudPhoneFragment, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only code 0 counts as success. Any other code shows a failure toast, and msg is not used.
     */
    override fun payResult(code: Int, msg: String?) {
        if (code == 0) {
            paySuccess()
        } else {
            ToastUtils.showShort("支付失败")
        }
    }

    /**
     * Registered with the host activity in onCreate and removed in onDestroy, so payResult can
     * only arrive while the fragment exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayHelper.registerWXPayListener(requireActivity(), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PayHelper.unregisterWxPayListener(this)
    }

    // The controller screen reports back when the snapshot token has to be renewed
    private val launchControllerActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result intent can be null, for example when the controller closes without
            // setting a result, so the snapshot flag is read only when there is data.
            val result = it.data
            if (result != null) {
                if (result.getBooleanExtra("snapshot", false)) {
                    directHelper.resetToken()
                }
            }
        }
    /**
     * Requests a trial phone using the device OAID, with an empty string sent when none is
     * available. On success, user info is reloaded, and groups are fetched after a delay.
     * Exceptions are only logged. The wait dialog is always dismissed on the main thread.
     */
    fun makeTrial() {
        val dialog = WaitDialog.Builder(requireContext())
            .setMessage(R.string.cp_phone_make_trail)
        dialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val oaid = UmengClient.deviceOaid
                val bean = EasyHttp.post(this@CloudPhoneFragment)
                    .api(MakeTrialApi(oaid ?: ""))
                    .execute(object : ResponseClass<HttpData<Any?>>() {})
                if (bean.isRequestSucceed) {
                    UserRepository.fetchUserInfo(this@CloudPhoneFragment)
                    // Give the server time to create the trial phone before refreshing
                    delay(5000L)

                    CloudPhoneRepository.fetchGroupAndSave(CurrentUser.currentUserId()?: "", this@CloudPhoneFragment, true)
                } else {
                    ToastUtils.showShort("获取新人福利失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                dialog.dismiss()
            }
        }
    }
}
