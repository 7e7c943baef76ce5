/*
 * Describes a channel by name, identifier and ID, as nested in AppResult.
 */
package com.melmevan.cloudphone.repository.http

data class ChannelResult (
    val name: String, // 渠道名称
    val identifier: String, // 渠道标识
    val id: String // 渠道ID
)
