/*
 * Keeps the user's cloud phone groups and phones in step between the server and the local
 * database, and runs phone operations and file uploads. Fetch and create calls post through
 * EasyHttp and write results with the DAO, and screens see those writes through
 * getPhoneGroupsFlow. Restart and restore show a wait dialog, send one batch request on the IO
 * dispatcher, wait ten seconds, re-fetch each phone into the database and report back on the main
 * thread. Uploads first get a URL and token under a shared mutex. Failures become null, an empty
 * list, a toast or a listener failure rather than being thrown.
 */
package com.melmevan.cloudphone.repository

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.melmevan.cloudphone.R
import com.melmevan.cloudphone.base.dialog.WaitDialog
import com.melmevan.cloudphone.base.http.model.HttpData
import com.melmevan.cloudphone.repository.db.DatabaseProvider
import com.melmevan.cloudphone.repository.entity.EmptyBean
import com.melmevan.cloudphone.repository.entity.GroupInfo
import com.melmevan.cloudphone.repository.entity.GroupInfoList
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones
import com.melmevan.cloudphone.repository.entity.Phone
import com.melmevan.cloudphone.repository.http.GroupCreateApi
import com.melmevan.cloudphone.repository.http.GroupFetchApi
import com.melmevan.cloudphone.repository.http.SyncPhoneApi
import com.melmevan.cloudphone.repository.http.alvedex.GetUploadTokenApi
import com.melmevan.cloudphone.repository.http.alvedex.GetUploadUrlApi
import com.melmevan.cloudphone.repository.http.alvedex.HttpXJData
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperateInfo
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperateParams
import com.melmevan.cloudphone.repository.http.alvedex.PhoneOperatorParams
import com.melmevan.cloudphone.repository.http.alvedex.RestartPhoneApi
import com.melmevan.cloudphone.repository.http.alvedex.RestorePhoneApi
import com.melmevan.cloudphone.repository.http.alvedex.UploadFileApi
import com.melmevan.cloudphone.repository.http.alvedex.UploadFileXJData
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnUpdateListener
import com.hjq.http.model.FileContentResolver
import com.hjq.http.model.ResponseClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Cloud Phone Repository
 */
object CloudPhoneRepository {

  /**
   * Held around each URL and token refresh, so the two shared fields below are written by one
   * caller at a time.
   */
  private val mutex = Mutex()
  private var tokenBean: HttpData<GetUploadTokenApi.Bean>? = null
  private var urlBean: HttpData<GetUploadUrlApi.Bean>? = null
  private var lastInitPhoneDirectInfoTime: Long = 0
  private const val UploadFileInfoInvalidTime: Long = 3000 * 1000 // 文件上传相关令牌/地址无效时间

  /**
   * 生成文件上传相关信息
   */
  private suspend fun initFileUploadInfo(region: String, lifecycleOwner: LifecycleOwner): Pair<HttpData<GetUploadUrlApi.Bean>?, HttpData<GetUploadTokenApi.Bean>?> {
    // The lock serialises concurrent callers, and the pair is taken under it, so one upload never
    // reads a URL from one refresh paired with a token from another. Every call requests both
    // again, whatever their age.
    return mutex.withLock {
      try {
        urlBean = EasyHttp.post(lifecycleOwner).api(GetUploadUrlApi(PhoneOperatorParams(region, listOf()))).execute(object : ResponseClass<HttpData<GetUploadUrlApi.Bean>>() {}) as HttpData<GetUploadUrlApi.Bean>
        // 仅在地址请求明确失败时跳过令牌请求
        if (urlBean?.isRequestSucceed() != false) {
          tokenBean = EasyHttp.post(lifecycleOwner).api(GetUploadTokenApi(PhoneOperatorParams(region, listOf()))).execute(object : ResponseClass<HttpData<GetUploadTokenApi.Bean>>() {}) as HttpData<GetUploadTokenApi.Bean>
        }
      } catch (e: Exception) {
        // Both fields are cleared on any failure, so the returned pair is two nulls and uploadFile
        // reports missing server info.
        urlBean = null
        tokenBean = null
        e.printStackTrace()
      }
      Pair(urlBean, tokenBean)
    }
  }

