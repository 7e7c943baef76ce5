/*
 * Holds a file chosen for upload along with its changeable progress and status, and can be written
 * to and rebuilt from a Parcel.
 */
package com.melmevan.cloudphone.base.task.file

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class LocalFile(
    val uri: Uri,
    val name: String,
    val fileSize: Long,
    var progress: Int = -1,
    var status: Int = IDLE,
    var copyFileUri: Uri? = null,
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other misreads the data. A null uri or name makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        uri = parcel.readParcelable(LocalFile::class.java.classLoader)!!,
        name = parcel.readString()!!,
        fileSize = parcel.readLong(),
        progress = parcel.readInt(),
        status = parcel.readInt(),
        copyFileUri = parcel.readParcelable(LocalFile::class.java.classLoader),
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeLong(fileSize)
        parcel.writeInt(progress)
        parcel.writeInt(status)
        parcel.writeParcelable(copyFileUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Status codes kept in status. IDLE is the default; FileUploadTask sets UPLOADING, ERROR and
     * SUCCESS.
     */
    companion object {
        const val UPLOADING = 0
        const val WAITING = 1
        const val ERROR = 2
        const val SUCCESS = 3
        const val IDLE = -1


        @JvmField
        val CREATOR: Parcelable.Creator<LocalFile> = object : Parcelable.Creator<LocalFile> {
            override fun createFromParcel(parcel: Parcel): LocalFile {
                return LocalFile(parcel)
            }

            override fun newArray(size: Int): Array<LocalFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
