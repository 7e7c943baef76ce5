package com.melmevan.cloudphone.repository.http

/**
 * Names the server gives to special records.
 */
object ApiConstants {
    /** Name of the group that holds a newcomer's trial phone. */
    const val GROUP_CLOUD_NEWER = "新人体验"
}
