/*
 * Receives each list of phone groups, converts it with transform, and updates a
 * CloudPhoneFragment's home screen on the main thread. It picks one of three layouts: a login
 * prompt when no user is signed in, a prompt for users who have not trialed and have no phones, or
 * group tabs and the phone view otherwise. groupInfos is stored on the fragment before any view is
 * touched, because the branches read it back. Every emission ends by starting the fragment's
 * dead-phone timer.
 */
package com.melmevan.cloudphone.ui.activity.home

import android.view.View
import com.melmevan.cloudphone.global.CurrentUser
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones
import com.melmevan.cloudphone.ui.activity.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class GroupInfoCollector(private val fragment: CloudPhoneFragment) : FlowCollector<List<GroupInfoWithPhones>> {
    override suspend fun emit(value: List<GroupInfoWithPhones>) {
        Timber.e("CloudPhoneFragment Refresh cloud phone fragment $value")
        // The mapping runs on the collector's own context, before the switch to Main.
        val ret = value.map {
            it.transform()
        }
        // Index of the first group that has phones, -1 if none
        val realPhoneIndex = ret.indexOfFirst {
            !(it.phone.isNullOrEmpty())
        }
        // Fragment fields and views are only written here, on the main thread.
        withContext(Dispatchers.Main) {
            // The user is read once, so every branch below sees the same value.
            val user = CurrentUser.user
            fragment.groupInfos = ret

            if (user == null) {
                fragment.unLoginView?.visibility = View.VISIBLE
                fragment.containerView?.visibility = View.GONE
                // Listeners are reassigned on each emission, so only the current branch's action
                // fires.
                fragment.newerLogin?.setOnClickListener {
                    LoginActivity.start(fragment.requireContext(), true)
                }
            } else {
                // A user who has not trialed and has no phones gets the same prompt, but tapping
                // it offers the newcomer trial (NewerDialog).
                if (!user.isTrialed) {
                    // A group whose phone list is null adds zero. For example, groups with 0, null
                    // and 3 phones give 3, so the phone view is shown.
                    var phoneCount = 0
                    fragment.groupInfos?.forEach {
                        phoneCount += it.phone?.size ?: 0
                    }
                    if (fragment.groupInfos.isNullOrEmpty() || phoneCount <= 0) {
                        fragment.unLoginView?.visibility = View.VISIBLE
                        fragment.containerView?.visibility = View.GONE
                        fragment.newerLogin?.setOnClickListener {
                            fragment.rightTwoIconClick()
                        }
                    } else {
                        fragment.unLoginView?.visibility = View.GONE
                        fragment.containerView?.visibility = View.VISIBLE
                        fragment.titleBar?.setRightTwoIconVisibility(true)
                        // Clears the listener set by a prompt branch, so the hidden button does
                        // nothing.
                        fragment.newerLogin?.setOnClickListener(null)
                        // Builds one tab per group in list order, so tab positions match
                        // groupInfos indices and realPhoneIndex.
                        fragment.tabs?.setTabData(ArrayList(fragment.groupInfos!!.map { TabEntity(it.name) }))
                        // For example, groups [no phones, 2 phones] give realPhoneIndex 1. If no
                        // group has phones, -1 is passed unchanged.
                        fragment.initPhoneView(realPhoneIndex, true)
                    }
                } else {
                    fragment.unLoginView?.visibility = View.GONE
                    fragment.containerView?.visibility = View.VISIBLE
                    fragment.newerLogin?.setOnClickListener(null)
                    // With no groups, the container is shown, but the tabs and phone view keep
                    // whatever an earlier emission set.
                    if (!fragment.groupInfos.isNullOrEmpty()) {
                        fragment.tabs?.setTabData(ArrayList(fragment.groupInfos!!.map { TabEntity(it.name) }))
                        fragment.initPhoneView(realPhoneIndex, true)
                    }
                }
            }
            // Start refresh dead phones
            fragment.startDeadTimer()
        }
    }
}
