/*
 * Starts the TD SDK with the appId from tpParams and ignores userParams; with no appId key, the
 * `!!` throws.
 */
package com.td.network.tradplus

import android.content.Context
import com.td.core.TDSDK

object TDInitHelper {

    fun initSDK(
        context: Context,
        userParams: Map<String, Any>?,
        tpParams: Map<String, String>,
        callback: TDSDK.InitCallback
    ) {
        TDSDK.init(context, tpParams["appId"]!!, callback)
    }
}
