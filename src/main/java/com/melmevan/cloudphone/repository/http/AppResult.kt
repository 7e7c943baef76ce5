package com.melmevan.cloudphone.repository.http

/**
 * Update record carried by AppUpdateFetchApi.Bean, where it may be null.
 */
data class AppResult (
    val version: Int, // 版本号
    val downloadUrl: String, // 下载地址
    val enable: Boolean, // 是否可用
    val id: String, // ID
    val channel: ChannelResult, // 渠道
    val content: String, // 更新内容
    val forceUpdate: Boolean // 强制更新
)
