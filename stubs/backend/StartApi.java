package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend, start and main screen endpoints: the main screen's groups
 * (store and discovery tabs), the splash ad, the spring pop-up ad, the polled top ad, ad
 * statistics, the update check, the bookshelf (the shelf block and the user's shelf add, delete
 * and sync) and the web pages the app opens at m.reader.example.
 */
final class StartApi {
    /** How many blocks a page hands out a request (a page's "pagedeep"). */
    private static final int BLOCKS_A_REQUEST = 3;

    private StartApi() {
    }

    static void register(StubServer server) {
        final Data data = server.data;

        // GroupEntity: the toolbar's search settings and the pages of one tab (1 store, 6 discovery).
        server.route("/group/page", call -> {
            JSONObject group = data.store.getJSONObject("groups").optJSONObject(call.p("group_id"));
            if (group == null) {
                throw new StubServer.Refused(404, "no such group: " + call.p("group_id"));
            }
            JSONArray pages = new JSONArray();
            JSONArray ids = group.getJSONArray("pages");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject page = data.store.getJSONObject("pages").getJSONObject(ids.getString(i));
                int pageId = Integer.parseInt(ids.getString(i));
                pages.put(new JSONObject().put("page_id", pageId).put("id", pageId)
                        .put("name", page.getString("name")).put("title", page.getString("name"))
                        .put("pagedeep", Math.min(BLOCKS_A_REQUEST, page.getJSONArray("blocks").length())));
            }
            return StubServer.ok("group_id", Integer.parseInt(call.p("group_id")),
                    "search_switch", group.getInt("search_switch"),
                    "search_page_id", group.getInt("search_page_id"),
                    "search_style", group.getInt("search_style"),
                    "pagelist", pages);
        });

        // The splash screen's ads, under "success" (SplashDataCallback).
        server.route("/welcome/v1", call -> StubServer.ok("success", data.ads.getJSONArray("splash")));

        // The spring pop-up ad under "content" (SpringAdsCallback).
        server.route("/acitivity/prize", call -> StubServer.ok("content", data.ads.getJSONObject("spring")));

        // The top ad that AdService polls (AdPollingCallback: code, style, content[0]).
        server.route("/postion/content", call -> StubServer.ok(
                "style", data.ads.getJSONObject("top").getInt("style"),
                "content", data.ads.getJSONObject("top").getJSONArray("content")));

        // Counts an ad being shown (1), clicked (2) or skipped (3).
        server.route("/intercut/log", call -> {
            String key = call.need("intercut_id") + "/" + call.need("event");
            int count = data.adEvents.merge(key, 1, Integer::sum);
            return StubServer.ok("count", count);
        });

        // The newest version of the app, for the update check.
        server.route("/upgrade/version", call -> new JSONObject(data.version.toString()).put("code", 200));

        // Adds books to the user's shelf: param = [{type, bookId, chapter_id, chapter_offset}].
        server.route("/shelf/add", call -> {
            Data.User user = call.needUser();
            for (JSONObject entry : entries(call)) {
                String bookId = entry.getString("bookId");
                data.book(bookId);
                user.shelf.remove(bookId);
                user.shelf.put(bookId, new JSONObject().put("book_id", bookId)
                        .put("chapter_id", entry.optString("chapter_id"))
                        .put("chapter_offset", entry.optInt("chapter_offset"))
                        .put("add_time", Data.now()));
            }
            return StubServer.ok("count", user.shelf.size());
        });

        server.route("/shelf/delete", call -> {
            Data.User user = call.needUser();
            for (JSONObject entry : entries(call)) {
                user.shelf.remove(entry.getString("bookId"));
            }
            return StubServer.ok("count", user.shelf.size());
        });

        // Sync: stores the reading position of the books sent, adding those missing, and answers
        // the whole shelf.
        server.route("/shelf/update", call -> {
            Data.User user = call.needUser();
            for (JSONObject entry : entries(call)) {
                String bookId = entry.getString("bookId");
                data.book(bookId);
                JSONObject kept = user.shelf.get(bookId);
                if (kept == null) {
                    kept = new JSONObject().put("book_id", bookId).put("add_time", Data.now());
                    user.shelf.put(bookId, kept);
                }
                kept.put("chapter_id", entry.optString("chapter_id")).put("chapter_offset", entry.optInt("chapter_offset"));
            }
            return StubServer.ok("content", shelf(data, user));
        });

        // The web pages (sign-in, achievements, points shop, agreements, shared links): plain pages.
        for (String page : new String[]{"/chinasx/list.html", "/iframe/compact_chinasx.html", "/sign/chinasx.html",
                "/chinasx/detail.html", "/chinasx/readHistory.html", "/iframe/compact-sigle.html", "/share/*"}) {
            server.route(page, call -> "<html><body><h1>" + call.path + "</h1><p>"
                    + (call.user == null ? "Not logged in." : "Logged in as " + call.user.name + ".")
                    + "</p></body></html>");
        }
    }

    /** The shelf block: the user's shelf when it holds books, else the starter books for config_id. */
    static JSONObject shelfBlock(Data data, StubServer.Call call) throws Exception {
        if (call.user != null && !call.user.shelf.isEmpty()) {
            return StubServer.ok("content", StoreApi.paged(shelf(data, call.user), call));
        }
        int blockId = data.store.getJSONObject("shelf_starters").optInt(call.p("config_id"), 157);
        JSONArray refs = data.blocks.get(blockId).getJSONArray("items");
        JSONArray content = new JSONArray();
        for (int i = 0; i < refs.length() && call.i("pages", 1) == 1; i++) {
            content.put(shelfItem(data.item(refs.getString(i)), "", 0));
        }
        return StubServer.ok("content", content);
    }

    /** The user's shelf, latest added first, as BookShelfEntity rows. */
    static JSONArray shelf(Data data, Data.User user) throws Exception {
        List<JSONObject> kept = new ArrayList<>(user.shelf.values());
        JSONArray content = new JSONArray();
        for (int i = kept.size() - 1; i >= 0; i--) {
            JSONObject entry = kept.get(i);
            JSONObject book = data.book(entry.getString("book_id"));
            content.put(shelfItem(data.bookItem(book), entry.optString("chapter_id"), entry.optInt("chapter_offset"))
                    .put("chapter_name", ReadingApi.chapterName(book, entry.optString("chapter_id")))
                    .put("mark_time", entry.optString("add_time")));
        }
        return content;
    }

    private static JSONObject shelfItem(JSONObject item, String chapterId, int offset) throws Exception {
        int playorder = 0;
        if (chapterId.length() > 2 && chapterId.startsWith(item.getString("content_id"))) {
            playorder = Integer.parseInt(chapterId.substring(item.getString("content_id").length()));
        }
        return item.put("chapter_id", chapterId).put("chapter_offset", offset).put("playorder", playorder)
                .put("update_time", Data.now());
    }

    private static List<JSONObject> entries(StubServer.Call call) throws Exception {
        return Data.list(new JSONArray(call.need("param")));
    }
}
