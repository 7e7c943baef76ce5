/*
 * Request that pairs PhoneOperateParams with the fixed action name RebootCloudPhone.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class RestartPhoneApi(val params: PhoneOperateParams): BasePhoneActionApi() {
    val action: String = "RebootCloudPhone"
}
