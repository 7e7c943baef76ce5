package com.melmevan.cloudphone.repository.entity

/**
 * 返回为空的实体
 */
class EmptyBean
