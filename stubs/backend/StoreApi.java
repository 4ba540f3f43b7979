package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend, store endpoints: store and discovery pages of blocks, a block's
 * full list, categories, book lists and their collection by users, search, an author's books, book
 * details, and the community: comments (list, write, like, report, delete), notices and like
 * messages.
 */
final class StoreApi {
    /** How many of the most liked comments head the first page. */
    private static final int HOT_COMMENTS = 3;

    private StoreApi() {
    }

    static void register(StubServer server) {
        final Data data = server.data;

        // One page of a store or discovery page's blocks: {"blocklist":[BlockEntity]}, "blocks" a page.
        server.route("/page/content", call -> {
            JSONObject page = data.store.getJSONObject("pages").optJSONObject(call.p("page_id"));
            if (page == null) {
                throw new StubServer.Refused(404, "no such page: " + call.p("page_id"));
            }
            List<Object> blocks = new ArrayList<>();
            JSONArray ids = page.getJSONArray("blocks");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject raw = data.blocks.get(ids.getInt(i));
                // "count" is how many items a block shows at a time (a batch of tags or rows).
                blocks.add(data.block(raw).put("count", raw.optInt("count", raw.getJSONArray("items").length())));
            }
            int size = call.i("blocks", 0) > 0 ? call.i("blocks", 0) : blocks.size();
            return StubServer.ok("page_id", Integer.parseInt(call.p("page_id")), "name", page.getString("name"),
                    "blocklist", StubServer.array(StubServer.page(blocks, call.i("pages", 1), size)));
        });

        // A block's items, paged; block 157 without a page is the bookshelf (see StartApi).
        server.route("/block/content", call -> {
            JSONObject block = data.blocks.get(call.i("block_id", 0));
            if (block == null) {
                throw new StubServer.Refused(404, "no such block: " + call.p("block_id"));
            }
            if (call.p("page_id").isEmpty() && data.isShelfBlock(block.getInt("id"))) {
                return StartApi.shelfBlock(data, call);
            }
            JSONObject full = data.block(block);
            return StubServer.ok("name", full.getString("name"), "long_recommend_words", block.optString("long_recommend_words"),
                    "content", paged(full.getJSONArray("contentlist"), call));
        });

        // The books of one category: {"name", "content":[…]}.
        server.route("/category/content", call -> {
            JSONObject category = data.categories.get(call.p("category_id"));
            if (category == null) {
                throw new StubServer.Refused(404, "no such category: " + call.p("category_id"));
            }
            JSONArray books = new JSONArray();
            for (JSONObject book : data.books.values()) {
                if (book.getString("category_id").equals(category.getString("category_id"))) {
                    books.put(data.bookItem(book));
                }
            }
            return StubServer.ok("name", category.getString("name"), "content", paged(books, call));
        });

        // A book list: its head (BookListEntity) and a page of its books under "content".
        server.route("/bookSheet/list", call -> {
            JSONObject sheet = data.sheets.get(call.p("sheet_id"));
            if (sheet == null) {
                throw new StubServer.Refused(404, "no such book list: " + call.p("sheet_id"));
            }
            JSONArray books = new JSONArray();
            for (int i = 0; i < sheet.getJSONArray("books").length(); i++) {
                books.put(data.bookItem(data.books.get(sheet.getJSONArray("books").getString(i))));
            }
            return sheetHead(data, sheet, call.user).put("code", 200).put("content", paged(books, call));
        });

        server.route("/bookSheet/collection/add", call -> collect(data, call, true));
        server.route("/bookSheet/collection/delete", call -> collect(data, call, false));

        // The book lists the user collected (BookListEntity), latest first.
        server.route("/bookSheet/list/user", call -> {
            Data.User user = call.needUser();
            List<String> ids = new ArrayList<>(user.collections);
            JSONArray sheets = new JSONArray();
            for (int i = ids.size() - 1; i >= 0; i--) {
                sheets.put(sheetHead(data, data.sheets.get(ids.get(i)), user));
            }
            return StubServer.ok("content", paged(sheets, call));
        });

