/*
 * Holds two lists of CloudApkFile, local and cloud, in one shared instance, and pushes them to
 * collectors through two replaying flows. Every change takes the mutex, edits the lists, then
 * emits. allListFlow always gets local entries followed by cloud entries. cloudListFlow gets a
 * copy only when the cloud list changes. destory empties both lists and both replay caches.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.res.Resources
import com.melmevan.cloudphone.base.task.file.AppInstallTask
import com.melmevan.cloudphone.repository.entity.CloudApkFile
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CloudApkManager {

    companion object {
        /**
         * Created on first access and shared after that; destory empties this same instance
         * instead of replacing it.
         */
        val manager by lazy {
            CloudApkManager()
        }

        fun destory(){
            manager.cloudApkList.clear()
            manager.localApkList.clear()
            // Resetting the replay caches keeps a collector that starts after the clear from
            // receiving a list from before it.
            manager.cloudListFlow.resetReplayCache()
            manager.allListFlow.resetReplayCache()
        }
    }


    private var cloudApkList = mutableListOf<CloudApkFile>()
    private var localApkList = mutableListOf<CloudApkFile>()
    private val mutex = Mutex()
    /**
     * Each emission is a copy, so later changes here do not reach a list a collector holds.
     * A replay of 1 gives a late collector the latest list. A collector still busy with an older
     * list loses that one, not the newest (tryEmit would otherwise fail and drop the newest).
     */
    val cloudListFlow = MutableSharedFlow<List<CloudApkFile>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val allListFlow = MutableSharedFlow<List<CloudApkFile>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Replaces the whole cloud list and emits both flows; with 2 local and 3 cloud entries, the
     * combined list has the local ones at indices 0-1 and the cloud ones at 2-4.
     */
    suspend fun refreshCloudApks(cloudApks: List<CloudApkFile>){
        mutex.withLock {
            cloudApkList.clear()
            cloudApkList.addAll(cloudApks)
            cloudListFlow.tryEmit(cloudApkList.toList())
            allListFlow.tryEmit(localApkList + cloudApkList)
        }
    }

    suspend fun refreshLocalApks(localApks: List<CloudApkFile>){
        mutex.withLock {
            localApkList.clear()
            localApkList.addAll(localApks)
            allListFlow.tryEmit(localApkList + cloudApkList)
        }
    }

    /**
     * Finds the entry by local file uri and copies status and progress onto the stored object in
     * place; the combined list is emitted even when no entry matches.
     */
    suspend fun changeLocal(task: AppInstallTask){
        mutex.withLock {
            val changeLocalIndex = localApkList.indexOfFirst { it.localFile?.uri == task.localFile.uri }
            if (changeLocalIndex >= 0){
                localApkList[changeLocalIndex].localFile?.status = task.localFile.status
                localApkList[changeLocalIndex].localFile?.progress = task.localFile.progress
            }
            allListFlow.tryEmit(localApkList + cloudApkList)
        }
    }

    suspend fun addLocalApks(cloudApk: CloudApkFile){
        mutex.withLock {
            localApkList.add(cloudApk)
            allListFlow.tryEmit(localApkList + cloudApkList)
        }
    }

    /**
     * The icon is parsed before the lock is taken, so the lock covers only the list edits. The
     * matching local entry is removed and the task's cloud file is put at the front of the cloud
     * list. With a null cloud file only the removal happens, and both flows are still emitted.
     */
    suspend fun changeLocalToCloud(resources: Resources, task: AppInstallTask){
        val cloudApkFile = task.cloudApkFile
        cloudApkFile?.parseIcon(resources)
        mutex.withLock {
            val localIndex = localApkList.indexOfFirst { it.localFile?.uri == task.localFile.uri }
            if (localIndex >= 0) {
                localApkList.removeAt(localIndex)
            }
            cloudApkFile?.apply {
                cloudApkList.add(0, this)
            }
            cloudListFlow.tryEmit(cloudApkList.toList())
            allListFlow.tryEmit(localApkList+cloudApkList)
        }
    }

}
