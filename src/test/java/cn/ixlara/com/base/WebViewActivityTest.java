/*
 * Opens WebViewActivity from an intent and checks what it loads and shows. One test stores a user
 * token and checks the title, the loaded URL, the token header sent with it and the JavaScript
 * bridge the page gets. The other turns on night mode before the start, then checks the toolbar
 * colour and the retry view that showError brings up. The night flag is static, so it is set back
 * to day after each test.
 */
package cn.ixlara.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.util.ClickUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * An http address is enough, since Robolectric's WebView records the URL rather than fetching
     * it.
     */
    private static final String PAGE = "http://m.reader.example/chinasx/list.html";

    @After
    public void dayAgain() {
        // darkTheme is static and shared across tests in the JVM, so it is reset here or day-mode
        // tests would start in night mode.
        IMReadApplication.darkTheme = false;
    }

    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** A page opens under its title, asked for with the app's headers (the user's token). */
    @Test
    public void opensThePageUnderItsTitleWithTheUsersToken() {
        UserModel user = new UserModel();
        user.setToken("token-32");
        // The stored user's token is what the activity is expected to send as the token header.
        ClickUtil.upUserInfo(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent_title", "Help").putExtra("intent_url", PAGE);

        WebViewActivity activity = open(intent);

        assertEquals("Help", activity.getSupportActionBar().getTitle());
        // mWebView is read directly; the test lives in the activity's package, which lets it reach
        // the field.
        ShadowWebView web = shadowOf((WebView) activity.mWebView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // The header map passed to loadUrl must carry the stored token under the key "token".
        assertEquals("token-32", web.getLastAdditionalHttpHeaders().get("token"));
        // The page gets a JavaScript bridge under the name "imread"; null here means none was
        // added.
        assertNotNull(web.getJavascriptInterface("imread"));
    }

    /** The night theme colours the bar, and a failed load offers a retry. */
    @Test
    public void nightThemeColoursTheBarAndAnErrorOffersRetry() {
        // Set before the activity is built, so onCreate already sees night mode when it colours
        // the bar.
        IMReadApplication.darkTheme = true;
        // No title extra here; only the URL is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("intent_url", PAGE);

        WebViewActivity activity = open(intent);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        int night = activity.getResources().getColor(R.color.color_primary);
        // The cast fails the test if the toolbar background is anything other than a plain
        // ColorDrawable.
        assertEquals(night, ((ColorDrawable) toolbar.getBackground()).getColor());
        // Called directly, so no real network failure is needed to bring up the error view.
        activity.showError();
        // The error and retry views come from the core library's layout, hence its R class.
        TextView message = (TextView) activity.findViewById(com.ixlara.corelibrary.R.id.corelib_vary_text);
        TextView retry = (TextView) activity.findViewById(com.ixlara.corelibrary.R.id.corelib_vary_button);
        assertEquals(activity.getString(R.string.expert_network_fail_again), message.getText().toString());
        assertEquals(activity.getString(R.string.retry_loading), retry.getText().toString());
        // isShown also checks every parent, so this fails if the error view's container is still
        // hidden.
        assertTrue(retry.isShown());
    }
}
