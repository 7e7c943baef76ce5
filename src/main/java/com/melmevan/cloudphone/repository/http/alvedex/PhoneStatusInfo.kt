/*
 * Connection status of one phone, read from the Id and ConnectStatus keys.
 */
package com.melmevan.cloudphone.repository.http.alvedex

import com.google.gson.annotations.SerializedName

data class PhoneStatusInfo(
    @SerializedName("Id") val id: String,
    @SerializedName("ConnectStatus") val connectStatus: String
)
