/*
 * Room stores each user as one user_info row keyed by uid, which Gson maps to the JSON field id.
 */
package com.melmevan.cloudphone.repository.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Only isTrialed can change after construction; all other fields are val.
 */
@Entity(tableName = "user_info")
data class User(
    @PrimaryKey @SerializedName("id") val uid: String,
    val wechatUid: String?,
    val wxinfo: String,
    val qqUid: String?,
    val qqinfo: String,
    val nickname: String,
    val gender: Int,
    val avatar: String,
    val imei: String?,
    val viped: Boolean,
    val vipEndTime: String?,
    val registerTime: String,
    val status: Boolean,
    val phone: String,
    var isTrialed: Boolean
)
