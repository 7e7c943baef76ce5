/*
 * Hosts a FileUploadManager inside a started service, so uploads keep running after the screen
 * that began them goes away. Callers use the companion helpers, which pack a type code and
 * Parcelable arguments into an Intent. onStartCommand unpacks that Intent, builds a FileUploadTask
 * or an AppInstallTask, and hands it to the manager. Each start also passes the manager to
 * FileUploadServiceProxy, which is how screens reach it for task events.
 */
package com.melmevan.cloudphone.base.task.file

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.base.utils.ParcelableUtils
import com.melmevan.cloudphone.repository.entity.Phone

class FileUploadManagerService : LifecycleService(){
    companion object{
        /**
         * Type 1 sends every file to every listed phone.
         */
        fun uploadFileToPhone(context: Context, region: String, files:ArrayList<LocalFile>, phones:ArrayList<Phone>){
            val intent = Intent(context, FileUploadManagerService::class.java).apply {
                putExtra("type", 1)
                putExtra("region", region)
                putParcelableArrayListExtra("files", files)
                putParcelableArrayListExtra("phones", phones)
            }
            context.startService(intent)
        }

        /**
         * Type 2 carries a single package file to install; no phone list is sent.
         */
        fun uploadApkToPhone(context: Context, region: String, file:LocalFile){
            val intent = Intent(context, FileUploadManagerService::class.java).apply {
                putExtra("type", 2)
                putExtra("region", region)
                putExtra("file", file)
            }
            context.startService(intent)
        }
    }

    lateinit var uploadManager:FileUploadManager

    override fun onCreate() {
        super.onCreate()
        // Created once per service instance and tied to its lifecycleScope, so the manager's
        // coroutines are cancelled when the service is destroyed.
        uploadManager = FileUploadManager(lifecycleScope)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Runs on every start; the proxy ignores repeat calls that pass the same manager.
        FileUploadServiceProxy.instance.connect(uploadManager)
        // A sticky restart can deliver a null intent, in which case the call only reconnects the
        // proxy.
        intent?.let {
            when(it.getIntExtra("type",-1)){
                1 -> {
                    val region = it.getStringExtra("region")
                    val localFiles = ParcelableUtils.getParcelableList(it, "files", LocalFile::class.java)
                    val phones = ParcelableUtils.getParcelableList(it, "phones", Phone::class.java)

                    // If any argument is missing or empty, the request is dropped without notice.
                    if(!region.isNullOrEmpty() && !localFiles.isNullOrEmpty() && !phones.isNullOrEmpty()){
                        // Creates one task per file, each carrying the whole phone list; for
                        // example, 3 files and 2 phones give 3 tasks.
                        localFiles.forEach{ file ->
                            val fileUploadTask = FileUploadTask(applicationContext, region, phones, file,this,lifecycleScope)
                            uploadManager.executeTask(fileUploadTask)
                        }
                    }
                }
                2 -> {
                    val region = it.getStringExtra("region")
                    val file = ParcelableUtils.getParcelable(it, "file", LocalFile::class.java)
                    if(!region.isNullOrEmpty() && file != null){
                        val installTask = AppInstallTask(applicationContext, region,file,this,lifecycleScope)
                        uploadManager.executeTask(installTask)
                    }
                }
            }
        }
        return START_STICKY
    }
    
    /**
     * Returns null, so the service cannot be bound; clients reach it through the proxy instead.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }
    
    override fun onDestroy() {
        super.onDestroy()
        Log.e("FileUploadManagerService", "onDestroy")
    }


}
