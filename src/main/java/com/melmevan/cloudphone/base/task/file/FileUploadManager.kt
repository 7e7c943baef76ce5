/*
 * Runs upload tasks with at most MAX_RUNNING_TASK_NUMBER in flight and parks the rest in a
 * first-in-first-out waiting list. executeTask admits a task on an IO coroutine, marks its
 * LocalFile UPLOADING or WAITING, and starts the upload. Each task's completion callback enters
 * executeLeftTask, which drops the task and promotes waiting ones until the limit is hit or the
 * queue is empty. Both lists are guarded by the manager's own monitor, and every task event is
 * passed to all registered TaskChangeListeners.
 */
package com.melmevan.cloudphone.base.task.file

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class FileUploadManager(private val scope: LifecycleCoroutineScope) {
    interface TaskChangeListener{
        fun onInitTask(task: List<BaseTask>)
        fun onTaskChange(task: BaseTask)
        fun onTaskAdded(task: BaseTask)
        fun onTaskDeleted(task: BaseTask)
    }

    /**
     * With 500 tasks running, the 501st goes to waitingTaskList and starts only after one of the
     * 500 finishes.
     */
    val MAX_RUNNING_TASK_NUMBER = 500

    var uploadingTaskList = mutableListOf<BaseTask>()
    var waitingTaskList = mutableListOf<BaseTask>()

    // Copy-on-write: upload threads iterate it while the screens add and remove listeners.
    var listeners = CopyOnWriteArrayList<TaskChangeListener>()

    /**
     * Assigned to every task, so each task's progress updates reach all registered listeners as
     * onTaskChange.
     */
    private val uploadListener = object : FileUploadTaskListener{
        override fun onUploadTaskChange(task: BaseTask) {
            listeners.forEach {
                it.onTaskChange(task)
            }
        }
    }



    fun executeTask(task: BaseTask){
        task.uploadListener = uploadListener
        scope.launch(Dispatchers.IO) {
            // The status is set and onTaskAdded is sent under the same lock that
            // addTaskChangeListener takes. A listener registered concurrently therefore sees the
            // task either in its onInitTask snapshot or as an added event, exactly once.
            val admitted = synchronized(this@FileUploadManager) {
                if (uploadingTaskList.size < MAX_RUNNING_TASK_NUMBER){
                    uploadingTaskList.add(task)
                    task.localFile.status = LocalFile.UPLOADING
                }else{
                    task.localFile.status = LocalFile.WAITING
                    waitingTaskList.add(task)
                }
                listeners.forEach {
                    it.onTaskAdded(task)
                }
                task.localFile.status == LocalFile.UPLOADING
            }
            // Only admitted tasks start here; waiting tasks are started later by executeLeftTask.
            if (admitted) {
                task.upload {
                    executeLeftTask(it)
                }
            }
        }

    }

    private fun executeLeftTask(finishTask: BaseTask){
        scope.launch(Dispatchers.IO) {
            synchronized(this@FileUploadManager) {
                uploadingTaskList.remove(finishTask)
            }
            listeners.forEach {
                it.onTaskDeleted(finishTask)
            }
            var done = false
            // Promotes waiting tasks oldest first until the slots are full or the queue is empty.
            // For example, with 499 running and three waiting, one task is started, and the next
            // pass sees 500 running and stops.
            while (!done) {
                synchronized(this@FileUploadManager) {
                    // 如果当前任务列表已满直接返回
                    if (uploadingTaskList.size >= MAX_RUNNING_TASK_NUMBER) {
                        done = true
                    }else{
                        if (waitingTaskList.isEmpty()) {
                            done = true
                        } else {
                            val nextTask = waitingTaskList[0]
                            uploadingTaskList.add(nextTask)
                            waitingTaskList.removeAt(0)
                            nextTask.localFile.status = LocalFile.UPLOADING
                            nextTask.upload { executeLeftTask(it) }
                            listeners.forEach {
                                // Reported as a change rather than an add, because listeners
                                // already got onTaskAdded when the task was queued.
                                it.onTaskChange(nextTask)
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Taking the snapshot and registering the listener under the admission lock means no task
     * added in between is missed. onInitTask is skipped when both lists are empty.
     */
    fun addTaskChangeListener(taskChangeListener: TaskChangeListener){
        synchronized(this) {
            val tasks = mutableListOf<BaseTask>()
            tasks.addAll(uploadingTaskList)
            tasks.addAll(waitingTaskList)
            if (tasks.isNotEmpty()) {
                taskChangeListener.onInitTask(tasks)
            }
            listeners.add(taskChangeListener)
        }
    }

    fun removeTaskChangeListener(taskChangeListener: TaskChangeListener){
        listeners.remove(taskChangeListener)
    }
}
