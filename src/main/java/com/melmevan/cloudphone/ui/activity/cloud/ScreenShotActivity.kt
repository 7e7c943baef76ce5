/*
 * Shows a cloud phone's screenshot, passed in as a Base64 string, and lets the user save it to the
 * device album or upload it back to cloud storage. The launcher puts a Phone and the string into
 * the intent. initData reads them, decodes the string off the main thread, keeps the result in
 * mImageBitmap and displays it. Both buttons wired in initView read that shared bitmap, and the
 * cloud path also needs mPhone, which is set only when both extras were present.
 */
package com.melmevan.cloudphone.ui.activity.cloud

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.app.AppActivity
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.task.file.FileUploadTask
import com.melmevan.cloudphone.base.task.file.LocalFile
import com.melmevan.cloudphone.base.utils.CommonUtils
import com.melmevan.cloudphone.base.utils.FilePath
import com.melmevan.cloudphone.base.utils.ParcelableUtils
import com.melmevan.cloudphone.databinding.ActivityScreenShotBinding
import com.melmevan.cloudphone.repository.entity.Phone
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class ScreenShotActivity : AppActivity<ActivityScreenShotBinding>() {

    /**
     * Assigned from the IO coroutine in initData only after decoding succeeds; because it is
     * lateinit, the cloud path checks isInitialized and the local path's catch handles the unset
     * case.
     */
    lateinit var mImageBitmap: Bitmap

    /**
     * Set only after both extras are found; it supplies the upload file name, region and target
     * phone.
     */
    private lateinit var mPhone: Phone

    companion object {
        //跳转方法
        fun toScreenShotActivity(context: Context, phone: Phone, image: String) {
            val intent = Intent(context, ScreenShotActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("image", image)
            context.startActivity(intent)
        }
    }

    override fun initBindingView(): ActivityScreenShotBinding {
        return ActivityScreenShotBinding.inflate(layoutInflater)
    }

    override fun initView() {
        views?.btnSaveCloud?.setOnClickListener {
            saveBitmapToCloud()
        }
        views?.btnSaveLocal?.setOnClickListener {
            saveBitmapToLocal()
        }

    }

    override fun initData() {
        val phone = ParcelableUtils.getParcelable(intent, "phone", Phone::class.java)
        val image = intent.getStringExtra("image")
        // Either missing extra closes the screen after one second and leaves mPhone and
        // mImageBitmap unset.
        if (phone == null || image == null) {
            ToastUtils.showShort("无法获取截图")
            postDelayed({
                finish()
            }, 1000)
            return
        }
        mPhone = phone
        // Decoding runs on Dispatchers.IO, and only the view update switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            Timber.e(image)
            val bitmap: Bitmap? = CommonUtils.parseBase64StringToBitmap(image)
            // A string that does not decode takes the same toast-and-close route as a missing
            // extra.
            if (bitmap == null) {
                ToastUtils.showShort("无法获取截图")
                postDelayed({
                    finish()
                }, 1000)
            } else {
                mImageBitmap = bitmap
                withContext(Dispatchers.Main) {
                    views?.ivScreen?.setImageBitmap(mImageBitmap)
                }
            }

        }
    }

    private fun saveBitmapToLocal() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // save2Album answers null when nothing was saved (e.g. no storage permission).
                if (ImageUtils.save2Album(
                    mImageBitmap, Bitmap.CompressFormat.PNG
                ) == null) {
                    ToastUtils.showShort("保存到相册失败")
                    return@launch
                }
                ToastUtils.showShort("保存到相册成功")
                // After a successful album save the screen closes 1 s later. A failure, or an
                // exception (e.g. no picture decoded yet), shows a toast, and the screen stays open.
                postDelayed({
                    finish()
                }, 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("保存到相册失败")
            }
        }
    }

    private fun saveBitmapToCloud() {
        lifecycleScope.launch {
            // Before decoding has finished, or after it failed, there is no picture (nor phone).
            if (!::mImageBitmap.isInitialized) {
                ToastUtils.showShort("无法获取截图")
                return@launch
            }
            val rootPath = FilePath.phoneSnapshotDir()
            // The name joins cloudName with the current milliseconds. For example, cloudName "A"
            // at time 1234 gives "A1234.png" in the snapshot directory.
            val file = File(rootPath, "${mPhone.cloudName}${System.currentTimeMillis()}.png")
            // The bitmap is first written as a PNG to local storage; if that write fails, no
            // upload is attempted.
            if (!ImageUtils.save(mImageBitmap, file, Bitmap.CompressFormat.PNG)) {
                ToastUtils.showShort("上传图片失败")
                return@launch
            }
            // The upload targets the phone's region and a one-element phone list, and sends the
            // saved file by its file URI, name and byte length.
            val task = FileUploadTask(
                this@ScreenShotActivity,
                mPhone.cloudRegionId,
                listOf(mPhone),
                LocalFile(Uri.fromFile(file), file.name, file.length()),
                this@ScreenShotActivity,
                lifecycleScope
            )
            val wd = WaitDialog.Builder(this@ScreenShotActivity).setMessage(R.string.cp_phone_screen_save_cloud)
            wd.show()
            // The completion is posted to the main thread, where the dialog is dismissed. SUCCESS
            // closes the screen after 500 ms with a toast; any other status keeps it open.
            task.upload {
                post {
                    wd.dismiss()
                    if (it.localFile.status == LocalFile.SUCCESS)
                        postDelayed({
                            finish()
                            ToastUtils.showShort("上传成功")
                        }, 500)
                    else
                        ToastUtils.showShort("上传失败")
                }

            }
        }
    }

    override fun getStatusBarConfig(): ImmersionBar {
        // Overrides only the status bar colour and keeps the rest of the base configuration.
        return super.getStatusBarConfig().statusBarColor(com.open.baselib.R.color.white)
    }
}
