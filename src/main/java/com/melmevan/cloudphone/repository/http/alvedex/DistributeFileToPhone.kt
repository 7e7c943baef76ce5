/*
 * Request carrying the DistributeCloudPhoneFile action and its params to phone/action.
 */
package com.melmevan.cloudphone.repository.http.alvedex

/**
 * 分发文件到云手机
 */
class DistributeFileToPhone(val params: DistributeFileToPhoneParams) :
    BasePhoneActionApi() {
    val action = "DistributeCloudPhoneFile"
}
