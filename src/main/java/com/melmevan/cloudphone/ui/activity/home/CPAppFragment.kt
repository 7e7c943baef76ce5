/*
 * Home tab with three entries: app install, file upload and app uninstall. Each entry opens its
 * cloud screen only when CurrentUser reports a login, and otherwise shows a short not-logged-in
 * toast. The entry views come from the layout returned by getLayoutId. They are looked up lazily
 * by id and first touched in initView.
 */
package com.melmevan.cloudphone.ui.activity.home

import androidx.viewbinding.ViewBinding

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.app.AppFragment
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.ui.activity.cloud.AppInstallActivity
import com.melmevan.cloudphone.ui.activity.cloud.AppUninstallActivity
import com.melmevan.cloudphone.ui.activity.cloud.FileManageActivity
import com.melmevan.cloudphone.ui.widget.CPFileManageLayout
import com.blankj.utilcode.util.ToastUtils

class CPAppFragment : AppFragment<AppActivity<ViewBinding>>() {


    companion object {

        @JvmStatic
        fun newInstance(): CPAppFragment {
            // Takes no arguments, so every instance is set up the same way.
            return CPAppFragment()
        }
    }
    /**
     * Lazy caches the first lookup, including a null result. A lookup made before the view exists
     * therefore stays null for the life of the fragment.
     */
    private val appInstall: CPFileManageLayout? by lazy { findViewById(R.id.cpf_app_install) }
    private val fileUpload: CPFileManageLayout? by lazy { findViewById(R.id.cpf_file_upload) }
    private val appUninstall: CPFileManageLayout? by lazy { findViewById(R.id.cpf_file_uninstall) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cp_app
    }

    override fun initView() {
        appInstall?.setOnClickListener {
            if (CurrentUser.isLogin()) {
                // The login check runs on each click, not once at setup, so logging in later takes
                // effect without rebuilding the view.
                startActivity(AppInstallActivity::class.java)
            }else {
                ToastUtils.showShort(R.string.common_unlogin)
            }
        }
        fileUpload?.setOnClickListener {
            if (CurrentUser.isLogin()) {
                startActivity(FileManageActivity::class.java)
            }else {
                ToastUtils.showShort(R.string.common_unlogin)
            }
        }
        appUninstall?.setOnClickListener {
            if (CurrentUser.isLogin()) {
                startActivity(AppUninstallActivity::class.java)
            }else {
                ToastUtils.showShort(R.string.common_unlogin)
            }
        }
    }

    /**
     * The entries are static, so there is nothing to load.
     */
    override fun initData() {
    }
}
