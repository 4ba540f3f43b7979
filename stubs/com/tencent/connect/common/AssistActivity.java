/* Stand-in for the QQ app's share screen, under the name of the QQ SDK's AssistActivity that apps
   declare in their manifest (not served by any registry). Tencent.shareToQQ starts it for result
   10103; like QQ after a share, it answers RESULT_OK with {"ret":0} under "key_response", which
   reaches the sharing activity's onActivityResult and, through it, Tencent.onActivityResultData. */
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AssistActivity extends Activity {
    static final String KEY_RESPONSE = "key_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESPONSE, "{\"ret\":0}"));
        finish();
    }
}
