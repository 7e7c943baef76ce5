/*
 * Sends one shell command string to a cloud phone. The base class gets the fixed sendShellCmd
 * path, and Cmd carries the command.
 */
package com.melmevan.cloudphone.repository.http.alvedex

class SendShellToPhoneApi(url: String, signature: String, RToken: String, Id: String, val Cmd: String) : BaseDirectPhoneOperatorApi(url,signature,"cloudPhone/cmd/sendShellCmd",RToken,Id) {

    data class Bean(val Result: String)

    /**
     * Preset Cmd values, each an api sdk path with its query flag.
     */
    companion object{
        //shake
        const val SHAKE="api sdk/SENSOR/SHAKE?type=1"
        //show bottom navi
        const val SHOW_BOTTOM_NAVI="api sdk/UTIL/BOTTOM_NAVIGATION?enable=true"
        //hide bottom navi
        const val HIDE_BOTTOM_NAVI="api sdk/UTIL/BOTTOM_NAVIGATION?enable=false"
        //clean background app
        const val CLEAN_BACKGROUND_APP="api sdk/UTIL/CLEAN_ALL_APP?cleanTop=true"
    }
}
