package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's backend: its data set, read from stubs/backend/data/ (books
 * with chapters, categories, book lists, store groups, pages and blocks, ads, comments, notices,
 * the current version, the seed accounts), and the state the server keeps in memory: accounts,
 * their tokens and what each user stores.
 * <p>
 * Content items are answered in one shape (ContentEntity): type 1 a book, 2 a book list, 3 a
 * search word, 4 a category.
 */
final class Data {
    static final int TYPE_BOOK = 1;
    static final int TYPE_SHEET = 2;
    static final int TYPE_TAG = 3;
    static final int TYPE_CATEGORY = 4;

    final File dir;
    final Map<String, JSONObject> books = new LinkedHashMap<>();
    final Map<String, JSONObject> categories = new LinkedHashMap<>();
    final Map<String, JSONObject> sheets = new LinkedHashMap<>();
    final JSONObject store;
    final Map<Integer, JSONObject> blocks = new LinkedHashMap<>();
    final JSONObject ads;
    final JSONObject version;
    final List<JSONObject> notices = new ArrayList<>();

    /** Every comment, the data set's and those users wrote, oldest first. */
    final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    /** Reports on comments, as {comment_id, user_id, reason}. */
    final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** Feedback users sent. */
    final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    /** Third-party sign-in codes already turned into a login. */
    final Set<String> usedCodes = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** Avatars users uploaded, by user id. */
    final Map<String, byte[]> portraits = new ConcurrentHashMap<>();
    /** How often each ad was shown or clicked, by "relation_id/event". */
    final Map<String, Integer> adEvents = new ConcurrentHashMap<>();

