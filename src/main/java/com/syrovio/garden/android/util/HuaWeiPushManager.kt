/*
 * Registers for Huawei push on Huawei or Honor devices: register checks brand and API level, then
 * a new thread reads the app id from the AGConnect config and requests an HCM token. The token
 * goes to the agoo NotifManager on the main looper, and a non-empty token also goes to
 * sendRegTokenToServer.
 */
package com.syrovio.garden.android.util

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import kotlin.LazyThreadSafetyMode
import org.android.agoo.control.NotifManager

class HuaWeiPushManager {

    companion object {
        /**
         * Built once on first access; the synchronized lazy gives concurrent first callers the
         * same instance.
         */
        val getInstance: HuaWeiPushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HuaWeiPushManager() }
    }

    fun register(application: Application) {
        // Other brands return before any thread starts.
        if (!checkDevice()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getHuaWeiToken(application)
        }
    }

    private fun getHuaWeiToken(application: Application) {
        // Each register call starts its own thread and fetches a token again.
        object : Thread() {
            override fun run() {
                try {
                    val appId = AGConnectServicesConfig.fromContext(application).getString("client/app_id")
                    val token = HmsInstanceId.getInstance(application).getToken(appId, "HCM")
                    // Hand the token to the agoo channel on the main thread after a short delay
                    val mHandler = Handler(Looper.getMainLooper())
                    mHandler.postDelayed({
                        val notifManager = NotifManager()
                        notifManager.init(application)
                        notifManager.reportThirdPushToken(token, "HW_TOKEN")
                    }, 5000)
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token)
                    }
                } catch (e: ApiException) {
                }
            }
        }.start()
    }

    private fun sendRegTokenToServer(token: String) {

    }

    private fun checkDevice(): Boolean {
        // Case-insensitive exact match, so "HUAWEI" passes but "huawei2" does not.
        return Build.BRAND.equals("huawei", true) || Build.BRAND.equals("honor", true)
    }
}
