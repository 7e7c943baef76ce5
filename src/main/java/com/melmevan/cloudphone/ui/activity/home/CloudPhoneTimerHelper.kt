/*
 * Polls a fixed list of phones every five seconds on the IO dispatcher. It reports those expiring
 * within the next hour to a listener on the main thread. start replaces any running loop, and
 * cancel stops it; the loop also ends with lifecycleScope.
 */
package com.melmevan.cloudphone.ui.activity.home

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.melmevan.cloudphone.repository.entity.Phone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudPhoneTimerHelper constructor(val lifecycleOwner: LifecycleOwner, val lifecycleScope: LifecycleCoroutineScope) {
    private var job: Job? = null
    private var listener: DeadTimeListener? = null

    fun setDeadTimeListener(l: DeadTimeListener) {
        this.listener = l
    }

    fun start(phones: List<Phone>) {
        cancel()
        // An empty list starts no loop, so the listener is never called.
        if (phones.isEmpty()) return
        job = lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                val time = System.currentTimeMillis()
                val list = ArrayList<Phone>()
                // phones that expire within the next hour
                phones.forEach { phone ->
                    if (phone.expireLong - time > 0 && (phone.expireLong - time) < 3600 * 1000) {
                        list.add(phone)
                    }
                }
                withContext(Dispatchers.Main) {
                    listener?.onDeadTimePhone(list)
                }
                delay(5000)
            }
        }
    }

    fun cancel() {
        try {
            job?.cancel()
        } catch (e:Exception) {
            e.printStackTrace()
        }
        job = null
    }
}
