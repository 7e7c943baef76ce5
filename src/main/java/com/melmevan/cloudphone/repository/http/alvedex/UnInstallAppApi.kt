/*
 * An uninstall request: app params plus the fixed UninstallCloudPhoneApp action.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class UnInstallAppApi(val params: InstallAppParams) : BasePhoneActionApi() {
    val action: String = "UninstallCloudPhoneApp"
}
