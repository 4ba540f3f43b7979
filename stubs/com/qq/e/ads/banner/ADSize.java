/* Stand-in for the Tencent GDT ads SDK's ADSize (not served by any registry): the banner size. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
