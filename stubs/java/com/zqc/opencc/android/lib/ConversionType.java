// Stand-in for the OpenCC Android library's ConversionType (native code, not served):
// only the three conversions the app offers.
package com.zqc.opencc.android.lib;

public enum ConversionType {
    NNC, S2TW, S2HK
}
