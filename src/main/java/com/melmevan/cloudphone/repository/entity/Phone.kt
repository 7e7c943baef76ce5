/*
 * Describes one cloud phone as a Room row in phone_info and as a Parcelable that can be passed
 * between Android components. The constructor fields are stored and parceled. isSelect,
 * connectStatus and expireLong live only in memory, so they reset after a database load or an
 * unparcel, and expireLong is recomputed from expire. The status flag and the cloudStatus string
 * decide the display label and whether the phone's state should be polled again.
 */
package com.melmevan.cloudphone.repository.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.utils.TimeUtils
import com.google.gson.annotations.Expose

/**
 * Room keys rows by id, and groupId is stored under the column group, which PhoneWithGroup joins
 * against.
 */
@Entity(tableName = "phone_info")
data class Phone(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "uid") val user: String,
    val name: String,
    val system: String,
    //云手机型号
    val phoneType: String,
    // 付费类型
    val payType: String,
    // 是否可用
    val status: Boolean,
    //过期时间
    val expire: String,
    val cloudId: String,
    //云手机型号
    val cloudName: String,
    val cloudRegionId: String,
    //region地区
    val cloudRegionName: String,
    val cloudProductModelId: String,
    //具体型号type
    val cloudProductModelName: String,
    val cloudProductStatus: String,
    val cloudStatus: String,
    val dpi: String,
    val storage: String,
    val ram: String,
    val cpu: String,
    @Expose(serialize = false, deserialize = false)
    @ColumnInfo(name = "group") var groupId: String = "",
) : Parcelable {
    /**
     * The status constants are compared against cloudStatus, the pay types against payType, and
     * the connect types against connectStatus.
     */
    companion object {
        const val PHONE_STATUS_CREATING = "CREATING"
        const val PHONE_STATUS_STARTING = "STARTING"
        const val PHONE_STATUS_START = "START"
        const val PHONE_STATUS_STOPING = "STOPING"
        const val PHONE_STATUS_STOP = "STOP"
        const val PHONE_STATUS_ERROR = "ERROR"
        const val PHONE_STATUS_REBOOTING = "REBOOTING"
        const val PAY_TYPE_PREPAID = "PREPAID" // 包年包月
        const val PAY_TYPE_ONDEMAND = "ONDEMAND" // 按量计费
        const val CONNECT_STATUS_CONNECTED = "CONNECTED"  // 已连接
        const val CONNECT_STATUS_UNCONNECTED = "UNCONNECTED" // 未连接

        @JvmField
        val CREATOR: Parcelable.Creator<Phone> = object : Parcelable.Creator<Phone> {
            // Reads values in exactly the order writeToParcel writes them, with status arriving as
            // an int where any nonzero value means true; each readString uses !!, so a null string
            // in the parcel throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): Phone {
                return Phone(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Phone?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Ignore keeps this out of Room, and Expose makes Gson skip it when Expose filtering is on; it
     * holds list selection state only.
     */
    @Ignore @Expose(serialize = false, deserialize = false)
    var isSelect: Boolean = false

    @Ignore @Expose(serialize = false, deserialize = false)
    var connectStatus: String = CONNECT_STATUS_UNCONNECTED

    /**
     * Derived once from expire when the object is built, so it reflects whatever that string held
     * at construction.
     */
    @Ignore @Expose(serialize = false, deserialize = false)
    var expireLong: Long = TimeUtils.networkTimeToLong(expire)

    @StringRes
    fun getShowResId(): Int {
        // The unavailable case wins over connection: status false with connectStatus CONNECTED
        // still yields cp_phone_overtime.
        return if (!status) {
            R.string.cp_phone_overtime
        } else if (connectStatus == CONNECT_STATUS_CONNECTED) {
            R.string.cp_phone_connected
        } else {
            R.string.cp_phone_unconnected
        }
    }

    /**
     * 是否为包年包月实例(prepaid为包年包月，ondemand为按量计费)
     */
    fun isPayMonth(): Boolean {
        return this.payType == PAY_TYPE_PREPAID
    }

    // 需要刷新获取状态
    fun isNeedRefreshPhoneStatus(): Boolean {
        // Only available phones in a transitional state need polling; START, STOP, ERROR or any
        // unknown value return false.
        if (!status) return false
        return when (cloudStatus) {
            PHONE_STATUS_CREATING, PHONE_STATUS_REBOOTING, PHONE_STATUS_STARTING, PHONE_STATUS_STOPING -> true
            else -> false
        }
    }

    // 内存
    val ramString: String get() {
        // Appends a unit to the raw value, so ram "4" becomes "4G"; storageString works the same
        // way.
        return "${this.ram}G"
    }

    // CpuString
    val cpuString: String get() {
        return "${this.cpu}核"
    }

    // 存储空间
    val storageString: String get() {
        return "${this.storage}G"
    }

    // 系统信息
    val systemString: String get() {
        return this.system
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must stay identical to createFromParcel, and status is written as 1 or 0;
     * the in-memory properties are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user)
        parcel.writeString(name)
        parcel.writeString(system)
        parcel.writeString(phoneType)
        parcel.writeString(payType)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(expire)
        parcel.writeString(cloudId)
        parcel.writeString(cloudName)
        parcel.writeString(cloudRegionId)
        parcel.writeString(cloudRegionName)
        parcel.writeString(cloudProductModelId)
        parcel.writeString(cloudProductModelName)
        parcel.writeString(cloudProductStatus)
        parcel.writeString(cloudStatus)
        parcel.writeString(dpi)
        parcel.writeString(storage)
        parcel.writeString(ram)
        parcel.writeString(cpu)
        parcel.writeString(groupId)
    }
}
