package cn.ixlara.com.testing;

import backend.StubServer;

import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.utils.JsonUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Starts the stub backend for a test on a free port and points the app at it through the host
 * setting (system property "imread.api.host").
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /** Starts a fresh server (stopping one left running) and sets the host setting to it. */
    public static synchronized StubServer start() {
        stop();
        server = StubServer.start(0);
        System.setProperty("imread.api.host", "http://localhost:" + server.port());
        return server;
    }

    /** Stops the server and clears the host setting. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("imread.api.host");
    }

    /** Signs in at the stub backend and keeps the user as the app's sign-in keeps it. */
    public static UserModel signIn(String account, String password) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(System.getProperty("imread.api.host")
                + "/api/v4/auth/login/custom").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("account=" + account + "&password=" + password).getBytes("UTF-8"));
        String answer = new Scanner(login.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        UserModel user = JsonUtils.getInstance().paserObjcet(new JSONObject(answer), UserModel.class);
        ClickUtil.upUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
