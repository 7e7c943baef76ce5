/* Stand-in for Umeng's WeChat callback activity (com.umeng.socialize; not served by any registry): only what this
   app uses. There is no WeChat sign-in here, so there is never a callback to handle. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