  /**
   * The user's groups with their phones, from the local database; a new list on every change.
   */
  fun getPhoneGroupsFlow(uid: String): Flow<List<GroupInfoWithPhones>> {
    // distinctUntilChanged drops an emission equal to the previous list, so a DAO re-query that
    // finds the same rows does not reach collectors again.
    return DatabaseProvider.cloudPhoneDao.observeGroupWithPhoneByUid(uid).distinctUntilChanged()
  }

  /**
   * 拉取当前用户的所有工作组并保存到本地
   */
  suspend fun fetchGroupAndSave(uid: String, lifecycleOwner: LifecycleOwner, deleteOldData: Boolean): List<GroupInfo>? {
    return try {
      val bean = EasyHttp.post(lifecycleOwner).api(GroupFetchApi()).execute(object : ResponseClass<HttpData<GroupInfoList>>() {})
      // A failed response returns null before anything in the database is touched.
      if (!bean.isRequestSucceed()) {
        return null
      }
      // A success with no data throws here, before any delete or insert, and the catch below turns
      // it into null.
      val listInfo = bean.data!!
      // With deleteOldData, this uid's phones and then groups are removed before the new rows are
      // written, so anything the server no longer returns disappears; without it, old rows stay
      // beside replaced ones.
      if (deleteOldData) {
        // 清除用户数据
        DatabaseProvider.cloudPhoneDao.deletePhoneByUid(uid)
        DatabaseProvider.cloudPhoneDao.deleteGroupByUid(uid)
      }
      // 保存当前用户数据
      DatabaseProvider.cloudPhoneDao.insertOrReplaceGroup(listInfo.list)
      // 获取内部的phone并保存
      val phoneList = arrayListOf<Phone>()
      listInfo.list.forEach {
        val p = it.phone
        if (p != null && p.isNotEmpty()) {
          // Only phones whose status is true are stored, each tagged with its group's id. Example:
          // group 5 holding A (true) and B (false) stores only A, with groupId 5, while the
          // returned group list still holds both, since filter builds a new list.
          val fetchPhones = p.filter { phone -> phone.status }
          fetchPhones.forEach { phone ->
            phone.groupId = it.id
          }
          phoneList.addAll(fetchPhones)
        }
      }
      DatabaseProvider.cloudPhoneDao.insertOrReplacePhone(phoneList.toList())
      listInfo.list
    } catch (e: Exception) {
      e.printStackTrace()
      // Any exception returns null, including one from an insert after the deletes have already
      // run.
      null
    }
  }

