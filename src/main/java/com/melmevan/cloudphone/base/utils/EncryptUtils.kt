/*
 * Produces Base64 SHA256withRSA signatures over a timestamp string, using an RSA private key read
 * from the app's assets. The Signature object is built once on first use and then reused, because
 * sign() resets it for the next message. sign is synchronized so that two threads never interleave
 * their update and sign steps.
 */
package com.melmevan.cloudphone.base.utils

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

object EncryptUtils {
    private const val SIGN_SUFFIX = "&YOUR_SIGN_SALT"
    private var signature: Signature? = null

    /**
     * The signed text is "timestamp=<timestamp>" followed by SIGN_SUFFIX. The result is the
     * SHA256withRSA signature in Base64.
     */
    @Synchronized
    fun sign(context: Context, timestamp: Long):String?{
        val signText = "timestamp=$timestamp$SIGN_SUFFIX"
        // If loading the key throws, the exception leaves sign, the field stays null, and the next
        // call tries again.
        if (signature == null){
            signature = generateSignature(context)
        }
        signature?.update(signText.toByteArray())
        return signature?.sign()?.let { EncodeUtils.base64Encode2String(it) }
    }

    private fun generateSignature(context: Context): Signature {
        val kf: KeyFactory = generateKeyFactory()
        // The whole asset is decoded from Base64 and then parsed as a PKCS#8 key.
        val keyBytes = ConvertUtils.inputStream2Bytes(context.assets.open("private.pem"))
        val priKey: PrivateKey = kf.generatePrivate(PKCS8EncodedKeySpec(EncodeUtils.base64Decode(keyBytes)))
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(priKey)
        return signature
    }

    private fun generateKeyFactory(): KeyFactory {
        // From API 28 onward the default provider is used; older versions ask for the provider
        // named "BC".
        val keyFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            KeyFactory.getInstance("RSA")
        } else {
            KeyFactory.getInstance("RSA", "BC")
        }
        return keyFactory
    }
}
