/*
 * Binds each LocalFile row to its name and a formatted size. An idle file gets a delete control
 * that removes it from the adapter. Any other status gets a percentage progress label instead.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.view.View
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class FileManageAdapter : BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.item_filemanage) {
    override fun convert(holder: BaseViewHolder, item: LocalFile) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(
            R.id.tv_info,
            "文件大小：" + CommonUtils.formatBytes(item.fileSize)
        )
        // Both branches set the visibility of the delete control and the progress label, because
        // recycled holders may still show the other state.
        if (item.status == LocalFile.IDLE) {
            val cbDelete = holder.getView<View>(R.id.cb_delete)
            holder.setVisible(R.id.tv_progress, false)
            cbDelete.setVisibility(View.VISIBLE)
            cbDelete.setOnClickListener {
                // The item's index is looked up at click time, since earlier removals shift
                // positions. A result of -1 means the item is already gone.
                val index = data.indexOf(item)
                if (index >= 0) {
                    this.removeAt(index)
                }
            }
        } else {
            holder.setVisible(R.id.cb_delete, false)
            val tvProgress = holder.getView<ShapeTextView>(R.id.tv_progress)
            tvProgress.setVisibility(View.VISIBLE)
            // Negative progress is clamped, so -1 shows "0%" while 42 shows "42%".
            tvProgress.setText((if (item.progress >= 0) item.progress else 0).toString() + "%")
        }
    }
}
