/*
 * Pairs an app name, which has a default, with an optional upload task.
 */
package com.melmevan.cloudphone.ui.entity

import com.melmevan.cloudphone.base.task.file.BaseTask

data class CloudAppInfo(val name: String = "王者荣耀", var fileUploadTask: BaseTask? = null)
