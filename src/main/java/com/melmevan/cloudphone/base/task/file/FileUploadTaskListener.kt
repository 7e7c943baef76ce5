/*
 * Lets a caller hear about changes to a task's upload state.
 */
package com.melmevan.cloudphone.base.task.file

interface FileUploadTaskListener {

    fun onUploadTaskChange(task: BaseTask)
}
