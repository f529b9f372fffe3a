// Stand-in for the TD ad SDK.
package com.td.out

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.td.core.TDError
import com.td.core.TDSDK

class TDBannerConfig

interface TDBannerLoadListener {
    fun onAdLoaded(ad: TDBanner)
    fun onError(error: TDError)
}

interface TDBannerEventListener {
    fun onAdShow()
    fun onAdClick()
}

class TDBanner private constructor(context: Context) {

    var eventListener: TDBannerEventListener? = null
    val bidPrice = 1.5
    private val adView = object : View(context) {
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            eventListener?.onAdShow()
        }
    }.apply { setOnClickListener { eventListener?.onAdClick() } }

    fun getAdView(): View = adView

    fun destroy() {
        (adView.parent as? ViewGroup)?.removeView(adView)
        eventListener = null
    }

    companion object {
        fun load(placementId: String, config: TDBannerConfig, listener: TDBannerLoadListener) {
            val context = TDSDK.context ?: return listener.onError(TDError(1002, "SDK not initialized"))
            if (placementId.isBlank()) return listener.onError(TDError(1003, "placementId is blank"))
            listener.onAdLoaded(TDBanner(context))
        }
    }
}
