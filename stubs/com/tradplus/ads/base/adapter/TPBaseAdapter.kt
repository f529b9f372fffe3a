// Stand-in for the TradPlus SDK.
package com.tradplus.ads.base.adapter

import android.content.Context
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.base.common.TPError

abstract class TPBaseAdapter {

    var mLoadAdapterListener: TPLoadAdapterListener? = null

    interface OnC2STokenListener {
        fun onC2SBiddingResult(result: MutableMap<String, Any>)
        fun onC2SBiddingFailed(code: String, msg: String)
    }

    abstract fun getC2SBidding(
        context: Context?,
        userParams: Map<String, Any>?,
        tpParams: Map<String, String>?,
        c2sListener: OnC2STokenListener?
    )

    abstract fun loadCustomAd(context: Context?, userParams: Map<String, Any>?, tpParams: Map<String, String>?)

    abstract fun clean()

    abstract fun getNetworkName(): String

    abstract fun getNetworkVersion(): String
}

interface TPLoadAdapterListener {
    fun loadAdapterLoaded(ad: TPBaseAd)
    fun loadAdapterLoadFailed(error: TPError)
}

interface TPShowAdapterListener {
    fun onAdShown()
    fun onAdClicked()
}
