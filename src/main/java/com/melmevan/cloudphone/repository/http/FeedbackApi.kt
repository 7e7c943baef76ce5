/*
 * Sends feedback text with contact QQ, device model and system, tags, app version, channel and
 * cloud phone device ID to feedback/v2/make.
 */
package com.melmevan.cloudphone.repository.http

class FeedbackApi(val detail: String, // 反馈内容
                  val qq: String, // 联系人QQ
                  val phoneModel: String, // 手机型号
                  val phoneSystem: String, // 手机系统
                  val tag: List<String>, // 标签
                  val appVersion: String, // App 版本
                  val channel: String, // 渠道
                  val phone: String // 云电话设备ID
) : BaseTimestampsApi() {
    override fun getApi() = "feedback/v2/make"
}
