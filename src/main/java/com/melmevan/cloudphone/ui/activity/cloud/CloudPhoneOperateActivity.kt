/*
 * Lets the user pick phones and either restart or restore them through CloudPhoneRepository. The
 * mode comes from the "func_type" extra that toCloudPhoneOperateActivity sets. initView reads the
 * mode, sets the title and button text to match, and wires the button to the matching repository
 * call. The title bar's right button switches between selecting all phones and clearing the
 * selection, and changes its own label each time.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.entity.Phone
import com.blankj.utilcode.util.ToastUtils

/**
 * 云真机重启恢复页面
 */
class CloudPhoneOperateActivity : BaseSelectPhoneActivity() {

    // 重启类型 1: 重启； 2： 恢复
    var funcType: Int = FUNC_RESTART

    /**
     * Changed only by rightBtnClick; it decides whether the next tap selects all or clears all.
     */
    private var isSelectAll = false

    override fun getSelectAdapter(): CloudPhoneSelectAdapter {
        return CloudPhoneSelectAdapter(true, true, false, false)
    }

    override fun initView() {
        // Read before super.initView runs, so the mode is already set during the base setup; a
        // missing extra falls back to restart.
        funcType = intent.getIntExtra("func_type", FUNC_RESTART)
        super.initView()
        views?.btnFunc?.visibility = View.VISIBLE
        views?.tvPhoneFunc?.setOnClickListener {
            val selectPhones = adapter.getSelectPhone()
            // With nothing selected, a toast is shown and no request is made.
            if (selectPhones.isEmpty()) {
                ToastUtils.showShort(R.string.cp_phone_empty_tint)
                return@setOnClickListener
            }
            // A func_type other than 1 or 2 makes the click do nothing and leaves the title and
            // button text unset.
            if(funcType == FUNC_RESTORE) {
                restorePhone(selectPhones)
            }else if(funcType == FUNC_RESTART){
                restartPhone(selectPhones)
            }
        }
        if (funcType == FUNC_RESTART) {
            titleBar?.title?.setText(R.string.mine_restart_device)
            views?.tvPhoneFunc?.setText(R.string.mine_restart_device)
        } else if(funcType == FUNC_RESTORE) {
            titleBar?.title?.setText(R.string.mine_restore)
            views?.tvPhoneFunc?.setText(R.string.mine_restore)
        }

        titleBar?.setRightBtnText(R.string.common_select_all)

        adapter.clickListener = {
        }
    }

    override fun rightBtnClick() {
        if (isSelectAll) {
            isSelectAll = false
            titleBar?.setRightBtnText(R.string.common_select_all)
            adapter.selectAll(false)
        } else {
            isSelectAll = true
            titleBar?.setRightBtnText(R.string.common_cancel_select)
            adapter.selectAll(true)
        }
    }

    private fun restartPhone(selectPhones: List<Phone>){
        // Runs in lifecycleScope, so the request is tied to this activity's lifecycle.
        CloudPhoneRepository.restartPhone(lifecycleScope, this, this, selectPhones)
    }

    private fun restorePhone(selectPhones: List<Phone>){
        CloudPhoneRepository.restorePhone(lifecycleScope, this, this, selectPhones)
    }

    companion object {

        const val FUNC_RESTART = 1

        const val FUNC_RESTORE = 2

        /**
         * Pass FUNC_RESTART or FUNC_RESTORE; any other value opens a screen whose button has no
         * action.
         */
        fun toCloudPhoneOperateActivity(context: Context, funcType: Int){
            val intent = Intent(context, CloudPhoneOperateActivity::class.java)
            intent.putExtra("func_type", funcType)
            context.startActivity(intent)
        }
    }
}
