/*
 * Feeds raw response strings to HttpFactory.parseResponse with request id 7 and a Recorder.
 * Recorder fails on a second callback, so each case proves that exactly one listener method fired.
 * The cases are: success when code is 200 or status_code is 0 and neither disagrees; onErrorMsg
 * for any other code or an error object; a top-level array wrapped under "content"; and
 * onJsonError with the raw text when the input is not JSON. The final test fetches a bitmap from
 * Backend through getBitmapSync and checks that it was both saved and still usable.
 */
package com.ixlara.corelibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpFactoryParseResponseTest {

    /** Records the one callback a response gives. */
    static final class Recorder implements JsonResultListener {
        /**
         * The callback's name. It is null until the first callback, and record uses it to reject a
         * second one.
         */
        String called;
        int requestId;
        JSONObject obj;
        ErrorVo error;
        Object content;

        @Override
        public void onSuccess(int requestId, JSONObject obj) {
            record("success", requestId);
            this.obj = obj;
        }

        @Override
        public void onErrorMsg(int requestId, ErrorVo error) {
            record("error", requestId);
            this.error = error;
        }

        @Override
        public void onNetError(int requestId, String message) {
            record("net", requestId);
        }

        @Override
        public void onJsonError(int requestId, Object content) {
            record("json", requestId);
            this.content = content;
        }

        private void record(String name, int id) {
            assertNull("a second callback after " + called, called);
            called = name;
            requestId = id;
        }
    }

    /**
     * Passes 7 and checks that the same id reaches the callback, whichever callback it is.
     */
    private static Recorder parse(String response) {
        Recorder recorder = new Recorder();
        HttpFactory.parseResponse(7, response, recorder);
        assertEquals(7, recorder.requestId);
        return recorder;
    }

    @Test
    public void successNeedsBothCodesAtZeroOr200() throws Exception {
        Recorder ok = parse("{\"code\":200,\"data\":\"x\"}");
        assertEquals("success", ok.called);
        assertEquals("x", ok.obj.getString("data"));
        assertEquals("success", parse("{\"status_code\":0}").called);

        // code 200 is not enough when status_code says 500. The message field surfaces as the
        // error's error_msg.
        Recorder failing = parse("{\"code\":200,\"status_code\":500,\"message\":\"busy\"}");
        assertEquals("error", failing.called);
        assertEquals("busy", failing.error.getError_msg());
        assertEquals("error", parse("{\"code\":401}").called);
    }

    @Test
    public void errorObjectIsReportedFromItself() {
        // A nested error object wins over code 200 and supplies the message itself.
        Recorder r = parse("{\"code\":200,\"error\":{\"error_code\":12,\"error_msg\":\"no book\"}}");
        assertEquals("error", r.called);
        assertEquals("no book", r.error.getError_msg());
    }

    @Test
    public void topLevelArrayIsWrappedAsContent() throws Exception {
        // The two array items come back under content, in order, with the second item's id equal
        // to 2.
        Recorder r = parse("[{\"id\":1},{\"id\":2}]");
        assertEquals("success", r.called);
        assertEquals(2, r.obj.getJSONArray("content").length());
        assertEquals(2, r.obj.getJSONArray("content").getJSONObject(1).getInt("id"));
    }

    @Test
    public void malformedJsonGoesToOnJsonError() {
        Recorder r = parse("<html>oops</html>");
        assertEquals("json", r.called);
        // The unparsed text is handed over unchanged as the content.
        assertEquals("<html>oops</html>", r.content);
    }

    /** A bitmap fetched and saved by getBitmapSync is handed back unrecycled, so it can be drawn. */
    @Test
    public void aFetchedBitmapIsSavedAndStillDrawable() throws Exception {
        Backend.start();
        try {
            // A temp file receives the saved image, so its length shows whether bytes were
            // written.
            File file = File.createTempFile("avatar", ".png");
            Bitmap bitmap = HttpFactory.getInstance().getBitmapSync(
                    System.getProperty("imread.api.host") + "/img/avatar.png", null, file.getPath());
            assertFalse(bitmap.isRecycled());
            assertTrue(file.length() > 0);
        } finally {
            Backend.stop();
        }
    }
}
