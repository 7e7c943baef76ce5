/*
 * Binds cloud APK entries to list rows in two forms. An entry holding a local file shows that
 * file's name, its size and a default APK icon, plus a delete button while the file is idle or a
 * percent progress label otherwise. An entry without a local file shows the app name, size,
 * version and icon, with a delete button routed to the item child click. Because rows are
 * recycled, each branch resets the views that the other branch changes.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.view.View
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.repository.entity.CloudApkFile
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class CloudStorageAdapter : BaseQuickAdapter<CloudApkFile, BaseViewHolder>(R.layout.item_cloudphone_storage) {
    override fun convert(holder: BaseViewHolder, item: CloudApkFile) {
        if (item.localFile != null) {
            val localFile = item.localFile!!
            holder.setText(R.id.tv_name,item.localFile?.name)
            holder.setText(R.id.tv_info,"文件大小："+ CommonUtils.formatBytes(localFile.fileSize))
            // Hides the version and resets the icon to the default, since a recycled cloud row
            // would still carry its own.
            holder.setVisible(R.id.tv_version,false)
            holder.setImageDrawable(R.id.iv_app,null)
            holder.setImageResource(R.id.iv_app,R.drawable.default_apk_ic)

            if (localFile.status == LocalFile.IDLE){
                val deleteView = holder.getView<View>(R.id.iv_delete_apk)
                holder.setGone(R.id.tv_progress,true)
                deleteView.visibility = View.VISIBLE
                deleteView.setOnClickListener {
                    // Looks the item up at click time instead of keeping the bind position, so
                    // earlier removals cannot shift which row is removed; a negative index means
                    // the item is already gone.
                    val index = data.indexOf(item)
                    if (index >=0){
                        removeAt(index)
                    }
                }
            }else {
                holder.setGone(R.id.iv_delete_apk, true)
                val progressView = holder.getView<ShapeTextView>(R.id.tv_progress)
                progressView.visibility = View.VISIBLE
                var progress = localFile.progress
                // A negative progress, such as -1, is shown as 0%.
                if (localFile.progress < 0) {
                    progress = 0
                }
                progressView.setText("$progress%")
            }
        }else{
            holder.setText(R.id.tv_name,item.appName)
            holder.setText(R.id.tv_info,"文件大小："+ CommonUtils.formatBytes(item.size))
            holder.setText(R.id.tv_version,"v" + item.versionName)
            holder.setVisible(R.id.tv_version,true)
            holder.setImageDrawable(R.id.iv_app,item.iconDrawable)
            holder.setVisible(R.id.iv_delete_apk,true)
            // A row recycled from a local file still has that file's delete listener; the cloud
            // row's delete goes to the item child click again.
            holder.getView<View>(R.id.iv_delete_apk).setOnClickListener { setOnItemChildClick(it, data.indexOf(item)) }
            holder.setVisible(R.id.tv_progress,false)
        }


    }
}