  /**
   * 根据List去拉取单个云机信息并存至数据库
   */
  suspend fun fetchPhoneAndSave(ids: List<Phone>, lifecycleOwner: LifecycleOwner): List<Phone> {
    val list = arrayListOf<Phone>()
    // Phones are fetched one request at a time in list order; a failed response or exception skips
    // only that phone.
    ids.forEach {
      try {
        val bean = EasyHttp.post(lifecycleOwner).api(SyncPhoneApi(it.id)).execute(object : ResponseClass<HttpData<Phone>>() {})
        if (bean.isRequestSucceed()) {
          // The groupId of the input phone is copied onto the fetched one, so the replaced row
          // stays under its local group.
          bean.data!!.groupId = it.groupId
          list.add(bean.data!!)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // The returned list holds only phones fetched successfully and can be shorter than ids; when
    // it is empty nothing is written.
    if (list.isNotEmpty()) {
      Timber.e("add phone list: ${list.map { it.cloudName }}")
      DatabaseProvider.cloudPhoneDao.insertOrReplacePhone(list)
    }
    return list
  }

  /**
   * 创建工作组并保存到本地
   */
  suspend fun createGroup(lifecycleOwner: LifecycleOwner, name: String, desc: String): GroupInfo? {
    return try {
      val bean = EasyHttp.post(lifecycleOwner).api(GroupCreateApi(name, desc)).execute(object : ResponseClass<HttpData<GroupInfo>>() {})
      if (!bean.isRequestSucceed()) {
        return null
      }
      // The group is saved only after a successful response; a success with null data throws at
      // the assertion and returns null.
      DatabaseProvider.cloudPhoneDao.insertOrReplaceGroup(bean.data!!)
      bean.data!!
    } catch (throwable: Throwable) {
      // Any Throwable, not just Exception, is caught here and yields null.
      throwable.printStackTrace()
      null
    }
  }

  /**
   * 重启云机
   * @param context 用于弹出等待窗口
   */
  fun restartPhone(lifecycleScope: LifecycleCoroutineScope, lifecycleOwner: LifecycleOwner, context: Context, phones: List<Phone>, successCallback: (() -> Unit)? = null) {
    val waitDialog = WaitDialog.Builder(context)
        .setMessage(R.string.cp_phone_restarting)
    // The dialog is shown on the calling thread before the coroutine starts, so this is called
    // from the main thread; every path below dismisses it on Main.
    waitDialog.show()
    lifecycleScope.launch(Dispatchers.IO) {
      try {
        // One request carries all phones, each given by its region id and cloud id, with the
        // operation name reboot.
        val bean = EasyHttp.post(lifecycleOwner).api(RestartPhoneApi(PhoneOperateParams("reboot", phones.map { PhoneOperateInfo(it.cloudRegionId, it.cloudId) })))
            .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
        if (!bean.isRequestSucceed()) {
          withContext(Dispatchers.Main) {
            waitDialog.dismiss()
            ToastUtils.showShort(bean.message)
          }
          return@launch
        }
        // Waits 10 s (10 * 1000 ms), then refreshes the phones; the success toast and callback run
        // whatever that refresh returns, even an empty list.
        delay(10 * 1000L)
        fetchPhoneAndSave(phones, lifecycleOwner)
        withContext(Dispatchers.Main) {
          waitDialog.dismiss()
          ToastUtils.showShort("重启成功")
          successCallback?.invoke()
        }
      } catch (e: Exception) {
        // An exception from the batch request or from the database write in the refresh ends here
        // with the network error toast.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
          waitDialog.dismiss()
          ToastUtils.showShort(R.string.common_network_error)
        }
      }
    }
  }

  /**
   * 恢复出厂设置 云机
   * @param context 用于弹出等待窗口
   */
  fun restorePhone(lifecycleScope: LifecycleCoroutineScope, lifecycleOwner: LifecycleOwner, context: Context, phones: List<Phone>, successCallback: (() -> Unit)? = null) {
    val waitDialog = WaitDialog.Builder(context)
        .setMessage(R.string.cp_phone_restore)
    waitDialog.show()
    lifecycleScope.launch(Dispatchers.IO) {
      try {
        // Same flow as restartPhone, sent through RestorePhoneApi with an empty operation name.
        val bean = EasyHttp.post(lifecycleOwner).api(RestorePhoneApi(PhoneOperateParams("", phones.map { PhoneOperateInfo(it.cloudRegionId, it.cloudId) })))
            .execute(object : ResponseClass<HttpData<EmptyBean>>() {})
        if (!bean.isRequestSucceed()) {
          withContext(Dispatchers.Main) {
            waitDialog.dismiss()
            ToastUtils.showShort(bean.message)
          }
          return@launch
        }
        delay(10 * 1000L)
        fetchPhoneAndSave(phones, lifecycleOwner)
        withContext(Dispatchers.Main) {
          waitDialog.dismiss()
          ToastUtils.showShort("恢复出厂设置成功")
          successCallback?.invoke()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
          waitDialog.dismiss()
          ToastUtils.showShort(R.string.common_network_error)
        }
      }
    }
  }

  /**
   * 上传文件
   */
  suspend fun uploadFile(file: FileContentResolver, region: String, lifecycleOwner: LifecycleOwner, uploadListener: OnUpdateListener<HttpXJData<UploadFileXJData>>) {
    // A failure while obtaining the URL and token goes to the listener and ends the upload without
    // throwing to the caller.
    val beans = try {
      initFileUploadInfo(region, lifecycleOwner)
    } catch (e: Exception) {
      uploadListener.onUpdateFail(e)
      return
    }
    val url = beans.first?.data?.webFsUrl
    val token = beans.second?.data?.token
    // Both values must be non-empty; a failed or skipped request leaves one null and takes the
    // else branch.
    if (!url.isNullOrEmpty() && !token.isNullOrEmpty()) {
      val api = UploadFileApi(url, token).apply {
        this.file = file
      }
      try {
        // request delivers progress, success and failure through uploadListener instead of
        // returning them; an exception while starting it is reported the same way.
        EasyHttp.post(lifecycleOwner).api(api).request(uploadListener)
      } catch (e: Exception) {
        uploadListener.onUpdateFail(e)
        e.printStackTrace()
      }
    } else {
      uploadListener.onUpdateFail(IllegalArgumentException("获取到文件服务器信息失败，请检查网络"))
    }
  }
}
