/*
 * Forwards the TD SDK's banner show and click events to the TradPlus banner ad object it wraps.
 */
package com.td.network.tradplus

import com.td.out.TDBannerEventListener
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl

class BannerEventListener(private val bannerAdImpl: TPBannerAdImpl) : TDBannerEventListener {

    override fun onAdShow() {
        bannerAdImpl.adShown()
    }

    override fun onAdClick() {
        bannerAdImpl.adClicked()
    }
}
