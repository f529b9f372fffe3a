/*
 * Connects the TradPlus banner adapter contract to the TDBanner SDK. A load request is checked
 * first. The TD SDK is then started through TDInitHelper, and a banner for the configured
 * placement is requested only after init succeeds. Each outcome goes to both optional sinks: the
 * TradPlus load listener and a client-side bidding listener. getC2SBidding stores its listener and
 * then reuses the normal load path, so the bid price arrives once the ad loads. The loaded banner
 * is kept so that clean can destroy it.
 */
package com.td.network.tradplus

import android.content.Context
import android.widget.FrameLayout
import com.td.core.TDError
import com.td.core.TDSDK
import com.td.out.TDBanner
import com.td.out.TDBannerConfig
import com.td.out.TDBannerLoadListener
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter
import com.tradplus.ads.base.common.TPError

class TDBannerAdapter : TPBannerAdapter() {

    private var bannerAd: TDBanner? = null
    /**
     * Set only by getC2SBidding and never cleared here, so later loadCustomAd calls on the same
     * instance also report to it.
     */
    private var c2sListener: TPBaseAdapter.OnC2STokenListener? = null

    override fun getC2SBidding(
        context: Context?,
        userParams: Map<String, Any>?,
        tpParams: Map<String, String>?,
        c2sListener: TPBaseAdapter.OnC2STokenListener?
    ) {
        // Must be assigned before loading, because every callback below reads this field rather
        // than a parameter.
        this.c2sListener = c2sListener
        loadCustomAd(context, userParams, tpParams)
    }

    override fun loadCustomAd(
        context: Context?,
        userParams: Map<String, Any>?,
        tpParams: Map<String, String>?
    ) {
        if (context == null) {
            mLoadAdapterListener?.loadAdapterLoadFailed(TPError("17", "Context == null"))
            c2sListener?.onC2SBiddingFailed("17", "Context == null")
            return
        }
        if (tpParams == null) {
            mLoadAdapterListener?.loadAdapterLoadFailed(
                TPError(
                    "17",
                    "Native Network or Custom Event adapter was configured incorrectly."
                )
            )
            c2sListener?.onC2SBiddingFailed(
                "17",
                "Native Network or Custom Event adapter was configured incorrectly."
            )
            return
        }
        // Both keys must be present; the isNotEmpty check adds nothing beyond containsKey, and a
        // map missing either key falls to the else branch with error 17.
        if (tpParams.isNotEmpty() && tpParams.containsKey("appId") && tpParams.containsKey("placementId")) {
            val placementId = tpParams["placementId"]!!
            TDInitHelper.initSDK(context, userParams, tpParams, object : TDSDK.InitCallback {
                override fun onSDKInitSuccess() {
                    TDBanner.load(
                        placementId,
                        TDBannerConfig(),
                        object : TDBannerLoadListener {
                            override fun onAdLoaded(ad: TDBanner) {
                                // The banner view is wrapped together with a new FrameLayout built
                                // from the load context; the first argument is passed as null.
                                val bannerAdImpl =
                                    TPBannerAdImpl(null, ad.getAdView(), FrameLayout(context))
                                // The event listener is attached before the ad is reported as
                                // loaded, so events from the shown banner are forwarded.
                                ad.eventListener = BannerEventListener(bannerAdImpl)
                                bannerAd = ad
                                mLoadAdapterListener?.loadAdapterLoaded(bannerAdImpl)
                                // The banner's bidPrice is reported under the "ecpm" key, for
                                // example a map of ecpm to 1.5.
                                c2sListener?.onC2SBiddingResult(mutableMapOf<String, Any>("ecpm" to ad.bidPrice))
                            }

                            // The SDK's numeric error code is turned into a string for both
                            // TradPlus error paths.
                            override fun onError(error: TDError) {
                                mLoadAdapterListener?.loadAdapterLoadFailed(
                                    TPError(
                                        error.code.toString(),
                                        error.msg
                                    )
                                )
                                c2sListener?.onC2SBiddingFailed(error.code.toString(), error.msg)
                            }
                        })
                }

                // An init failure is reported exactly like a load failure, and no banner request
                // is made.
                override fun onSDKInitFail(error: TDError) {
                    mLoadAdapterListener?.loadAdapterLoadFailed(
                        TPError(
                            error.code.toString(),
                            error.msg
                        )
                    )
                    c2sListener?.onC2SBiddingFailed(error.code.toString(), error.msg)
                }
            })
        } else {
            mLoadAdapterListener?.loadAdapterLoadFailed(
                TPError(
                    "17",
                    "Native Network or Custom Event adapter was configured incorrectly."
                )
            )
            c2sListener?.onC2SBiddingFailed(
                "17",
                "Native Network or Custom Event adapter was configured incorrectly."
            )
        }
    }

    override fun clean() {
        // Does nothing when no banner was loaded; setting the field to null keeps a second clean
        // from destroying the banner twice.
        bannerAd?.destroy()
        bannerAd = null
    }

    /**
     * A fixed name and version are reported to the mediation layer, independent of the loaded SDK.
     */
    override fun getNetworkName(): String {
        return "BrainXSDK"
    }

    override fun getNetworkVersion(): String {
        return "2012"
    }
}
