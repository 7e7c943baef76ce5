package com.melmevan.cloudphone.base.bean

import android.graphics.drawable.Drawable

//获取到的app信息
data class AppInfo(var packageName: String, var path: String?, var icon: Drawable?, var name: CharSequence?)
