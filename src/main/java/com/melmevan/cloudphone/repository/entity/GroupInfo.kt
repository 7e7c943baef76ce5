/*
 * Room entity for a phone group, keyed by id and owned by user, that can also be passed as a
 * Parcelable. The phone list and the selection flag exist only in memory and are not stored as
 * columns.
 */
package com.melmevan.cloudphone.repository.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/**
 * The index on user supports the user=:uid lookups and deletes in CloudPhoneDao.
 */
@Entity(tableName = "phone_group", indices = [Index("user")])
class GroupInfo(
    var name: String,
    var desc: String,
    val status: Boolean,
    val createTime: String,
    val sort: Int,
    @PrimaryKey val id: String,
    val user: String,

    ) : Parcelable {
    /**
     * Room does not fill this field, and the Parcel does not carry it, so it stays null until the
     * caller sets it.
     */
    @Ignore
    var phone: MutableList<Phone>? = null

    @Ignore @Expose(serialize = false, deserialize = false)
    var isSelect: Boolean = false

    /**
     * Builds a label from the group name plus each phone's cloudName. For name "A" with phones "x"
     * and "y", the result is "分组-A:  [x] [y]". The double space comes from the prefix's trailing
     * space followed by each entry's leading space. With a null or empty list, only the prefix is
     * returned.
     */
    fun getPhoneString(): String {
        var phones = "分组-$name: "
        phone?.forEach {
            phones += " [${it.cloudName}]"
        }
        return phones
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel below: name, desc, status as a byte, createTime,
     * sort, id, user.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.desc)
        dest.writeByte(if (this.status) 1 else 0)
        dest.writeString(this.createTime)
        dest.writeInt(this.sort)
        dest.writeString(this.id)
        dest.writeString(this.user)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupInfo> {
            override fun createFromParcel(source: Parcel): GroupInfo = GroupInfo(
                source.readString()!!,
                source.readString()!!,
                source.readByte() != 0.toByte(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
            )

            override fun newArray(size: Int): Array<GroupInfo?> = arrayOfNulls(size)
        }
    }
}