        // Books whose title, author, brief, tags or category hold the keyword, best match first.
        server.route("/book/search", call -> {
            String word = call.need("kw").toLowerCase(Locale.ROOT);
            JSONArray byTitle = new JSONArray();
            JSONArray others = new JSONArray();
            for (JSONObject book : data.books.values()) {
                String category = data.categories.get(book.getString("category_id")).getString("name");
                if (book.getString("book_name").toLowerCase(Locale.ROOT).contains(word)) {
                    byTitle.put(data.bookItem(book));
                } else if ((book.getString("author") + "\n" + book.getString("book_brief") + "\n" + book.getString("tag")
                        + "\n" + category).toLowerCase(Locale.ROOT).contains(word)) {
                    others.put(data.bookItem(book));
                }
            }
            for (int i = 0; i < others.length(); i++) {
                byTitle.put(others.get(i));
            }
            return StubServer.ok("count", byTitle.length(), "content", paged(byTitle, call));
        });

        // An author's books.
        server.route("/book/list", call -> {
            String author = call.need("author_name");
            JSONArray books = new JSONArray();
            for (JSONObject book : data.books.values()) {
                if (book.getString("author").equalsIgnoreCase(author)) {
                    books.put(data.bookItem(book));
                }
            }
            return StubServer.ok("author_name", author, "content", paged(books, call));
        });

        // Book details (BookDetailEntity at the top) with related books under "content".
        server.route("/book/introduce", call -> {
            JSONObject book = data.book(call.need("bid"));
            String id = book.getString("book_id");
            JSONObject detail = data.bookItem(book);
            JSONArray chapters = book.getJSONArray("chapters");
            String current = chapters.getJSONObject(0).getString("chapter_id");
            int offset = 0;
            if (call.user != null && call.user.shelf.containsKey(id)
                    && !call.user.shelf.get(id).optString("chapter_id").isEmpty()) {
                current = call.user.shelf.get(id).getString("chapter_id");
                offset = call.user.shelf.get(id).optInt("chapter_offset");
            }
            JSONArray related = new JSONArray();
            for (JSONObject other : data.books.values()) {
                if (!other.getString("book_id").equals(id) && (other.getString("category_id").equals(book.getString("category_id"))
                        || other.getString("author").equals(book.getString("author")))) {
                    related.put(data.bookItem(other));
                }
            }
            detail.put("code", 200)
                    .put("source_name", book.getString("source_name"))
                    .put("book_brief", book.getString("book_brief"))
                    .put("icon_url", book.getString("image_url"))
                    .put("is_free", book.getInt("charge_mode") == 0 ? 1 : 0)
                    .put("is_self", call.user != null && call.user.shelf.containsKey(id) ? 1 : 0)
                    .put("first_chpaterid", chapters.getJSONObject(0).getString("chapter_id"))
                    .put("last_chapterid", chapters.getJSONObject(chapters.length() - 1).getString("chapter_id"))
                    .put("last_chapter_updatetime", "20240301090000")
                    .put("current_chapter_id", current)
                    .put("current_chapter_offest", offset)
                    .put("share_url", "http://m.reader.example/share/book-" + id + ".html")
                    .put("review_status", 1)
                    .put("review_num", commentCount(data, id))
                    .put("content", related);
            return detail;
        });

        // Comments on a book or book list: on the first page the most liked (type 1), then the
        // latest (type 2), newest first; "location" is where comment "id" stands in the page.
        server.route("/review/list", call -> {
            String contentId = call.need("content_id");
            List<JSONObject> latest = new ArrayList<>();
            for (int i = data.comments.size() - 1; i >= 0; i--) {
                if (data.comments.get(i).getString("content_id").equals(contentId)) {
                    latest.add(data.comments.get(i));
                }
            }
            int page = call.i("pages", 1);
            List<Object> list = new ArrayList<>();
            if (page == 1) {
                List<JSONObject> hot = new ArrayList<>();
                for (JSONObject comment : latest) {
                    if (comment.getInt("great_num") > 0) {
                        hot.add(comment);
                    }
                }
                hot.sort((a, b) -> b.optInt("great_num") - a.optInt("great_num"));
                for (JSONObject comment : hot.subList(0, Math.min(HOT_COMMENTS, hot.size()))) {
                    list.add(commentView(comment, call.user, 1));
                }
            }
            for (JSONObject comment : StubServer.page(latest, page, call.i("contents", 20))) {
                list.add(commentView(comment, call.user, 2));
            }
            int location = 0;
            for (int i = 0; i < list.size(); i++) {
                if (((JSONObject) list.get(i)).getString("id").equals(call.p("id")) && location == 0) {
                    location = i;
                }
            }
            return StubServer.ok("count", latest.size(), "location", location, "content", StubServer.array(list));
        });

