// Stand-in for the TD ad SDK.
package com.td.core

import android.content.Context

class TDError(val code: Int, val msg: String)

object TDSDK {

    var context: Context? = null

    interface InitCallback {
        fun onSDKInitSuccess()
        fun onSDKInitFail(error: TDError)
    }

    fun init(context: Context, appId: String, callback: InitCallback) {
        if (appId.isBlank()) return callback.onSDKInitFail(TDError(1001, "appId is blank"))
        this.context = context.applicationContext
        callback.onSDKInitSuccess()
    }
}
