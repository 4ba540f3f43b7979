package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's backend, reading endpoints: a book's chapter list, a chapter's text
 * (free chapters only: a locked chapter answers that a login or a payment is needed, and no
 * payment can be made here), the chapter-end and menu ads, bookmarks and the read log upload.
 */
final class ReadingApi {
    private ReadingApi() {
    }

    static void register(StubServer server) {
        final Data data = server.data;

        // A page of the chapter list (cid, name, chapterIndex), in "asc" or "desc" order; is_free 0 marks a locked chapter.
        server.route("/book/chapterlist", call -> {
            JSONObject book = data.book(call.need("bid"));
            JSONArray chapters = book.getJSONArray("chapters");
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject chapter = chapters.getJSONObject(i);
                boolean free = free(book, i);
                list.add(new JSONObject().put("chapter_id", chapter.getString("chapter_id"))
                        .put("cid", chapter.getString("chapter_id"))
                        .put("chapter_name", chapter.getString("name")).put("name", chapter.getString("name"))
                        .put("chapterIndex", i + 1).put("is_free", free ? 1 : 0)
                        .put("price", free ? 0 : book.getDouble("price")));
            }
            if ("desc".equals(call.p("order_type"))) {
                Collections.reverse(list);
            }
            return StubServer.ok("book_id", book.getString("book_id"), "count", list.size(),
                    "content", StubServer.array(StubServer.page(list, call.i("page", 1), call.i("page_size", 20))));
        });

        // /chapter/{source_id}/{book_id}/{chapter_id}/index: "status" "ok" with the chapter's text
        // when it is free; else "login" (no user) or "pay" (with what the pay screen shows, "name"
        // then being the book's).
        server.route("/chapter/*", call -> {
            String[] parts = call.path.split("/");
            if (parts.length < 5) {
                throw new StubServer.Refused(400, "expected /chapter/{source_id}/{book_id}/{chapter_id}/index");
            }
            JSONObject book = data.book(parts[3]);
            JSONArray chapters = book.getJSONArray("chapters");
            int index = -1;
            for (int i = 0; i < chapters.length(); i++) {
                if (chapters.getJSONObject(i).getString("chapter_id").equals(parts[4])) {
                    index = i;
                }
            }
            if (index < 0) {
                throw new StubServer.Refused(404, "no such chapter: " + parts[4]);
            }
            JSONObject chapter = chapters.getJSONObject(index);
            JSONObject answer = StubServer.ok("book_id", book.getString("book_id"), "chapter_id", chapter.getString("chapter_id"),
                    "name", chapter.getString("name"), "chapterSort", String.valueOf(index + 1),
                    "preChapterId", index > 0 ? chapters.getJSONObject(index - 1).getString("chapter_id") : "",
                    "nextChapterId", index + 1 < chapters.length() ? chapters.getJSONObject(index + 1).getString("chapter_id") : "",
                    "chapter_count", chapters.length());
            if (free(book, index)) {
                StringBuilder text = new StringBuilder();
                JSONArray paragraphs = chapter.getJSONArray("paragraphs");
                for (int i = 0; i < paragraphs.length(); i++) {
                    text.append("<p>").append(paragraphs.getString(i)).append("</p>");
                }
                return answer.put("status", "ok").put("content", text.toString());
            }
            if (call.user == null) {
                return answer.put("status", "login").put("content", "");
            }
            return PayApi.payInfo(answer.put("status", "pay").put("content", ""), book, chapter);
        });

        // The chapter-end ad: one after every third chapter ("page" is the chapter's index).
        server.route("/book/intercut/list", call -> {
            data.book(call.need("bid"));
            int chapter = call.i("page", 0);
            return StubServer.ok("content", chapter > 0 && chapter % 3 == 0 ? data.ads.getJSONArray("intercut") : new JSONArray());
        });

        // The reading menu's ads: a JSON array held in a string under "intercutList".
        server.route("/book/breathe", call -> {
            data.book(call.need("bid"));
            return StubServer.ok("intercutList", data.ads.getJSONArray("breath").toString(), "achieve", new JSONArray());
        });

        server.route("/bookMark/add", call -> {
            Data.User user = call.needUser();
            JSONObject book = data.book(call.need("book_id"));
            removeMark(user, call);
            user.bookmarks.add(data.bookItem(book).put("book_id", book.getString("book_id"))
                    .put("name", call.p("name").isEmpty() ? book.getString("book_name") : call.p("name"))
                    .put("chapter_id", call.need("chapter_id")).put("chapter_name", chapterName(book, call.p("chapter_id")))
                    .put("playorder", call.i("chapter_index", 0)).put("chapter_offset", call.i("chapter_offset", 0))
                    .put("brief", call.p("content")).put("mark_time", Data.now()));
            return StubServer.ok("count", user.bookmarks.size());
        });

        server.route("/bookMark/deleteMark", call -> {
            Data.User user = call.needUser();
            if (!removeMark(user, call)) {
                throw new StubServer.Refused(404, "no such bookmark");
            }
            return StubServer.ok("count", user.bookmarks.size());
        });

        // The user's bookmarks, newest first, of one book when book_id is given.
        server.route("/bookMark/list", call -> {
            Data.User user = call.needUser();
            List<Object> list = new ArrayList<>();
            for (int i = user.bookmarks.size() - 1; i >= 0; i--) {
                JSONObject mark = user.bookmarks.get(i);
                if (call.p("book_id").isEmpty() || mark.getString("book_id").equals(call.p("book_id"))) {
                    list.add(mark);
                }
            }
            return StubServer.ok("count", list.size(),
                    "content", StubServer.array(StubServer.page(list, call.i("pages", 1), call.i("contents", 20))));
        });

        // The read log: form field readLog holds a JSON array of ReadLogEntity rows; kept per user
        // (it feeds the recent-reading list), dropped for a guest.
        server.route("/upload/log", call -> {
            JSONArray rows = new JSONArray(call.need("readLog"));
            if (call.user != null) {
                for (JSONObject row : Data.list(rows)) {
                    data.book(row.getString("content_id"));
                    call.user.readLog.add(row);
                }
            }
            return StubServer.ok("count", rows.length());
        });
    }

    /** Whether the chapter at this index can be read without paying. */
    static boolean free(JSONObject book, int index) throws Exception {
        return book.getInt("charge_mode") == 0 || index < book.getInt("free_chaptercount");
    }

    static String chapterName(JSONObject book, String chapterId) throws Exception {
        for (JSONObject chapter : Data.list(book.getJSONArray("chapters"))) {
            if (chapter.getString("chapter_id").equals(chapterId)) {
                return chapter.getString("name");
            }
        }
        return "";
    }

    /** Removes the user's bookmark at the request's book, chapter and offset. */
    private static boolean removeMark(Data.User user, StubServer.Call call) throws Exception {
        for (JSONObject mark : user.bookmarks) {
            if (mark.getString("book_id").equals(call.p("book_id")) && mark.getString("chapter_id").equals(call.p("chapter_id"))
                    && mark.getInt("chapter_offset") == call.i("chapter_offset", 0)) {
                return user.bookmarks.remove(mark);
            }
        }
        return false;
    }
}