        // Writes a comment (content, at most 140 characters), or a reply to comment "id".
        server.route("/review/add", call -> {
            Data.User user = call.needUser();
            String text = call.one("content", "comment");
            if (text.length() > 140) {
                throw new StubServer.Refused(400, "a comment holds at most 140 characters");
            }
            String replyId = call.p("reply_id").isEmpty() ? call.p("id") : call.p("reply_id");
            String replyTo = replyId.isEmpty() ? "" : comment(data, replyId).getString("nickname");
            JSONObject comment = new JSONObject().put("id", data.nextId()).put("content_id", call.need("content_id"))
                    .put("content_type", call.i("type", Data.TYPE_BOOK)).put("user_id", Integer.parseInt(user.id))
                    .put("nickname", user.name).put("content", text).put("reply_nickname", replyTo)
                    .put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                    .put("great_num", 0);
            data.comments.add(comment);
            return StubServer.ok("success", "Comment posted", "id", comment.getString("id"), "achieve", data.grow(user, 2, "Comment posted"));
        });

        server.route("/review/like/add", call -> like(data, call, true));
        server.route("/review/like/delete", call -> like(data, call, false));

        server.route("/review/report", call -> {
            Data.User user = call.needUser();
            JSONObject comment = comment(data, call);
            data.reports.add(new JSONObject().put("comment_id", comment.getString("id")).put("user_id", user.id)
                    .put("reason", call.one("type", "reason", "code")));
            return StubServer.ok("success", "Reported");
        });

        server.route("/review/delete", call -> {
            Data.User user = call.needUser();
            JSONObject comment = comment(data, call);
            if (comment.getInt("user_id") != Integer.parseInt(user.id)) {
                throw new StubServer.Refused(403, "only its writer can delete a comment");
            }
            data.comments.remove(comment);
            return StubServer.ok("success", "Deleted");
        });

        // Notices for the user, newest first, each with is_read.
        server.route("/news/notice/list", call -> {
            Data.User user = call.needUser();
            List<Object> list = new ArrayList<>();
            for (int i = data.notices.size() - 1; i >= 0; i--) {
                JSONObject notice = data.notices.get(i);
                if (!user.deletedNotices.contains(notice.getString("id"))) {
                    list.add(new JSONObject(notice.toString()).put("is_read", user.readNotices.contains(notice.getString("id")) ? 1 : 0));
                }
            }
            return StubServer.ok("count", list.size(),
                    "content", StubServer.array(StubServer.page(list, call.i("pages", 1), call.i("contents", 20))));
        });

        server.route("/news/notice/read", call -> {
            String id = call.p("content_id").isEmpty() ? call.need("id") : call.p("content_id");
            if (call.user != null) {
                call.user.readNotices.add(id);
            }
            return StubServer.ok();
        });

        server.route("/news/notice/delete", call -> {
            Data.User user = call.needUser();
            user.deletedNotices.add(call.p("content_id").isEmpty() ? call.need("id") : call.p("content_id"));
            return StubServer.ok("success", "Deleted");
        });

