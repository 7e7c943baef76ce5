/*
 * Requests one page of CloudApkFile entries by page and size; Bean returns that list along with a
 * total count.
 */
package com.melmevan.cloudphone.repository.http

import com.melmevan.cloudphone.repository.entity.CloudApkFile

class PhoneFileFetchApi(val page : Int, val size : Int) : BaseTimestampsApi() {
    override fun getApi(): String {
        return "phone/file/fetch/page"
    }

    data class Bean(val list: List<CloudApkFile>, val total : Int)
}
