/*
 * Request that pairs InstallAppParams with the fixed action name InstallCloudPhoneApp.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class InstallAppApi(val params: InstallAppParams): BasePhoneActionApi() {
    val action: String = "InstallCloudPhoneApp"
}
