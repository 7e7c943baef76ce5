/*
 * Request that sends the DeleteUserApp action with InstallAppParams to phone/action.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class DeleteAppApi(val params: InstallAppParams) : BasePhoneActionApi() {
    val action = "DeleteUserApp"
}
