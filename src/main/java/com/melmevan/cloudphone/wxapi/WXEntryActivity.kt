/*
 * Inherits all WeChat callback handling from WXCallbackActivity, adding no code.
 */
package com.melmevan.cloudphone.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}
