/*
 * Asks app/fetch/update for an update using package name, version and channel; Bean carries a
 * nullable AppResult.
 */
package com.melmevan.cloudphone.repository.http

class AppUpdateFetchApi(val packageName: String, // 包名
                        val version: Int, // 版本
                        val channel: String) : BaseTimestampsApi() { // 渠道
    override fun getApi() = "app/fetch/update"
    data class Bean(
        val app: AppResult?
    )
}
