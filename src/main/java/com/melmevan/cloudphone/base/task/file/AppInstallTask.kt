/*
 * Uploads a local APK and registers it on the server in three steps, recording the outcome on the
 * task's LocalFile. The upload reports progress to uploadListener. On success, the returned
 * metadata is registered through AddUserApp, and then a file record is created through
 * PhoneFileMakeApi from the same metadata plus region. Each terminal branch sets localFile.status
 * to SUCCESS or ERROR before calling finishCallback, so the callback sees the final status. The
 * two follow-up requests run with blocking execute inside an IO coroutine in the lifecycle scope.
 */
package com.melmevan.cloudphone.base.task.file

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.entity.CloudApkFile
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.http.PhoneFileMakeApi
import com.melmevan.cloudphone.repository.http.alvedex.AddUserApp
import com.melmevan.cloudphone.repository.http.alvedex.HttpXJData
import com.melmevan.cloudphone.repository.http.alvedex.UploadFileXJData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnUpdateListener
import com.hjq.http.model.FileContentResolver
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * region is passed to the upload, written onto the upload response, and sent with the file record,
 * so all three requests carry the same region.
 */
class AppInstallTask(
    private val context: Context,
    private val region: String, localFile: LocalFile,
    lifecycleOwner: LifecycleOwner,
    scope: LifecycleCoroutineScope
) : BaseTask(localFile, lifecycleOwner, scope) {

    /**
     * Assigned only when PhoneFileMakeApi reports success, to its data, which may itself be null;
     * otherwise it stays null.
     */
    var cloudApkFile: CloudApkFile? = null

    override fun upload(finishCallback: (BaseTask) -> Unit) {
        // Runs on Dispatchers.IO in the lifecycle scope, since resolving the uri and starting the
        // upload may block.
        scope.launch(Dispatchers.IO) {
            // The resolver pairs the content uri with localFile.name; the fileName logged below is
            // read from it.
            val fileContentResolver = FileContentResolver(context,localFile.uri,localFile.name)
            Timber.tag("FileUploadTask").e(fileContentResolver.fileName)
            CloudPhoneRepository.uploadFile(
                fileContentResolver,
                region,lifecycleOwner,
                object : OnUpdateListener<HttpXJData<UploadFileXJData>> {
                    override fun onUpdateProgressChange(progress: Int) {
                        // UPLOADING marks in-progress; each tick notifies the listener but never
                        // finishes the task.
                        localFile.status = LocalFile.UPLOADING
                        localFile.progress = progress
                        uploadListener?.onUploadTaskChange(this@AppInstallTask)
                    }

                    override fun onUpdateFail(throwable: Throwable) {
                        // Upload failure ends the task as ERROR; no retry happens here.
                        localFile.status = LocalFile.ERROR
                        finishCallback(this@AppInstallTask)
                    }

                    override fun onUpdateSuccess(result: HttpXJData<UploadFileXJData>?) {
                        // A null result or null responseData goes to the else branch as a failure,
                        // because the later requests need the returned fileId and metadata.
                        if (result?.responseData != null)
                            // The follow-up requests use blocking execute, so they run in a fresh
                            // IO coroutine rather than on the thread delivering this callback.
                            scope.launch(Dispatchers.IO) {
                                try {
                                    // Region is written onto the response object itself, so
                                    // AddUserApp sends it together with the upload metadata.
                                    result.responseData!!.region = region
                                    // execute returns the parsed HttpData directly;
                                    // isRequestSucceed picks the branch, and a thrown network or
                                    // parse error lands in the catch.
                                    val addUserAppRes = EasyHttp.post(lifecycleOwner)
                                        .api(AddUserApp(result.responseData!!))
                                        .execute(object : ResponseClass<HttpData<EmptyBean?>>() {})
                                    // The file record is created only after AddUserApp reports
                                    // success; any failure sets ERROR.
                                    if (addUserAppRes.isRequestSucceed) {
                                        // the first two constructor parameters keep their defaults
                                        val phoneFileMakeRes = EasyHttp.post(lifecycleOwner)
                                            .api(
                                                PhoneFileMakeApi(
                                                    name = localFile.name, size = result.responseData!!.fileSize, fileId = result.responseData!!.fileId,
                                                    apkName = result.responseData!!.apkName, appName = result.responseData!!.appName, versionName = result.responseData!!.versionName,
                                                    versionCode = result.responseData!!.versionCode, packageName = result.responseData!!.packageName,
                                                    icon = result.responseData!!.iconBase64, region = region
                                                )
                                            )
                                            .execute(object : ResponseClass<HttpData<CloudApkFile?>?>() {})
                                        // The !! turns a null response into an exception, which
                                        // the catch below maps to ERROR.
                                        if (phoneFileMakeRes!!.isRequestSucceed) {
                                            cloudApkFile = phoneFileMakeRes.data
                                            // SUCCESS is reached only here, with cloudApkFile
                                            // holding the server record.
                                            localFile.status = LocalFile.SUCCESS
                                        } else {
                                            localFile.status = LocalFile.ERROR
                                        }
                                    } else {
                                        localFile.status = LocalFile.ERROR
                                    }
                                } catch (e: Exception) {
                                    // Any exception from either request, including the !!
                                    // dereferences, ends as ERROR instead of escaping the
                                    // coroutine.
                                    localFile.status = LocalFile.ERROR
                                    e.printStackTrace()
                                }
                                // Reached after every outcome of the try block, so finishCallback
                                // always runs once the status is final.
                                finishCallback.invoke(this@AppInstallTask)
                            }
                        else {
                            // For example, a success callback whose responseData is null sets
                            // ERROR and finishes at once, without calling AddUserApp.
                            localFile.status = LocalFile.ERROR
                            finishCallback.invoke(this@AppInstallTask)
                        }
                    }
                }
            )
        }
    }
}
