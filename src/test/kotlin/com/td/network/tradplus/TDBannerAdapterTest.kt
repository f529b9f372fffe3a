/*
 * These Robolectric tests drive TDBannerAdapter through its TradPlus entry points, and Host
 * records every callback as a string so each test can assert the exact order of events. A
 * successful load hands Host the TPBannerAdImpl, whose render view it can attach and click.
 * BannerExample runs the same flow with parameters taken from system properties and prints the
 * events.
 */
package com.td.network.tradplus

import android.app.Activity
import com.tradplus.ads.base.adapter.*
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.base.common.TPError
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

class Host(private val hear: (String) -> Unit) : TPLoadAdapterListener, TPBaseAdapter.OnC2STokenListener,
    TPShowAdapterListener {

    var loaded: TPBannerAdImpl? = null

    override fun loadAdapterLoaded(ad: TPBaseAd) {
        // Host registers itself as the show listener so that shown and clicked events reach hear;
        // the cast assumes a banner ad.
        loaded = (ad as TPBannerAdImpl).also { it.showListener = this }
        hear("loaded")
    }

    // Attaching the container to the activity is expected to report shown, and clicking child 0,
    // the ad view the container received, reports clicked. With no loaded ad, nothing happens.
    fun show(activity: Activity) = loaded?.getRenderView()?.let {
        activity.setContentView(it)
        it.getChildAt(0).performClick()
    }

    override fun loadAdapterLoadFailed(error: TPError) = hear("load failed ${error.code} ${error.msg}")

    override fun onC2SBiddingResult(result: MutableMap<String, Any>) = hear("bid ecpm ${result["ecpm"]}")

    override fun onC2SBiddingFailed(code: String, msg: String) = hear("bid failed $code $msg")

    override fun onAdShown() = hear("shown")

    override fun onAdClicked() = hear("clicked")
}

@RunWith(RobolectricTestRunner::class)
class TDBannerAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val params = mapOf("appId" to "app", "placementId" to "banner")
    private val heard = mutableListOf<String>()
    private val host = Host(heard::add)
    private val adapter = TDBannerAdapter().apply { mLoadAdapterListener = host }

    /**
     * If the load did not report success, loaded stays null and the `!!` throws.
     */
    private fun load() = run {
        adapter.loadCustomAd(context, null, params)
        host.loaded!!.getRenderView()
    }

    @Test
    fun loadHandsTheAdViewToTheHost() {
        assertEquals(1, load().childCount)
        assertEquals(listOf("loaded"), heard)
    }

    @Test
    fun bidAnswersWithTheBannersPrice() {
        adapter.getC2SBidding(context, null, params, host)
        // A bid is expected to load the banner first and then answer with its price, 1.5, as ecpm.
        assertEquals(listOf("loaded", "bid ecpm 1.5"), heard)
    }

    @Test
    fun everyFailureReachesBothListeners() {
        adapter.getC2SBidding(null, null, params, host)
        adapter.getC2SBidding(context, null, null, host)
        adapter.getC2SBidding(context, null, mapOf("appId" to "app"), host)
        adapter.getC2SBidding(context, null, mapOf("appId" to " ", "placementId" to "banner"), host)
        adapter.getC2SBidding(context, null, mapOf("appId" to "app", "placementId" to ""), host)
        val misconfigured = "17 Native Network or Custom Event adapter was configured incorrectly."
        // A null context gives code 17, and null params or a missing placementId give the
        // misconfigured error. A blank appId and an empty placementId give the SDK's 1001 and
        // 1003.
        val errors = listOf("17 Context == null", misconfigured, misconfigured, "1001 appId is blank", "1003 placementId is blank")
        assertEquals(errors.flatMap { listOf("load failed $it", "bid failed $it") }, heard)
    }

    @Test
    fun showAndClickReachTheHost() {
        load()
        host.show(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals(listOf("loaded", "shown", "clicked"), heard)
    }

    @Test
    fun cleanDestroysTheBannerOnce() {
        val adView = load().getChildAt(0)
        adapter.clean()
        // Clean must detach the ad view and stop later clicks from being reported, and a second
        // clean must add no events.
        assertNull(adView.parent)
        adView.performClick()
        adapter.clean()
        assertEquals(listOf("loaded"), heard)
    }
}

@RunWith(RobolectricTestRunner::class)
class BannerExample {

    @Test
    fun run() {
        // Only properties that are set are kept, so with only appId set the load fails as in the
        // failure test; Host then prints the error and show does nothing.
        val tpParams = listOf("appId", "placementId").mapNotNull { key -> System.getProperty(key)?.let { key to it } }.toMap()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = Host(::println)
        val adapter = TDBannerAdapter().apply { mLoadAdapterListener = host }
        println("network ${adapter.getNetworkName()} ${adapter.getNetworkVersion()}")
        adapter.loadCustomAd(activity, null, tpParams)
        host.show(activity)
        adapter.clean()
        println("cleaned up")
        adapter.getC2SBidding(activity, null, tpParams, host)
        adapter.clean()
        println("cleaned up")
    }
}
