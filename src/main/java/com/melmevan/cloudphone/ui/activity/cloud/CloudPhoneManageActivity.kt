/*
 * Reuses the phone selection screen with its own selection adapter, built from four flags, and
 * sets the adapter's click listener to an empty handler.
 */
package com.melmevan.cloudphone.ui.activity.cloud

class CloudPhoneManageActivity : BaseSelectPhoneActivity(){

    override fun getSelectAdapter(): CloudPhoneSelectAdapter {
        return CloudPhoneSelectAdapter(true, true, false, false)
    }

    override fun initView() {
        super.initView()
        adapter.clickListener = {
        }
    }

    companion object {
    }
}
