/*
 * Install payload: one region, the phone Ids to target, and the AppIds to install on them.
 */
package com.melmevan.cloudphone.repository.http.alvedex

data class InstallAppParams(
    val Region: String,
    val Ids: List<String>,
    val AppIds: List<String>
)
