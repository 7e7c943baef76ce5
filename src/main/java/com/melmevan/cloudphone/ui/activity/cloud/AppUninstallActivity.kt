/*
 * Lets the user pick cloud phones and then choose installed apps to remove from them. Once the
 * phone list is available, hasGotGroups fetches the installed apps for every listed phone and
 * builds a bottom dialog from the result. The title bar's right button only shows that dialog. The
 * dialog's own button collects the selected phones and apps and passes them to uninstallApps,
 * which posts one request and reports the outcome in a toast.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.RVBottomDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.http.alvedex.CloudPhoneInstalledAppInfo
import com.melmevan.cloudphone.repository.http.alvedex.FetchCloudPhoneInstalledAppApi
import com.melmevan.cloudphone.repository.http.alvedex.InstallAppParams
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import com.melmevan.cloudphone.repository.http.alvedex.UnInstallAppApi
import com.melmevan.cloudphone.ui.adapter.dialog.InstalledAppAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppUninstallActivity: BaseSelectPhoneActivity() {
    /**
     * Stays null until the app fetch succeeds, so the safe call in rightBtnClick does nothing
     * before then.
     */
    private var appInfosDialog: RVBottomDialog? = null
    override fun getSelectAdapter(): CloudPhoneSelectAdapter {
        return CloudPhoneSelectAdapter(true, true, false, false)
    }

    override fun initView() {
        super.initView()
        titleBar?.title?.setText(R.string.cp_file_app_uninstall)
        titleBar?.setRightBtnText(R.string.common_uninstall, false)
        // After every click in the phone list, the uninstall button is shown only while at least
        // one phone is selected.
        adapter.clickListener = {
            val selectPhone = adapter.getSelectPhone()
            titleBar?.setRightBtnVisibility(selectPhone.isNotEmpty())
        }
    }

    override fun rightBtnClick() {

        appInfosDialog?.show()
    }

    override fun hasGotGroups() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The fetch covers all phones in the adapter, not only the selected ones, and uses
                // the first phone's region for the whole batch. For example, phones A and B in
                // region r send (r, [A.cloudId, B.cloudId]).
                val allPhones = adapter.getAllPhone()
                if (allPhones.isNotEmpty()) {
                    val region = allPhones[0].cloudRegionId
                    val list = allPhones.map { it.cloudId }
                    // execute runs the request synchronously, which is why this coroutine uses
                    // Dispatchers.IO.
                    val data = EasyHttp.post(this@AppUninstallActivity)
                        .api(FetchCloudPhoneInstalledAppApi(PhoneOperatorParams(region, list)))
                        .execute(object : ResponseClass<HttpData<FetchCloudPhoneInstalledAppApi.Bean>>() {})
                    if (data.isRequestSucceed) {
                        // The dialog and its adapter are views, so they are built on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            initAppsDialog(data.data!!.list)
                        }
                    }
                }
            }catch (e: Exception) {
                // Failures are only logged, so the dialog is never created and the right button
                // stays inert.
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call replaces any earlier dialog with a fresh adapter, which clears the previous app
     * selection.
     */
    fun initAppsDialog(apps: List<CloudPhoneInstalledAppInfo>) {
        appInfosDialog = RVBottomDialog(this, SizeUtils.dp2px(500F))
        val adapter = InstalledAppAdapter()
        // The dialog's uninstall text is visible only while at least one app is selected.
        adapter.clickListener = {
            appInfosDialog?.setRightTextVisible(adapter.getSelectedApp().isNotEmpty())
        }
        appInfosDialog?.setTitle("选择应用")
        appInfosDialog?.setRightText("卸载",false)
        appInfosDialog?.setRightTextClick {
            appInfosDialog?.dismiss()
            // phones come from the activity's select adapter, apps from the dialog's adapter
            val selectPhone = this@AppUninstallActivity.adapter.getSelectPhone()
            val appsInfo = adapter.getSelectedApp()
            // The first selected phone's region is sent for every selected phone.
            val region = selectPhone[0].cloudRegionId
            val list = selectPhone.map { it.cloudId }
            val appsId = appsInfo.map { it.appId }
            uninstallApps(region, list, appsId)
        }
        appInfosDialog?.recyclerView?.adapter  = adapter
        // Lays the app items out in rows, starting from the start edge.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        appInfosDialog?.recyclerView?.layoutManager = flexboxLayoutManager
        adapter.setList(apps)
    }

    private fun uninstallApps(region: String, ids: List<String>, appsId: List<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = EasyHttp.post(this@AppUninstallActivity)
                    .api(UnInstallAppApi(InstallAppParams(region ,ids, appsId)))
                    .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
                // A success returns early, so only an unsuccessful response or an exception
                // reaches the failure toast below.
                if (data.isRequestSucceed) {
                    ToastUtils.showShort("卸载成功")
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ToastUtils.showShort("卸载失败")
        }
    }

}
