/* Stand-in for the WeChat SDK's PayResp (not served by any registry): WeChat Pay's answer. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
