/*
 * A process-wide singleton that lets screens reach the service's FileUploadManager without binding
 * to the service. The service calls connect, which notifies each IFileUploadServiceListener.
 * Screens then register TaskChangeListeners through the proxy, which returns false while no
 * manager is set.
 */
package com.melmevan.cloudphone.base.task.file

class FileUploadServiceProxy private constructor(){
    companion object{
        val instance = FileUploadServiceProxy()
    }

    interface IFileUploadServiceListener{
        fun onConnect()
        fun onDisconnect()
    }


    private var manager: FileUploadManager? = null

    private val listeners = mutableListOf<IFileUploadServiceListener>()

    fun connect(manager: FileUploadManager){
        // The identity check stops repeated onStartCommand calls with the same manager from firing
        // onConnect again.
        if(this.manager !== manager){
            this.manager = manager
            listeners.forEach {
                it.onConnect()
            }
        }
    }

    fun disconnect(){
        manager = null
    }

    fun addFileUploadServiceListener(listener: IFileUploadServiceListener) {
        listeners.add(listener)
        // A listener added after connect is told at once, so it does not need to know whether the
        // service started first.
        if (manager != null){
            listener.onConnect()
        }
    }

    fun removeFileUploadServiceListener(listener: IFileUploadServiceListener) {
        listeners.remove(listener)
    }

    /**
     * A false return means nothing was registered; the caller can retry from onConnect.
     */
    fun addTaskChangeListener(taskChangeListener: FileUploadManager.TaskChangeListener):Boolean{
        if(manager == null){
            return false
        }else{
            manager!!.addTaskChangeListener(taskChangeListener = taskChangeListener)
            return true
        }
    }

    fun removeTaskChangeListener(taskChangeListener: FileUploadManager.TaskChangeListener):Boolean{
        if(manager == null){
            return false
        }else{
            manager!!.removeTaskChangeListener(taskChangeListener = taskChangeListener)
            return true
        }
    }

}
