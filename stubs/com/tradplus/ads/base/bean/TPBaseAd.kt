// Stand-in for the TradPlus SDK.
package com.tradplus.ads.base.bean

abstract class TPBaseAd
