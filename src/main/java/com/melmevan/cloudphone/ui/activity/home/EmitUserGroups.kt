/*
 * Feeds a collector the repository's phone-group flow for the current user and logs each switch.
 */
package com.melmevan.cloudphone.ui.activity.home

import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.CloudPhoneRepository
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones
import com.melmevan.cloudphone.repository.entity.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import timber.log.Timber

internal suspend fun FlowCollector<List<GroupInfoWithPhones>>.emitUserGroups(user: User?) {
    Timber.e("CloudPhoneFragment user change")
    // emitAll suspends until the repository flow completes. When no user id is present, the empty
    // string is passed instead.
    emitAll(CloudPhoneRepository.getPhoneGroupsFlow(CurrentUser.currentUserId() ?: ""))
}
