/*
 * Uploads a local file and then sends it to a list of cloud phones in one region, in two network
 * steps. upload starts a coroutine on Dispatchers.IO in the given scope, wraps the file's uri and
 * name in a FileContentResolver, and passes it to CloudPhoneRepository.uploadFile with a listener.
 * Progress reports mark the file UPLOADING and notify uploadListener. A successful upload's file
 * id is then posted in a DistributeFileToPhone request, whose result sets SUCCESS or ERROR. State
 * lives on the shared localFile, which these callbacks change, and finishCallback is called when
 * the upload fails, returns no data, or the distribute request ends.
 */
package com.melmevan.cloudphone.base.task.file

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.base.task.file.LocalFile.Companion.ERROR
import com.melmevan.cloudphone.base.task.file.LocalFile.Companion.SUCCESS
import com.melmevan.cloudphone.base.task.file.LocalFile.Companion.UPLOADING
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.alvedex.DistributeFileToPhone
import com.melmevan.cloudphone.repository.http.alvedex.DistributeFileToPhoneParams
import com.melmevan.cloudphone.repository.http.alvedex.HttpXJData
import com.melmevan.cloudphone.repository.http.alvedex.UploadFileXJData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnUpdateListener
import com.hjq.http.model.FileContentResolver
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FileUploadTask(
    private val context: Context,
    val region: String,
    val phones: List<Phone>,
    localFile: LocalFile,
    lifecycleOwner: LifecycleOwner,
    scope: LifecycleCoroutineScope,
) : BaseTask(localFile, lifecycleOwner, scope) {

    override fun upload(finishCallback: (BaseTask) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val fileContentResolver =
                FileContentResolver(context, localFile.uri, localFile.name)
            Timber.tag("FileUploadTask").e(fileContentResolver.fileName)

            val onUpdateListener = object : OnUpdateListener<HttpXJData<UploadFileXJData>> {
                // Each report sets UPLOADING again and stores the value; uploadListener may be
                // null, in which case no one is told.
                override fun onUpdateProgressChange(progress: Int) {
                    localFile.status = UPLOADING
                    localFile.progress = progress

                    uploadListener?.onUploadTaskChange(this@FileUploadTask)
                }

                // A failed upload ends as ERROR with no distribute step, and the throwable is
                // dropped.
                override fun onUpdateFail(e: Throwable?) {
                    localFile.status = ERROR
                    finishCallback(this@FileUploadTask)
                }

                override fun onUpdateSuccess(response: HttpXJData<UploadFileXJData>?) {
                    // The distribute step needs the upload's fileId. A null response or null
                    // responseData takes the else branch and ends as ERROR.
                    if (response?.responseData != null) {
                        // execute returns its result directly, so the call waits for the response;
                        // it runs in a new IO coroutine rather than in the callback itself.
                        scope.launch(Dispatchers.IO) {
                            try {
                                // One file id and name are sent together with the cloudId of every
                                // phone. For example, three phones give an Ids list of size three,
                                // with FileIds and FileNames of size one.
                                val result: Any =
                                    EasyHttp.post(lifecycleOwner)
                                        .api(
                                            DistributeFileToPhone(
                                                DistributeFileToPhoneParams(
                                                    Ids = phones.map { it.cloudId },
                                                    FileIds = listOf(response.responseData!!.fileId),
                                                    FileNames = listOf(localFile.name),
                                                    Region = region,
                                                )
                                            )
                                        )
                                        .execute(object : ResponseClass<HttpData<EmptyBean>>() {})

                                // SUCCESS needs both an HttpData result and a true
                                // isRequestSucceed; any other result is ERROR.
                                if (result is HttpData<*> && result.isRequestSucceed) {
                                    localFile.status = SUCCESS
                                } else {
                                    localFile.status = ERROR
                                }
                            } catch (e: Exception) {
                                localFile.status = ERROR
                                e.printStackTrace()
                            }
                            finishCallback(this@FileUploadTask)
                        }
                    } else {
                        localFile.status = ERROR
                        finishCallback(this@FileUploadTask)
                    }
                }
            }
            // Results come back only through onUpdateListener, not as a return value.
            CloudPhoneRepository.uploadFile(
                file = fileContentResolver,
                region = region,
                lifecycleOwner = lifecycleOwner,
                uploadListener = onUpdateListener
            )
        }
    }
}
