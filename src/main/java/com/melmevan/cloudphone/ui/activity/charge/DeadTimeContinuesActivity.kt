/*
 * Lists the phones handed over in the intent and lets the user open a continue dialog for any one
 * of them. The companion launcher stores the list under the "phones" key, and initData reads it
 * back under that same key into the adapter. A row's continue button passes that row's phone to
 * the helper's dialog. The code relies on initView running before initData, since initData fills
 * mAdapter, and a click needs continuesHelper, which initData assigns.
 */
package com.melmevan.cloudphone.ui.activity.charge

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.utils.ParcelableUtils
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityContinuesDeadTimeBinding
import com.melmevan.cloudphone.repository.entity.Phone
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import java.util.ArrayList

class DeadTimeContinuesActivity: AppActivity<ActivityContinuesDeadTimeBinding>() {
    private lateinit var mAdapter: ContinuesAdapter
    private lateinit var continuesHelper: ContinuesHelper

    companion object {
        fun toDeadTimeContinuesActivity(
            context: Context,
            phones: ArrayList<Phone>?
        ){
            val intent =
                Intent(context, DeadTimeContinuesActivity::class.java)
            // With a null list no extra is written, so initData finds nothing and closes the
            // screen.
            phones?.let {
                intent.putParcelableArrayListExtra("phones", it)
            }
            context.startActivity(intent)
        }
    }

    override fun initBindingView(): ActivityContinuesDeadTimeBinding {
        return ActivityContinuesDeadTimeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mAdapter = ContinuesAdapter()
        mAdapter.addChildClickViewIds(R.id.btn_continue)
        // Rows exist only after initData has called setList, and by then continuesHelper has been
        // assigned.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_continue) {
                val phone = mAdapter.data[position]
                continuesHelper.showContinueDialog(phone)
            }
        }
        getViews()?.rvCp?.layoutManager = LinearLayoutManager(this@DeadTimeContinuesActivity, LinearLayoutManager.VERTICAL, false)
        // Each row gets 16dp of vertical spacing, converted to pixels for the current screen
        // density.
        getViews()?.rvCp?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(16f)))
        getViews()?.rvCp?.adapter = mAdapter
    }

    override fun initData() {
        continuesHelper = ContinuesHelper(this, lifecycleScope, this)
        val phones = ParcelableUtils.getParcelableList(intent, "phones", Phone::class.java)
        // A missing or empty list shows a toast and closes the screen 500 ms later through the
        // back dispatcher.
        if (phones.isNullOrEmpty()) {
            ToastUtils.showShort("没有到期的设备")
            postDelayed({
                onBackPressedDispatcher.onBackPressed()
            }, 500)
        } else {
            mAdapter.setList(phones)
        }
    }
}
