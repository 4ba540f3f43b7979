/*
 * Robolectric tests for the push message receiver: the client id it is handed becomes the request
 * source header, and a transmitted message opens screens chosen by its "pushcmd". The receiver is
 * created as a Robolectric service, and messages are built by writing JSON bytes straight into
 * GTTransmitMessage's declared "payload" field. The started intents are then read from the
 * application's shadow and checked for their target class and extras. The global default source is
 * restored after the client id test so it does not affect later tests.
 */
package cn.ixlara.com.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.bookdetail.BookDetailActivity;
import cn.ixlara.com.store.activity.StoreDetailListActivity;
import cn.ixlara.com.util.HeaderBuilder;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * Builds a message by setting its declared "payload" field reflectively to the JSON's UTF-8
     * bytes; setAccessible is needed because the field is reached through getDeclaredField.
     */
    private static GTTransmitMessage message(String json) throws Exception {
        GTTransmitMessage message = new GTTransmitMessage();
        Field payload = GTTransmitMessage.class.getDeclaredField("payload");
        payload.setAccessible(true);
        payload.set(message, json.getBytes(StandardCharsets.UTF_8));
        return message;
    }

    /** The push client id the SDK hands over goes with every request as the source. */
    @Test
    public void theClientIdGoesWithEveryRequest() {
        PushMessageReceiver receiver = Robolectric.buildService(PushMessageReceiver.class).create().get();
        String before = IMReadApplication.defaultSource;
        try {
            receiver.onReceiveClientId(RuntimeEnvironment.getApplication(), "client-20");
            // The source is read back through a new HeaderBuilder, proving the receiver's change
            // reaches every request built afterwards.
            assertEquals("client-20", new HeaderBuilder().getHeader().get(HeaderBuilder.SOURCE));
        } finally {
            // IMReadApplication.defaultSource is a static field, so it is put back in finally even
            // if the assertion fails.
            IMReadApplication.defaultSource = before;
        }
    }

    /** A push opens the main screen, then the screen it names. */
    @Test
    public void aPushOpensTheMainScreenThenItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushMessageReceiver receiver = Robolectric.buildService(PushMessageReceiver.class).create().get();

        // Command "3" carries a book; each entry of the "detail" array is itself a JSON string,
        // hence the doubled escaping of its quotes.
        receiver.onReceiveMessageData(app, message("{\"pushcmd\":\"3\",\"detail\":[\"{\\\"bid\\\":\\\"1001\\\",\\\"book_name\\\":\\\"The Clockwork Garden\\\"}\"]}"));
        // Started intents are taken most recent first, so the detail screen, started after the
        // main screen, is read here before the MainActivity intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The book reaches the detail screen as a parcelable ContentEntity under "intent_entity"
        // with the pushed id and name.
        ContentEntity book = detail.getParcelableExtra("intent_entity");
        assertEquals("1001", book.getContent_id());
        assertEquals("The Clockwork Garden", book.getName());

        // Command "2" names a store page and block as strings, "3" and "12", which must arrive in
        // the intent as the ints 3 and 12.
        receiver.onReceiveMessageData(app, message("{\"pushcmd\":\"2\",\"detail\":[\"{\\\"page_id\\\":\\\"3\\\",\\\"block_id\\\":\\\"12\\\"}\"]}"));
        Intent block = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreDetailListActivity.class.getName(), block.getComponent().getClassName());
        assertEquals(3, block.getExtras().getInt("intent_page_id"));
        assertEquals(12, block.getExtras().getInt("intent_block_id"));
    }
}
