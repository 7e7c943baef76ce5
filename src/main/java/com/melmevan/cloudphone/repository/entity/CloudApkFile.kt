/*
 * Describes an APK stored remotely, with Parcelable support so it can be passed between Android
 * components. parseIcon turns the optional base64 icon string into a Drawable for display. The
 * Parcel layout writes the fifteen constructor fields in declaration order, and CREATOR reads them
 * back in that same order. The three body fields are UI-side state and are not part of the Parcel,
 * so an object rebuilt from a Parcel has them at their defaults.
 */
package com.melmevan.cloudphone.repository.entity

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.google.gson.annotations.Expose

/**
 * 远程APK
 * @property user String
 * @property region String
 * @property status Boolean
 * @property createTime String
 * @property canInstall Boolean
 * @property fileId String
 * @property packageName String
 * @property versionCode Long
 * @property versionName String
 * @property appName String
 * @property apkName String
 * @property icon String?
 * @property size Long
 * @property name String
 * @property id String
 * @property iconDrawable Drawable?
 * @property isSelect Boolean
 * @property localFile LocalFile?
 */
data class CloudApkFile(
    val user: String,
    val region: String,
    var status: Boolean,
    val createTime: String,
    val canInstall: Boolean,
    val fileId: String,
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    val appName: String,
    val apkName: String,
    var icon: String?,
    val size: Long,
    val name: String,
    val id: String,
) :
    Parcelable {
    @Expose(serialize = false, deserialize = false)
    var iconDrawable: Drawable? = null

    @Expose(serialize = false, deserialize = false)
    var isSelect: Boolean = false

    @Expose(serialize = false, deserialize = false)
    var localFile: LocalFile? = null

    /**
     * Does nothing when icon is null or empty. A decode failure, whether it returns null or
     * throws, leaves any earlier iconDrawable in place.
     */
    fun parseIcon(res: Resources) {
        if (icon.isNullOrEmpty()) {
            return
        }
        try {
            // The isNullOrEmpty check above already rules out null, so the elvis fallback is never
            // taken here.
            val bitmap = CommonUtils.parseBase64StringToBitmap(icon ?: "")
            if (bitmap != null) {
                iconDrawable = BitmapDrawable(res, bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order and the types must match createFromParcel exactly. For example, swapping
     * status and createTime here would make the reader read a byte where a string was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.user)
        dest.writeString(this.region)
        dest.writeByte(if (this.status) 1 else 0)
        dest.writeString(this.createTime)
        dest.writeByte(if (this.canInstall) 1 else 0)
        dest.writeString(this.fileId)
        dest.writeString(this.packageName)
        dest.writeLong(this.versionCode)
        dest.writeString(this.versionName)
        dest.writeString(this.appName)
        dest.writeString(this.apkName)
        // icon is the only nullable field. It is written as is and read back without !!, so a null
        // icon survives the round trip.
        dest.writeString(this.icon)
        dest.writeLong(this.size)
        dest.writeString(this.name)
        dest.writeString(this.id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CloudApkFile> {
            override fun createFromParcel(source: Parcel): CloudApkFile = CloudApkFile(
                source.readString()!!,
                source.readString()!!,
                source.readByte() != 0.toByte(),
                source.readString()!!,
                source.readByte() != 0.toByte(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
            )

            // Each slot starts out null, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<CloudApkFile?> = arrayOfNulls(size)
        }
    }
}
