/*
 * Wraps a list of GroupInfo values in a single holder object.
 */
package com.melmevan.cloudphone.repository.entity

data class GroupInfoList(val list: List<GroupInfo>)
