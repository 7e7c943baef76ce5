package com.melmevan.cloudphone.repository.http.alvedex

/**
 * Takes the same params as RestartPhoneApi; only the action name differs.
 */
class RestorePhoneApi(val params: PhoneOperateParams): BasePhoneActionApi() {
    override val action: String = "RecoverCloudPhone"
}
