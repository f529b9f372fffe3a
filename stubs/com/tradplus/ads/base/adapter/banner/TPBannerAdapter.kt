// Stand-in for the TradPlus SDK.
package com.tradplus.ads.base.adapter.banner

import android.view.View
import android.widget.FrameLayout
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.TPShowAdapterListener
import com.tradplus.ads.base.bean.TPBaseAd

abstract class TPBannerAdapter : TPBaseAdapter()

class TPBannerAdImpl(adObject: Any?, adView: View, private val container: FrameLayout) : TPBaseAd() {

    var showListener: TPShowAdapterListener? = null

    init {
        container.addView(adView)
    }

    fun getRenderView(): FrameLayout = container

    fun adShown() = showListener?.onAdShown()

    fun adClicked() = showListener?.onAdClicked()
}
