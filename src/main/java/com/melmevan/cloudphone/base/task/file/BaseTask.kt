/*
 * Base for upload tasks: holds the LocalFile, lifecycle owner and scope; subclasses implement
 * upload and report completion through finishCallback.
 */
package com.melmevan.cloudphone.base.task.file

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

abstract class BaseTask(
    var localFile: LocalFile,
    protected val lifecycleOwner: LifecycleOwner,
    protected val scope : LifecycleCoroutineScope
) {

    var uploadListener: FileUploadTaskListener? = null

    abstract fun upload(finishCallback: (BaseTask) -> Unit)

}
