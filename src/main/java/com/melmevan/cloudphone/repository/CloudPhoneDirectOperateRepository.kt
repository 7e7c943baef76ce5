package com.melmevan.cloudphone.repository

/**
 * 云手机直接操作仓库（单例）。
 */
object CloudPhoneDirectOperateRepository
