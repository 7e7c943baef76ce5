/*
 * Builds a help screen with a question list, a support bar and a device-introduction link.
 * initView reads the left-icon flag, wires the click listeners and attaches the adapter. initData
 * then posts HelpFetchApi on an IO coroutine and switches to the main thread to put the returned
 * list into the adapter. The adapter is lateinit and set only in initView, so initView must run
 * before initData updates the list.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.app.TitleBarFragment
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.repository.http.HelpFetchApi
import com.melmevan.cloudphone.ui.activity.BrowserActivity
import com.melmevan.cloudphone.ui.activity.mine.AdviseActivity
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.open.widget.layout.SettingBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HelpFragment: TitleBarFragment<AppActivity<ViewBinding>>() {
    
    companion object{
        @JvmStatic
        fun newInstance(showLeftIcon:Boolean) :HelpFragment{
            val fragment = HelpFragment()
            val bundle = Bundle()
            bundle.putBoolean("show_left_icon",showLeftIcon)
            fragment.arguments = bundle
            return fragment
        }
    }
    
    private val rvQuestion : RecyclerView? by lazy { findViewById(R.id.rv_question) }
    
    private val barKefu   : SettingBar? by lazy { findViewById(R.id.bar_kefu) }
    private val clDevice: View? by lazy { findViewById(R.id.cl_device) }


    private  lateinit var adapter: QuestionAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_help
    }

    override fun initView() {
        // This is null when the fragment has no arguments, so the elvis operator below shows the
        // left icon by default.
        val showLeftIcon = arguments?.getBoolean("show_left_icon")
        titleBar?.setLeftIconVisibility(showLeftIcon?:true)

        barKefu?.setOnClickListener {
            // When toQQ returns false, nothing is opened and only the toast is shown.
            if (!CommonUtils.toQQ(requireContext())) {
                ToastUtils.showShort("未安装手Q或安装的版本不支持")
            }
        }

        clDevice?.setOnClickListener {
            BrowserActivity.start(requireContext(), "https://api.vendor.example/api/view/introduce/phone" )
        }
        
        adapter = QuestionAdapter()
        
        rvQuestion?.adapter       = adapter
        rvQuestion?.layoutManager = LinearLayoutManager(requireContext())
        rvQuestion?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(8f)))

        // The position indexes the adapter's current data, so a row always opens the entry that is
        // shown at that position.
        adapter.setOnItemClickListener { _, _, position ->
            val help = adapter.data[position]
            QuestionActivity.toQuestionActivity(requireContext(),help.title,help.content)
        }
    }

    override fun rightIconClick() {
        startActivity(AdviseActivity::class.java)
    }

    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The anonymous ResponseClass subclass keeps the generic type
                // HttpData<HelpFetchApi.Bean>, so the response is parsed into that shape.
                val rsp = EasyHttp.post(this@HelpFragment).api(HelpFetchApi())
                    .execute(object : ResponseClass<HttpData<HelpFetchApi.Bean>>(){})
                if (rsp.isRequestSucceed()) {
                    // setList changes what the RecyclerView shows, so it runs on Main rather than
                    // on the IO dispatcher that performed the request.
                    withContext(Dispatchers.Main){ adapter.setList(rsp.data!!.list) }
                }else{
                    ToastUtils.showShort("获取数据失败")
                }
            }catch (e: Exception) {
                ToastUtils.showShort("获取数据失败")
                e.printStackTrace()
            }
        }
    }
}
