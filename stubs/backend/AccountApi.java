package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, account endpoints: verification codes (made here and kept per
 * phone, see {@link StubServer#verificationCode}), register, password login, QQ/WeChat/Weibo login
 * by the id the SDK stand-ins hand over, token refresh, the user's profile and avatar, change and
 * forgotten password, binding a phone, reading preference, feedback, and the personal lists:
 * recent reading (from the uploaded read log), bought books, account statement and tags (with the
 * books' tags to choose from).
 * Accounts hold no balance and buy nothing, so the bought list and the statement stay empty.
 */
final class AccountApi {
    private static final int MAX_TAGS = 10;

    private AccountApi() {
    }

    static void register(StubServer server) {
        final Data data = server.data;

        // Sends (here: makes and keeps) a verification code for the phone.
        server.route("/auth/key", call -> {
            String phone = phone(call);
            StubServer.newVerificationCode(phone);
            return StubServer.ok("success", "A verification code was sent to " + phone);
        });

        server.route("/auth/register", call -> {
            String phone = phone(call);
            checkCode(call, phone);
            String password = password(call);
            if (data.account(phone) != null) {
                throw new StubServer.Refused(409, "this phone number is already registered");
            }
            Data.User user = data.register(call.p("user_name").isEmpty() ? phone : call.p("user_name"), password);
            user.phone = phone;
            data.signIn(user);
            return user(data, user);
        });

        server.route("/auth/login/custom", call -> {
            Data.User user = data.account(call.one("account", "user_name", "username", "mobile", "phone"));
            if (user == null) {
                throw new StubServer.Refused(404, "unknown user");
            }
            if (!user.password.equals(password(call))) {
                throw new StubServer.Refused(401, "wrong password");
            }
            data.signIn(user);
            return user(data, user);
        });

        // QQ (openid), WeChat (code) or Weibo (openid or uid) login: the first login makes the account.
        // With a token it binds the third-party id to the signed-in account instead.
        server.route("/auth/login/sso", call -> {
            String kind = call.one("source", "type", "platform").toLowerCase(java.util.Locale.ROOT);
            String key;
            if (call.p("openid").isEmpty() && call.p("uid").isEmpty()) {
                // A WeChat sign-in hands over a one-time code, which WeChat would turn into the
                // account's openid; the WeChat stand-in has one account, so each fresh code names it.
                if (!data.usedCodes.add(call.need("code"))) {
                    throw new StubServer.Refused(401, "this sign-in code was already used");
                }
                key = kind + ":device-account";
            } else {
                key = kind + ":" + call.one("openid", "uid");
            }
            Data.User user = call.user;
            if (user == null) {
                for (Data.User known : data.users) {
                    if (known.sso.contains(key)) {
                        user = known;
                    }
                }
            }
            if (user == null) {
                user = data.register(call.p("nickname").isEmpty() ? kind + "_user" : call.p("nickname"), "");
                if (!call.p("portrait").isEmpty()) {
                    user.portrait = call.p("portrait");
                }
            }
            user.sso.add(key);
            if (call.user == null) {
                data.signIn(user);
            }
            return user(data, user);
        });

        // A new token for the signed-in user; the old one stops working.
        server.route("/upToken", call -> {
            Data.User user = call.needUser();
            data.signIn(user);
            return user(data, user);
        });

        server.route("/me", call -> user(data, call.needUser()));

        server.route("/auth/reset/password", call -> {
            String phone = phone(call);
            Data.User user = data.account(phone);
            if (user == null) {
                throw new StubServer.Refused(404, "unknown user");
            }
            checkCode(call, phone);
            user.password = password(call);
            // A new token: the old sessions end, and the app goes on logged in.
            data.signIn(user);
            return user(data, user);
        });

        server.route("/auth/update/password", call -> {
            Data.User user = call.needUser();
            // Either a code texted to the bound phone or the old password allows the change.
            if (!call.p("code").isEmpty()) {
                if (user.phone.isEmpty()) {
                    throw new StubServer.Refused(400, "no phone is bound to this account");
                }
                checkCode(call, user.phone);
            } else if (!user.password.equals(call.one("old_password", "oldpwd", "old_pwd", "oldPassword"))) {
                throw new StubServer.Refused(401, "wrong password");
            }
            user.password = call.one("new_password", "newpwd", "new_pwd", "password", "newPassword");
            return StubServer.ok("success", "The password was changed");
        });

        server.route("/auth/bind/update", call -> {
            Data.User user = call.needUser();
            String phone = phone(call);
            checkCode(call, phone);
            Data.User other = data.account(phone);
            if (other != null && other != user) {
                throw new StubServer.Refused(409, "this phone number belongs to another account");
            }
            user.phone = phone;
            if (!call.p("password").isEmpty() || !call.p("pwd").isEmpty()) {
                user.password = password(call);
            }
            return user(data, user);
        });

        server.route("/auth/edit/info", call -> {
            Data.User user = call.needUser();
            String name = call.p("nickname").isEmpty() ? call.p("user_name") : call.p("nickname");
            if (!name.isEmpty()) {
                user.name = name;
            }
            if (!call.p("sex").isEmpty()) {
                user.sex = call.i("sex", user.sex);
            }
            if (!call.p("birthday").isEmpty()) {
                user.birthday = call.p("birthday");
            }
            return user(data, user);
        });

        // The avatar, sent as the request body; served back at /portrait/{user_id}.
        server.route("/file/portraitImg", call -> {
            Data.User user = call.needUser();
            data.portraits.put(user.id, call.bytes);
            user.portrait = "{host}/portrait/" + user.id + "?v=" + data.nextId();
            return StubServer.ok("image_url", user.portrait, "portraitUrl", user.portrait);
        });
        server.route("/portrait/*", call -> {
            byte[] image = data.portraits.get(call.path.substring("/portrait/".length()));
            if (image == null) {
                throw new StubServer.Refused(404, "no avatar");
            }
            return image;
        });

        server.route("/readperference/update", call -> {
            Data.User user = call.needUser();
            user.preference = Integer.parseInt(call.one("config_id", "preference", "type"));
            return StubServer.ok("config_id", user.preference);
        });

        server.route("/person/advice", call -> {
            data.feedback.add(new JSONObject().put("user_id", call.user == null ? "" : call.user.id)
                    .put("content", call.one("content", "advice")).put("contact", call.p("contact")).put("time", Data.now()));
            return StubServer.ok("success", "Thank you for your feedback");
        });

        // Recent reading from the read log: each book once, latest read first, at its last position.
        server.route("/me/recentReading", call -> {
            Data.User user = call.needUser();
            Map<String, JSONObject> latest = new LinkedHashMap<>();
            for (JSONObject row : user.readLog) {
                latest.remove(row.getString("content_id"));
                latest.put(row.getString("content_id"), row);
            }
            List<Object> list = new ArrayList<>();
            List<JSONObject> rows = new ArrayList<>(latest.values());
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject row = rows.get(i);
                list.add(data.bookItem(data.book(row.getString("content_id")))
                        .put("chapter_id", row.optString("chapter_id")).put("chapter_name", row.optString("chapter_name"))
                        .put("chapter_offset", row.optInt("chapter_offset")).put("playorder", row.optInt("playorder"))
                        .put("read_time", row.optString("read_time")).put("mark_time", row.optString("read_time")));
            }
            return StubServer.ok("count", list.size(),
                    "content", StubServer.array(StubServer.page(list, call.i("pages", 1), call.i("contents", 20))));
        });

        // Deletes books from the recent-reading list: content_id, or a JSON array of ids in "param".
        server.route("/me/recentReading/delete", call -> {
            Data.User user = call.needUser();
            List<String> ids = new ArrayList<>();
            if (!call.p("param").isEmpty()) {
                JSONArray array = new JSONArray(call.p("param"));
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.get(i);
                    ids.add(item instanceof JSONObject ? ((JSONObject) item).optString("content_id") : String.valueOf(item));
                }
            } else {
                ids.add(call.one("content_id", "book_id"));
            }
            for (JSONObject row : user.readLog) {
                if (ids.contains(row.getString("content_id"))) {
                    user.readLog.remove(row);
                }
            }
            return StubServer.ok("success", "Deleted");
        });

        // Nothing can be bought here, so both lists hold no entries.
        server.route("/purchased/list", call -> {
            call.needUser();
            return StubServer.ok("count", 0, "content", new JSONArray());
        });
        server.route("/me/particulars", call -> {
            call.needUser();
            return StubServer.ok("count", 0, "balance", 0, "content", new JSONArray());
        });

        // The user's tags, and in "tags" those to choose from: the tags of the books.
        server.route("/me/label/list", call -> {
            JSONObject answer = StubServer.ok("content", tags(call.needUser()));
            java.util.Set<String> names = new java.util.LinkedHashSet<>();
            for (JSONObject book : data.books.values()) {
                for (String tag : book.optString("tag").split(",")) {
                    if (!tag.trim().isEmpty()) {
                        names.add(tag.trim());
                    }
                }
            }
            return answer.put("tags", new JSONArray(names));
        });

        server.route("/me/label/add", call -> {
            Data.User user = call.needUser();
            String tag = call.one("label", "name", "tag", "content");
            if (!user.tags.contains(tag)) {
                if (user.tags.size() >= MAX_TAGS) {
                    throw new StubServer.Refused(400, "at most " + MAX_TAGS + " tags");
                }
                user.tags.add(tag);
            }
            return StubServer.ok("content", tags(user));
        });

        server.route("/me/label/delete", call -> {
            Data.User user = call.needUser();
            user.tags.remove(call.one("label", "name", "tag", "content"));
            return StubServer.ok("content", tags(user));
        });
    }

    /** The user as UserModel reads it, token included. */
    static JSONObject user(Data data, Data.User user) throws Exception {
        boolean unreadNotice = false;
        for (JSONObject notice : data.notices) {
            String id = notice.getString("id");
            unreadNotice |= !user.readNotices.contains(id) && !user.deletedNotices.contains(id);
        }
        boolean liked = false;
        for (JSONObject comment : data.comments) {
            for (Data.User other : data.users) {
                liked |= other != user && comment.getInt("user_id") == Integer.parseInt(user.id) && other.likes.contains(comment.getString("id"));
            }
        }
        int praise = liked && user.praisePrompt ? 1 : 0;
        return StubServer.ok("user_id", Integer.parseInt(user.id), "user_name", user.name, "token", user.token,
                "mobile_num", user.phone, "portraitUrl", user.portrait, "sex", user.sex, "birthday", user.birthday,
                "grade_name", Data.gradeName(user), "grade_url", "{host}/img/grade-1.png", "grade_value", user.points,
                "balance", 0, "recharge", 0, "config_id", user.preference,
                "notice_message", unreadNotice ? 1 : 0, "praise_message", praise, "message", unreadNotice || praise == 1 ? 1 : 0);
    }

    private static JSONArray tags(Data.User user) throws Exception {
        JSONArray tags = new JSONArray();
        for (String tag : user.tags) {
            tags.put(new JSONObject().put("name", tag).put("label", tag));
        }
        return tags;
    }

    static String phone(StubServer.Call call) throws StubServer.Refused {
        String phone = call.one("mobile", "phone", "mobile_num", "account");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refused(400, "not a mobile number: " + phone);
        }
        return phone;
    }

    private static String password(StubServer.Call call) throws StubServer.Refused {
        String password = call.one("password", "pwd", "passwd");
        if (password.length() < 6) {
            throw new StubServer.Refused(400, "the password needs at least 6 characters");
        }
        return password;
    }

    /** Refuses unless the request carries the code last made for this phone. */
    static void checkCode(StubServer.Call call, String phone) throws StubServer.Refused {
        String code = call.one("code", "yzm", "verify_code", "key");
        if (!code.equals(StubServer.verificationCode(phone))) {
            throw new StubServer.Refused(400, "wrong verification code");
        }
    }
}
