/*
 * Adds a file picked by content URI to the cloud list and starts uploading it to one of the user's
 * cloud phones. It looks up the user's phones in the local database and reads the file's display
 * name and size through the content resolver. It then builds a list entry via the activity,
 * registers that entry with CloudApkManager, and hands the file to FileUploadManagerService with
 * the phone's region. Each early exit and each caught exception ends with a short toast shown on
 * the main thread.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.net.Uri
import android.provider.OpenableColumns
import com.melmevan.cloudphone.base.task.file.FileUploadManagerService
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun uploadFileToPhones(uri: Uri, activity: CloudStorageActivity) {
    val userId = CurrentUser.currentUserId() ?: ""
    val list = DatabaseProvider.cloudPhoneDao.getPhoneByUid(userId)
    if (list.isEmpty()){
        withContext(Dispatchers.Main){
            ToastUtils.showShort("您还未购买手机")
        }
        return
    }
    // Only the first phone returned is used, and its region decides where the file is uploaded.
    val item = list[0]
    val cloudRegionId = item.cloudRegionId

    Timber.e("start upload File: $uri")
    try {
        val cursor = activity.contentResolver.query(uri, null, null, null, null)
        if (cursor == null) {
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("无法解析该文件")
            }
            return
        }
        // use closes the cursor also when a column is missing and the read throws.
        val localFile = cursor.use {
            cursor.moveToFirst()
            val fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            val fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
            LocalFile(uri, fileName, fileSize)
        }

        // Nothing checks that the file is an APK: null comes only if building the entry throws.
        val apk = activity.parseUriToCloudApkFile(uri, localFile)
        if (apk == null) {
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("您选择的文件不是APK文件")
            }
            return
        }

        // The entry is registered before the upload starts, so it stays registered if the upload
        // call throws.
        CloudApkManager.manager.addLocalApks(apk)

        FileUploadManagerService.uploadApkToPhone(activity,cloudRegionId,localFile)

    }catch (e:Exception){
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            ToastUtils.showShort("上传失败")
        }
    }

}
