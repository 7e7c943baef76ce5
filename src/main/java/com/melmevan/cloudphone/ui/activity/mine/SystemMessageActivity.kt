/*
 * Lists the system messages stored in the local database and marks them read when the screen
 * opens. initView sets up the list and its SystemMessageAdapter. initData reads the messages and
 * marks them read on an IO coroutine. Back on the main thread, it shows the list, or hides it and
 * shows the empty view when there are no messages.
 */
package com.melmevan.cloudphone.ui.activity.mine

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.widget.VerticalMarginItemDecoration
import com.melmevan.cloudphone.databinding.ActivitySystemMessageBinding
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SystemMessageActivity : AppActivity<ActivitySystemMessageBinding>() {
    /**
     * Created in initView and filled by initData once the messages load.
     */
    lateinit var adapter: SystemMessageAdapter
    override fun initBindingView(): ActivitySystemMessageBinding {
        return ActivitySystemMessageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        views?.rvSystemMsg?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Spaces rows 12dp apart, converted to pixels.
        views?.rvSystemMsg?.addItemDecoration(VerticalMarginItemDecoration(SizeUtils.dp2px(12f)))
        adapter = SystemMessageAdapter()
        views?.rvSystemMsg?.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Messages are loaded before markMessagesRead is called, so this list is taken before that
            // call changes anything.
            val messages = DatabaseProvider.messageDao.getMessages()
            DatabaseProvider.messageDao.markMessagesRead()
            // Visibility and adapter changes happen on the main thread.
            withContext(Dispatchers.Main) {
                // Each branch sets both views' visibility, so neither depends on the layout's
                // defaults. An empty list swaps the list for llEmptyView.
                if (messages.isEmpty()) {
                    views?.rvSystemMsg?.visibility = View.GONE
                    views?.llEmptyView?.visibility = View.VISIBLE
                } else {
                    views?.rvSystemMsg?.visibility = View.VISIBLE
                    views?.llEmptyView?.visibility = View.GONE
                    adapter.setList(messages)
                }
            }
        }
    }


}
