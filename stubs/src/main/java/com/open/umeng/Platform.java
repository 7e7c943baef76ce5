/* Stand-in for the app maker's sign-in library over Umeng (com.open.umeng; not served by any registry): only the
   members this app calls. There is no QQ/WeChat sign-in here: every login reports an error. */
package com.open.umeng;

public enum Platform {
    QQ, WECHAT
}
