/*
 * Shows the user's orders as a vertical list. initView builds the list and its TradeAdapter.
 * initData then posts FetchOrderApi on an IO coroutine, runs transformTime on each trade and hands
 * the list to the adapter on the main thread.
 */
package com.melmevan.cloudphone.ui.activity.mine

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivityOrderBinding
import com.melmevan.cloudphone.repository.http.FetchOrderApi
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderActivity : AppActivity<ActivityOrderBinding>() {
    /**
     * Created in initView. The coroutine in initData writes into it, so it must be set before the
     * request returns.
     */
    lateinit var adapter: TradeAdapter

    override fun initBindingView(): ActivityOrderBinding {
        return ActivityOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter = TradeAdapter()
        views?.rvOrder?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Spaces rows 12dp apart, converted to pixels for the device's screen density.
        views?.rvOrder?.addItemDecoration(
            VerticalMarginItemDecoration(SizeUtils.dp2px(12f))
        )
        views?.rvOrder?.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // execute waits on this IO coroutine for the response and parses it into HttpData
                // holding a Bean. The anonymous ResponseClass subclass keeps the generic type so
                // the response can be parsed.
                val result = EasyHttp.post(this@OrderActivity)
                    .api(FetchOrderApi())
                    .execute(object : ResponseClass<HttpData<FetchOrderApi.Bean>>() {})

                val bean = result.data
                // If the request did not succeed or carries no data, nothing is shown and the list
                // stays as it was.
                if (result.isRequestSucceed && bean != null) {
                    // Each trade goes through transformTime here, off the main thread, before the
                    // adapter sees the list.
                    for (trade in bean.list) {
                        trade.transformTime()
                    }
                    // Only the adapter update moves to the main thread, because RecyclerView
                    // adapters must be changed there.
                    withContext(Dispatchers.Main) {
                        adapter.setList(bean.list)
                    }
                }

            } catch (e: Exception) {
                // Any exception from the request or the loop lands here and shows a short toast.
                ToastUtils.showShort("获取订单失败")
                e.printStackTrace()
            }
        }
    }


}
