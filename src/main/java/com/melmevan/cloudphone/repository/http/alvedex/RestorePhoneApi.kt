/*
 * Request that pairs PhoneOperateParams with the fixed action name RecoverCloudPhone.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class RestorePhoneApi(val params: PhoneOperateParams): BasePhoneActionApi() {
    val action: String = "RecoverCloudPhone"
}