        // Likes other users gave the user's comments, newest comment first.
        server.route("/news/praise/list", call -> {
            Data.User user = call.needUser();
            List<Object> list = new ArrayList<>();
            for (int i = data.comments.size() - 1; i >= 0; i--) {
                JSONObject comment = data.comments.get(i);
                if (comment.getInt("user_id") != Integer.parseInt(user.id)) {
                    continue;
                }
                for (Data.User other : data.users) {
                    if (other != user && other.likes.contains(comment.getString("id"))) {
                        list.add(new JSONObject().put("comment_id", comment.getString("id")).put("nickname", other.name)
                                .put("avatar", other.portrait).put("content", comment.getString("content"))
                                .put("content_id", comment.getString("content_id")).put("type", comment.getInt("content_type"))
                                .put("create_time", comment.getString("create_time")));
                    }
                }
            }
            return StubServer.ok("count", list.size(),
                    "content", StubServer.array(StubServer.page(list, call.i("pages", 1), call.i("contents", 20))));
        });

        // Stops telling the user of new likes.
        server.route("/news/praise/prompt", call -> {
            call.needUser().praisePrompt = false;
            return StubServer.ok();
        });
    }

    /** The page of a list that the request's "pages" and "contents" name (20 a page unless given). */
    static JSONArray paged(JSONArray all, StubServer.Call call) throws Exception {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            items.add(all.get(i));
        }
        return StubServer.array(StubServer.page(items, call.i("pages", 1), call.i("contents", 20)));
    }

    /** A book list as BookListEntity reads it, without its books. */
    private static JSONObject sheetHead(Data data, JSONObject sheet, Data.User user) throws Exception {
        JSONObject item = data.sheetItem(sheet);
        String id = sheet.getString("sheet_id");
        return StubServer.json("sheet_id", id, "sheet_name", item.getString("name"), "sheet_brief", item.getString("brief"),
                "image_url", item.getString("image_url"), "type", Data.TYPE_SHEET,
                "share_url", "http://m.reader.example/share/sheet-" + id + ".html",
                "collection", user != null && user.collections.contains(id) ? 1 : 0,
                "collect_uv", item.getInt("collect_uv"), "count", item.getInt("count"),
                "modify_time", item.getString("modify_time"),
                "review_status", 1, "review_num", commentCount(data, id));
    }

    private static JSONObject collect(Data data, StubServer.Call call, boolean add) throws Exception {
        Data.User user = call.needUser();
        String id = call.p("sheet_id").isEmpty() ? call.need("content_id") : call.p("sheet_id");
        if (!data.sheets.containsKey(id)) {
            throw new StubServer.Refused(404, "no such book list: " + id);
        }
        if (add) {
            user.collections.remove(id);
            user.collections.add(id);
        } else {
            user.collections.remove(id);
        }
        return StubServer.ok("collection", add ? 1 : 0, "collect_uv", data.sheetItem(data.sheets.get(id)).getInt("collect_uv"));
    }

    private static JSONObject like(Data data, StubServer.Call call, boolean add) throws Exception {
        Data.User user = call.needUser();
        JSONObject comment = comment(data, call);
        boolean changed = add ? user.likes.add(comment.getString("id")) : user.likes.remove(comment.getString("id"));
        if (changed) {
            comment.put("great_num", comment.getInt("great_num") + (add ? 1 : -1));
        }
        return StubServer.ok("is_great", add ? 1 : 0, "great_num", comment.getInt("great_num"));
    }

    /** The comment named by "id" (or "review_id"). */
    private static JSONObject comment(Data data, StubServer.Call call) throws Exception {
        return comment(data, call.one("id", "review_id", "comment_id"));
    }

    private static JSONObject comment(Data data, String id) throws Exception {
        for (JSONObject comment : data.comments) {
            if (comment.getString("id").equals(id)) {
                return comment;
            }
        }
        throw new StubServer.Refused(404, "no such comment: " + id);
    }

    /** A comment as CommentsBean.ContentBean reads it; type 1 a hot comment, 2 a latest one. */
    private static JSONObject commentView(JSONObject comment, Data.User user, int type) throws Exception {
        return new JSONObject(comment.toString()).put("type", type)
                .put("is_great", user != null && user.likes.contains(comment.getString("id")) ? 1 : 0)
                .put("avatar", "{host}/img/avatar.png");
    }

    static int commentCount(Data data, String contentId) throws Exception {
        int count = 0;
        for (JSONObject comment : data.comments) {
            if (comment.getString("content_id").equals(contentId)) {
                count++;
            }
        }
        return count;
    }
}
