/*
 * Stateless helpers that turn byte counts into size text, convert between Base64 strings and
 * bitmaps, list the user-installed apps that carry code, and try to open a fixed link through an
 * implicit intent. No method keeps state between calls, and only the app list and the link need a
 * Context.
 */
package com.melmevan.cloudphone.base.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.melmevan.cloudphone.base.bean.AppInfo
import java.io.ByteArrayOutputStream

object CommonUtils {

    /**
     * 格式化字节大小（KB、MB）
     */
    fun formatBytes(bytes: Long): String {
        // Example: 1572864 bytes gives 1536.0 KB and 1.5 MB, so the result is "1.50 MB"; 512 bytes
        // stays below 1 MB and gives "0.50 KB".
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        return if (mb >= 1) String.format("%.2f MB", mb) else String.format("%.2f KB", kb)
    }

    fun parseBase64StringToBitmap(base64Str: String): Bitmap? {
        if (base64Str.isEmpty()) {
            return null
        }

        return try {
            // 1. 解码 Base64 字符串为字节数组
            val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
            // 2. 使用 BitmapFactory 从字节数组创建 Bitmap
            val options = BitmapFactory.Options()
            // 仅解码边界，不加载位图到内存
            options.inJustDecodeBounds = true
            // This first pass only fills options with the image size, and its return value is not
            // kept.
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)

            options.inSampleSize = 1
            options.inJustDecodeBounds = false

            // A sample size of 1 decodes at full resolution, and the call returns null if the
            // bytes are not an image; invalid Base64 throws into the catch below instead.
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun parseBitmapToString(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect, and the DEFAULT flags match
        // the ones the decoder above uses.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    fun getInstalledApps(context: Context): List<AppInfo> {
        val appInfos = mutableListOf<AppInfo>()
        val packageManager = context.packageManager

        val packages = packageManager.getInstalledPackages(0)
        for (pkg in packages) {
            if (isSystemApplication(pkg)) continue
            if (pkg.applicationInfo!!.flags and ApplicationInfo.FLAG_HAS_CODE != 0) {
                val sourcePath = pkg.applicationInfo?.publicSourceDir ?: pkg.applicationInfo?.sourceDir
                if (sourcePath == null) continue
                appInfos.add(
                    AppInfo(
                        pkg.packageName,
                        sourcePath,
                        pkg.applicationInfo!!.loadIcon(packageManager),
                        pkg.applicationInfo!!.loadLabel(packageManager)
                    )
                )
            }
        }

        return appInfos
    }

    fun isSystemApplication(packageInfo: PackageInfo): Boolean {
        // A package counts as a system app when its uid lies outside 10000..19999 or FLAG_SYSTEM
        // is set; uid 1000, for example, counts as system.
        return packageInfo.applicationInfo?.uid!! !in 10000..19999 || packageInfo.applicationInfo?.flags!! and ApplicationInfo.FLAG_SYSTEM != 0
    }

    fun toQQ(context: Context): Boolean {
        var opened = true
        val url =
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"
        val intent = Intent()
        intent.setData(Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the activity, such as no installed app handling the link, makes
            // the method return false.
            opened = false
        }
        return opened
    }

}
