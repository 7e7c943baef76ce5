/*
 * Receives WeChat payment results: onCreate builds and registers an API client and hands it the
 * launching intent, and the SDK calls back into onResp, which passes pay responses to PayHelper
 * and then closes the screen.
 */
package com.melmevan.cloudphone.wxapi

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.melmevan.cloudphone.base.utils.PayHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var api : IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true)
        api.registerApp("YOUR_WX_APP_ID")
        // Dispatches the launching intent to this activity's onReq or onResp.
        api.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp) {
        //微信支付结果回调
        if(baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX){

            //返回值
            PayHelper.notifyWxPayResult(baseResp.errCode, baseResp.errStr)
            Log.e("WXHelper","WXHelper pay result code: "+baseResp.errCode);

        }
        // Runs for every response type, so responses that are not payments also close the screen.
        this.onBackPressedDispatcher.onBackPressed()
    }


}