    final List<User> users = new CopyOnWriteArrayList<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    Data(File dir) throws java.io.IOException {
        this.dir = dir;
        try {
            JSONObject set = new JSONObject(read(dir, "books.json"));
            for (JSONObject book : list(set.getJSONArray("books"))) {
                books.put(book.getString("book_id"), book);
            }
            for (JSONObject category : list(set.getJSONArray("categories"))) {
                categories.put(category.getString("category_id"), category);
            }
            for (JSONObject sheet : list(set.getJSONArray("sheets"))) {
                sheets.put(sheet.getString("sheet_id"), sheet);
            }
            store = new JSONObject(read(dir, "store.json"));
            for (JSONObject block : list(store.getJSONArray("blocks"))) {
                blocks.put(block.getInt("id"), block);
            }
            ads = new JSONObject(read(dir, "ads.json"));
            version = new JSONObject(read(dir, "version.json"));
            JSONObject community = new JSONObject(read(dir, "community.json"));
            for (JSONObject comment : list(community.getJSONArray("comments"))) {
                comment.put("id", nextId()).put("user_id", 0).put("reply_nickname", "");
                comments.add(comment);
            }
            notices.addAll(list(community.getJSONArray("notices")));
            for (JSONObject seed : list(new JSONArray(read(dir, "accounts.json")))) {
                User user = new User(nextId(), seed.getString("user_name"), seed.getString("password"));
                user.phone = seed.optString("mobile_num");
                user.sex = seed.optInt("sex");
                user.birthday = seed.optString("birthday");
                users.add(user);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException("bad data file in " + dir, e);
        }
    }

    static String read(File dir, String name) throws java.io.IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.optJSONObject(i));
        }
        return items;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    // ---- accounts ----

    User userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The account with this user name or phone number, or null. */
    User account(String nameOrPhone) {
        for (User user : users) {
            if (user.name.equals(nameOrPhone) || nameOrPhone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User register(String name, String password) {
        User user = new User(nextId(), name, password);
        users.add(user);
        return user;
    }

    /** Gives the user a new token, ending the old one. */
    String signIn(User user) {
        signOut(user);
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
        return user.token;
    }

    void signOut(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            user.token = null;
        }
    }

    static String gradeName(User user) {
        return "Grade " + (1 + user.points / 20);
    }

    /** Adds growth points and answers the "achieve" list the app shows: the gain, then a new grade if one was reached. */
    JSONArray grow(User user, int points, String why) throws org.json.JSONException {
        String before = gradeName(user);
        user.points += points;
        JSONArray achieve = new JSONArray().put(new JSONObject().put("type", 1)
                .put("content", why + " +" + points + " points").put("grade_value", user.points));
        if (!before.equals(gradeName(user))) {
            achieve.put(new JSONObject().put("type", 2).put("content", gradeName(user)).put("grade_name", gradeName(user))
                    .put("image_url", "{host}/img/grade-1.png").put("grade_value", user.points));
        }
        return achieve;
    }

    // ---- content ----

    /** Whether the block is one of the shelf's starter blocks (one for each reading preference). */
    boolean isShelfBlock(int blockId) {
        JSONObject starters = store.optJSONObject("shelf_starters");
        for (java.util.Iterator<String> keys = starters.keys(); keys.hasNext(); ) {
            if (starters.optInt(keys.next()) == blockId) {
                return true;
            }
        }
        return false;
    }

    JSONObject book(String id) throws StubServer.Refused {
        JSONObject book = books.get(id);
        if (book == null) {
            throw new StubServer.Refused(404, "no such book: " + id);
        }
        return book;
    }

    /** A book as a content item of a list. */
    JSONObject bookItem(JSONObject book) throws org.json.JSONException {
        JSONArray chapters = book.getJSONArray("chapters");
        return new JSONObject()
                .put("content_id", book.getString("book_id"))
                .put("book_id", book.getString("book_id"))
                .put("type", TYPE_BOOK)
                .put("name", book.getString("book_name"))
                .put("book_name", book.getString("book_name"))
                .put("author", book.getString("author"))
                .put("brief", book.getString("book_brief"))
                .put("image_url", book.getString("image_url"))
                .put("big_coverlogo", book.getString("image_url"))
                .put("small_coverlogo", book.getString("image_url"))
                .put("source_id", book.getString("source_id"))
                .put("source_bid", book.getString("source_bid"))
                .put("category_id", book.getString("category_id"))
                .put("status", book.getInt("status"))
                .put("charge_mode", book.getInt("charge_mode"))
                .put("free_chaptercount", book.getInt("free_chaptercount"))
                .put("price", book.getDouble("price"))
                .put("count", chapters.length())
                .put("chapter_count", chapters.length())
                .put("word_count", wordCount(book))
                .put("click_count", book.getLong("click_count"))
                .put("score", book.getDouble("score"))
                .put("tag", book.getString("tag"))
                .put("review_status", 1)
                .put("redirect_url", "")
                .put("show_class", 1);
    }

    /** A book list as a content item. */
    JSONObject sheetItem(JSONObject sheet) throws org.json.JSONException {
        return new JSONObject()
                .put("content_id", sheet.getString("sheet_id"))
                .put("type", TYPE_SHEET)
                .put("name", sheet.getString("sheet_name"))
                .put("brief", sheet.getString("sheet_brief"))
                .put("image_url", sheet.getString("image_url"))
                .put("collect_uv", sheet.getInt("collect_uv") + collectors(sheet.getString("sheet_id")))
                .put("count", sheet.getJSONArray("books").length())
                .put("modify_time", sheet.getString("modify_time"))
                .put("redirect_url", "")
                .put("show_class", 1);
    }

    JSONObject categoryItem(JSONObject category) throws org.json.JSONException {
        int count = 0;
        for (JSONObject book : books.values()) {
            if (book.getString("category_id").equals(category.getString("category_id"))) {
                count++;
            }
        }
        return new JSONObject()
                .put("content_id", category.getString("category_id"))
                .put("type", TYPE_CATEGORY)
                .put("name", category.getString("name"))
                .put("brief", category.getString("brief"))
                .put("image_url", category.getString("image_url"))
                .put("count", count)
                .put("redirect_url", "")
                .put("show_class", 1);
    }

    /** A block's item reference ("book:1001", "sheet:501", "category:1", "tag:word") as a content item. */
    JSONObject item(String ref) throws org.json.JSONException {
        int colon = ref.indexOf(':');
        String kind = ref.substring(0, colon);
        String id = ref.substring(colon + 1);
        switch (kind) {
            case "book":
                return bookItem(books.get(id));
            case "sheet":
                return sheetItem(sheets.get(id));
            case "category":
                return categoryItem(categories.get(id));
            default:
                return new JSONObject().put("content_id", id).put("type", TYPE_TAG).put("name", id).put("redirect_url", "");
        }
    }

    /** A block with its items expanded, as BlockEntity reads it. */
    JSONObject block(JSONObject block) throws org.json.JSONException {
        JSONArray items = new JSONArray();
        for (int i = 0; i < block.getJSONArray("items").length(); i++) {
            items.put(item(block.getJSONArray("items").getString(i)));
        }
        return new JSONObject()
                .put("id", block.getInt("id"))
                .put("category_id", String.valueOf(block.getInt("id")))
                .put("name", block.getString("name"))
                .put("style", block.getInt("style"))
                .put("content_type", block.getInt("content_type"))
                .put("count", items.length())
                .put("location", 0)
                .put("intercut_style", 0)
                .put("title_color", "#333333")
                .put("background_color", "#ffffff")
                .put("icon_style", "")
                .put("icon_word", "")
                .put("icon_color", "")
                .put("short_recommend_words", block.optString("long_recommend_words"))
                .put("contentlist", items);
    }

    static int wordCount(JSONObject book) throws org.json.JSONException {
        int words = 0;
        JSONArray chapters = book.getJSONArray("chapters");
        for (int i = 0; i < chapters.length(); i++) {
            JSONArray paragraphs = chapters.getJSONObject(i).getJSONArray("paragraphs");
            for (int j = 0; j < paragraphs.length(); j++) {
                words += paragraphs.getString(j).split("\\s+").length;
            }
        }
        return words;
    }

    /** How many users collected the book list. */
    int collectors(String sheetId) {
        int count = 0;
        for (User user : users) {
            if (user.collections.contains(sheetId)) {
                count++;
            }
        }
        return count;
    }

    /** One account and what it has stored. */
    static final class User {
        final String id;
        String name;
        String password;
        String phone = "";
        String token;
        int sex;
        String birthday = "";
        String portrait = "{host}/img/avatar.png";
        int preference = 1;
        /** Growth points: sharing and commenting earn them; every 20 make a grade. */
        int points;
        /** Third-party logins: "qq:openid", "wechat:openid", "weibo:uid". */
        final Set<String> sso = new HashSet<>();
        /** Books on the shelf by id, each {book_id, chapter_id, chapter_offset, add_time}, latest last. */
        final Map<String, JSONObject> shelf = new LinkedHashMap<>();
        final List<JSONObject> bookmarks = new CopyOnWriteArrayList<>();
        /** Collected book list ids, latest last. */
        final Set<String> collections = new java.util.LinkedHashSet<>();
        final List<String> tags = new CopyOnWriteArrayList<>();
        /** Ids of the comments this user liked. */
        final Set<String> likes = new HashSet<>();
        /** Read log entries as uploaded, latest last. */
        final List<JSONObject> readLog = new CopyOnWriteArrayList<>();
        final Set<String> readNotices = new HashSet<>();
        final Set<String> deletedNotices = new HashSet<>();
        /** Whether the user still wants to be told of new likes. */
        boolean praisePrompt = true;
        /** The phone bound for China Mobile reading, or "" when none. */
        String cmPhone = "";

        User(String id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }
}
