// Stand-in for the TradPlus SDK.
package com.tradplus.ads.base.common

class TPError(val code: String, val msg: String)
