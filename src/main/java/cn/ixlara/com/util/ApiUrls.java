/*
 * Builds the request URLs for the reading service's endpoints and web pages as static methods,
 * each assembling a new string at call time. Query values come from the arguments, from the static
 * paging defaults, from the app-wide dark-theme flag or from a stored reading preference, so each
 * result reflects that state when it is called. Only SearchUrl, MiguSms and MiguRegister run any
 * argument through URLEncoder; elsewhere values are concatenated as given. getMapHeaders is the
 * one helper that does not build a URL; it hands header construction to HeaderBuilder.
 */
package cn.ixlara.com.util;

import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;

import com.ixlara.corelibrary.utils.Prefs;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Endpoint URLs of the reading API and its web pages.
 */

public final class ApiUrls {
    /**
     * Paging defaults read by NearreaderUrl on each call. They are not final, so reassigning them
     * changes every later URL from that method; with 1 and 20 its query ends pages=1&contents=20.
     */
    public static int DEFAULT_PAGE_SIZE = 20;
    public static int DEFAULT_PAGE_NUMBER = 1;
    /**
     * Sentinel compared against MiguOrder's firmNum: an equal value means the firmnum parameter is
     * left out.
     */
    public static int NO_FIRM_NUMBER = 0;

    ////Get achievement points page
    public static final String getAchieveJifen() {
        // IMReadApplication.darkTheme is read on every call; when it is set, night=true is added
        // as the only query parameter. The agreement pages use theme=night instead.
        return IMReadApplication.darkTheme ? "http://m.reader.example/chinasx/list.html" + "?night=true" : "http://m.reader.example/chinasx/list.html";
    }


    //// 获取分享的成就值
    public static final String getShareAchieve() {
        return "https://api.reader.example/api/v4/auth/share";
    }


    //// Get personal information
    public static final String me() {
        return "https://api.reader.example/api/v4/me";
    }


    //// Get private / Recent Reader list of information
    public static String NearreaderUrl() {
        // Takes no arguments and always pages with the static defaults, unlike NearReadUrl, which
        // builds the same path from caller values.
        return "https://api.reader.example/api/v4/me/recentReading?pages=" + DEFAULT_PAGE_NUMBER + "&contents=" + DEFAULT_PAGE_SIZE;
    }


    public static String Aggrement_url() {
        // In dark theme this appends theme=night, not the night=true used by the sign-in and
        // achievement pages.
        return IMReadApplication.darkTheme ? "http://m.reader.example/iframe/compact_chinasx.html" + "?theme=night" : "http://m.reader.example/iframe/compact_chinasx.html";
    }


    //// Get public / adSense information
    public static final String getSpringAds() {
        return "https://api.reader.example/api/v4/acitivity/prize?activity_id=2&sign=1";
    }


    //// Get News / Comments information
    public static final String getCommentsList(String content_id, int page, int counts, int comment_type, String thread_id) {
        // All five arguments are inserted unencoded: page feeds pages, counts feeds contents,
        // comment_type becomes type and thread_id becomes id.
        return "https://api.reader.example/api/v4/review/list?content_id=" + content_id + "&pages=" + page + "&contents=" + counts + "&type=" + comment_type + "&id=" + thread_id;
    }


    //// Get public / push information
    public static final String getCheckPushUrl() {
        return "https://api.reader.example/api/v4/postion/content?post_id=50";
    }

    //// Get public / version information
    public static String CheckVersionUrl() {
        return "https://api.reader.example/api/v4/upgrade/version?app_id=1&os=1";
    }

    //// Get daily sign in page
    public static final String getSignIn() {
        return IMReadApplication.darkTheme ? "http://m.reader.example/sign/chinasx.html" + "?night=true" : "http://m.reader.example/sign/chinasx.html";

    }

    //// Post a comment
    public static final String getPostCommentsUrl() {
        return "https://api.reader.example/api/v4/review/add ";
    }

    //// Report a comment
    public static final String getReport() {
        return "https://api.reader.example/api/v4/review/report ";
    }

    //// Upload portrait image
    public static String Postheadportrait_url() {
        return "https://api.reader.example/api/v4/file/portraitImg";
    }

    //// Edit personal information
    public static String PersonaldataToServier() {
        return "https://api.reader.example/api/v4/auth/edit/info";
    }

    //// Get the server verification code
    public static String getVerificationData() {
        return "https://api.reader.example/api/v4/auth/key";
    }

    //// Forgot / password value
    public static String Forgetpwd_url() {
        return "https://api.reader.example/api/v4/auth/reset/password";
    }


    ////Get library/Categories/Categories list of information
    public static String CategoryUrl( String category_id , int page, int pageSize,String spm,String scm ) {
        // The argument order differs from the query: page and pageSize arrive in that order, but
        // contents (pageSize) is written before pages, so page 2 with size 20 gives
        // contents=20&pages=2. spm and scm are appended unchanged.
        return "https://api.reader.example/api/v4/category/content?category_id="+category_id+"&contents=" + pageSize + "&pages=" + page+ "&spm=" + spm+ "&scm=" + scm;
    }

    ////Get Library / bulletin list of information
    public static String BookListUrl(String list_id, int page, int pageSize,String spm,String scm) {
        // Same layout as CategoryUrl, with list_id sent as sheet_id.
        return "https://api.reader.example/api/v4/bookSheet/list?sheet_id=" + list_id + "&contents=" + pageSize + "&pages=" + page+ "&spm=" + spm+ "&scm=" + scm;
    }

    // Login Url
    public static String Login_url() {
        return "https://api.reader.example/api/v4/auth/login/custom";
    }

    //Changing Password Url
    public static String ChangePwdUrl() {
        return "https://api.reader.example/api/v4/auth/update/password";
    }


    // ReadPerference modified
    public static String ReadPerference() {
        return "https://api.reader.example/api/v4/readperference/update";
    }

    // Read log upload
    public static String ReadLogUpload() {
        return "https://api.reader.example/api/v4/upload/log";
    }

    // WeChat Pay Url
    public static String PayWeChatUrl() {
        return "https://api.reader.example/api/v4/cert/pay";
    }

    // Zfb Pay Url
    public static String PayZfbUrl() {
        // Same endpoint as PayPhoneVerialfy and ADD_ORDER.
        return "https://api.reader.example/api/v4/pay";
    }

    // ThirdLogin Url
    public static String ThirdLoginUrl() {
        // Same endpoint as ThirdBindLoginUrl.
        return "https://api.reader.example/api/v4/auth/login/sso";
    }

    // Search Url
    public static String SearchUrl(String keyword, int page) {
        // Only the keyword is encoded, with the one-argument URLEncoder.encode, which uses the
        // platform default charset and turns spaces into '+'. The flags after the page number are
        // fixed.
        return "https://api.reader.example/api/v4/book/search?kw=" + URLEncoder.encode(keyword)
                + "&pages=" + page + "&ot=1&it=1&st=6&ssr=0";
    }

    // NearRead Url
    public static String NearReadUrl(int page, int pageSize) {
        // Caller-supplied paging for the same path that NearreaderUrl fills from the static
        // defaults.
        return "https://api.reader.example/api/v4/me/recentReading?pages=" + page + "&contents=" + pageSize;
    }

    public static String ReadHistoryDel() {
        return "https://api.reader.example/api/v4/me/recentReading/delete";
    }

    //BoughtBookListUrl
    public static String BoughtBookListUrl(int page, int pageSize) {
        return "https://api.reader.example/api/v4/purchased/list?pages=" + page + "&contents=" + pageSize;
    }

    //BookCollectionListUrl
    public static String BookCollectionListUrl(int page, int pageSize) {
        return "https://api.reader.example/api/v4/bookSheet/list/user?pages=" + page + "&contents=" + pageSize;
    }

    //BookShelfUrl
    public static String BookShelfUrl(int blockId, int contents, int pages) {
        // config_id is the READ_PREFERENCES entry from Prefs, with "1" passed as the default, and
        // it is read on each call. contents comes before pages in both the argument list and the
        // query.
        return "https://api.reader.example/api/v4/block/content?block_id=" + blockId + "&contents=" + contents + "&pages="
                + pages + "&config_id=" + Prefs.getString("READ_PREFERENCES", "1");
    }
    //get pageBookUrl
    public static String PageUrl(int pageId, int blocks, int pages) {
        return "https://api.reader.example/api/v4/page/content?page_id=" + pageId + "&blocks=" + blocks + "&pages=" + pages;
    }

    //get BookDetailUrl
    public static String BookDetailUrl(String bookId, String spm, String scm) {
        return "https://api.reader.example/api/v4/book/introduce?bid=" + bookId + "&spm=" + spm + "&scm=" + scm;
    }

    //get BookChaptersUrl
    public static String BookChaptersUrl(String bookId, int page, int pageSize, String orderType) {
        if (!orderType.equals("asc") && !orderType.equals("desc")) {
            new RuntimeException("the order type must 'asc' or 'desc' ");
        }

        // Pages with page and page_size, not the pages/contents pair most other list URLs here
        // use. orderType goes out unchanged as order_type.
        return "https://api.reader.example/api/v4/book/chapterlist?bid="
                + bookId + "&page=" + page + "&page_size=" + pageSize + "&order_type=" + orderType+ "&vt=9";
    }


    //get ContentUrl
    public static String ContentUrl(int blockId, int pageId, int contens, int pages, String spm, String scm) {
        // Same path as BookShelfUrl, but this adds page_id, spm and scm and leaves out config_id.
        return "https://api.reader.example/api/v4/block/content?block_id=" + blockId + "&page_id=" + pageId + "&contents=" + contens
                + "&pages=" + pages + "&spm=" + spm + "&scm=" + scm;
    }

    //get GroupUrl
    public static String GroupUrl(int groupId) {
        // Like BookShelfUrl, this appends the stored READ_PREFERENCES value as config_id on each
        // call.
        return "https://api.reader.example/api/v4/group/page?group_id=" + groupId + "&config_id="
                + Prefs.getString("READ_PREFERENCES", "1");
    }

    //get AuthorListUrl
    public static String AuthorListUrl(String authorName, int page, int pageSize) {
        // authorName is concatenated as given, unlike the keyword in SearchUrl.
        return "https://api.reader.example/api/v4/book/list?author_name=" + authorName + "&pages=" + page + "&contents=" + pageSize;
    }


    //Book Add/Del ShelfUrl
    public static String AddOrDelShelfUrl(boolean isAdd) {
        // true selects the add path and false the delete path; AddOrDelBookMarkUrl,
        // BookListCollUrl and getZan follow the same pattern.
        return isAdd ? "https://api.reader.example/api/v4/shelf/add" : "https://api.reader.example/api/v4/shelf/delete";
    }

    //Book Add/Del BookMarkUrl
    public static String AddOrDelBookMarkUrl(boolean isAdd) {
        // The bookmark delete path ends in deleteMark rather than delete.
        return isAdd ? "https://api.reader.example/api/v4/bookMark/add" : "https://api.reader.example/api/v4/bookMark/deleteMark";
    }

    public static String BookListCollUrl(boolean isAdd) {
        return isAdd ? "https://api.reader.example/api/v4/bookSheet/collection/add" : "https://api.reader.example/api/v4/bookSheet/collection/delete";
    }

    //get read config
    public static String PageConfigUrl() {
        return "https://api.reader.example/api/v4/read/config";
    }

    //Book BookMarkUrl
    public static String BookMarkUrl(String bookId , int pageIndex , int pageSize) {
        // bookId is sent as book_id; BookmarksManagementUrl lists on the same path without a book
        // filter.
        return "https://api.reader.example/api/v4/bookMark/list?book_id=" + bookId + "&contents=" + pageSize + "&pages=" + pageIndex;
    }

    //Book BookShelfUrl online
    public static String BookShelfSynchronousUrl() {
        return "https://api.reader.example/api/v4/shelf/update";
    }

    //Book BookmarksManagementUrl
    public static String BookmarksManagementUrl(int pageIndex , int pageSize) {
        return "https://api.reader.example/api/v4/bookMark/list?pages=" + pageIndex + "&contents=" + pageSize ;
    }

    //Book PayPhone ListUrl
    public static String PayPhoneListUrl(String merchantNo) {
        // merchantNo is sent as the orderno parameter.
        return "https://api.reader.example/api/v4/auth/balance/list?orderno=" + merchantNo;
    }

    //Book PayPhone verialfy
    public static String PayPhoneVerialfy() {
        return "https://api.reader.example/api/v4/pay";
    }

    //bindPhone
    public static String BindPhoneUrl() {
        return "https://api.reader.example/api/v4/auth/bind/update";
    }

    //BookIntercutADlUrl
    public static String BookIntercutADlUrl(String bid,int page,int pageSize,String orderType) {
        if (!orderType.equals("asc") && !orderType.equals("desc")) {
            new RuntimeException("the order type must 'asc' or 'desc' ");
        }
        // Same paging and order parameters as BookChaptersUrl, on the intercut list path.
        return "https://api.reader.example/api/v4/book/intercut/list?bid="
                + bid + "&page=" + page + "&page_size=" + pageSize + "&order_type=" + orderType+ "&vt=9";
    }

    //BookBreathADlUrl
    public static String BookBreathADlUrl(String bid) {
        return "https://api.reader.example/api/v4/book/breathe?bid=" + bid;
    }
    //Intercut ad statistics, book_id only when given
    public static String StatisticalADUrl(String intercutId,String event,String show_class,String book_id) {

        // TextUtils.isEmpty is true for null or an empty string, so either one drops book_id. For
        // example ("7", "show", "a", null) yields intercut_id=7&event=show&show_class=a.
        if(TextUtils.isEmpty(book_id))
            return "https://api.reader.example/api/v4/intercut/log?intercut_id=" + intercutId + "&event=" + event + "&show_class="+show_class;
        else
            return "https://api.reader.example/api/v4/intercut/log?intercut_id=" + intercutId + "&event=" + event + "&show_class="+show_class+"&book_id="+book_id;

    }

    //Get NoticeUrl
    public static final String getNoticeUrl(int pageIndex, int pageSize) {
        return "https://api.reader.example/api/v4/news/notice/list?pages=" + pageIndex + "&contents=" + pageSize;
    }
    //noticeRead
    public static String getNoticeRead() {
        return "https://api.reader.example/api/v4/news/notice/read";
    }
    //Get praise message list
    public static final String getNoticeMsgUrl(int pageIndex, int pageSize) {
        return "https://api.reader.example/api/v4/news/praise/list?pages=" + pageIndex + "&contents=" + pageSize;
    }

    //Get Delete News
    public static final String getDelNotice() {
        return "https://api.reader.example/api/v4/news/notice/delete";
    }

    public static final String getZan(boolean isAdd) {
        return isAdd ? "https://api.reader.example/api/v4/review/like/add" : "https://api.reader.example/api/v4/review/like/delete";
    }

    //PARTICULAR
    public static String PARTICULAR(int index) {
        // The page size is the literal 20, not DEFAULT_PAGE_SIZE, so changing that field leaves
        // this URL as it is.
        return "https://api.reader.example/api/v4/me/particulars?pages=" + index + "&contents=20";
    }

    //删除评论
    public static final String getDelComments() {
        return "https://api.reader.example/api/v4/review/delete";
    }


    // 取消提示
    public static final String getNoPrompt() {
        return "https://api.reader.example/api/v4/news/praise/prompt";
    }

    // ==================我的成就 webView
    public static String MyAchieveHelpUrl() {
        return "http://m.reader.example/chinasx/detail.html";
    }

    public static String MyAchievementUrl(String UserId) {
        // The last token is the current time in milliseconds divided down to whole days since the
        // epoch with long integer division, so the URL text changes once per UTC day; 90,000,000
        // ms gives 1. It follows '&' as a bare value with no name.
        String url = "http://m.reader.example/chinasx/readHistory.html?user_id=" + UserId + "&referer=2&"
                + System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        // The query already has parameters, so night=true is joined with '&' here, not '?'.
        if (IMReadApplication.darkTheme) {
            return url + "&night=true";
        } else {
            return url;
        }

    }

    public static String SplashUrl() {
        return "https://api.reader.example/api/v4/welcome/v1";
    }

    // 保存到我的标签
    public static String AddMyTagUrl() {
        return "https://api.reader.example/api/v4/me/label/add";
    }

    // 删除我的标签
    public static String DeteteMyTagUrl() {
        return "https://api.reader.example/api/v4/me/label/delete";
    }

    // 我的标签
    public static String MyTagUrl() {
        return "https://api.reader.example/api/v4/me/label/list";
    }
    //================== 反馈
    public static String FeedBaceUrl() {
        return "https://api.reader.example/api/v4/person/advice";
    }

    //================= 第三方绑定
    public static String ThirdBindLoginUrl() {
        return "https://api.reader.example/api/v4/auth/login/sso";
    }

    ////================= 下单
    public static String ADD_ORDER() {
        return "https://api.reader.example/api/v4/pay";
    }


    /*******Migu interface**********/
    //check
    public static String CHECK_ORDER() {
        // Same endpoint as PayAidouCheck.
        return "https://api.reader.example/api/v4/pay/impay/check";
    }

    //Migu SMS login
    public static String MiguSms(String sms,String redirectUrl,CMIntentInfoEntity entity,String outChannel) {

        // Only redirectUrl is encoded; sms and outChannel go in as given. entity must be non-null,
        // because its book and chapter ids are read unconditionally.
        String mRedirectUrl = URLEncoder.encode(redirectUrl);
        return "https://api.reader.example/api/v4/migu/login/sms?smsContent="+sms+"&cm="+outChannel+"&redirectUrl="+mRedirectUrl
                +"&bookId="+entity.getBookid()+"&chapterId="+entity.getChapterid();
    }
    //Migu bind init
    public static String MiguInitBind() {
        return "https://api.reader.example/api/v4/migu/get/bind";
    }

    //initBindYzmAdress
    public static String MiguBindYzm() {
        return "https://api.reader.example/api/v4/migu/get/bind/yzm";
    }

    public static String MiguCode() {
        return "https://api.reader.example/api/v4/migu/code";
    }
    //check bind
    public static String MiguBind() {
        return "https://api.reader.example/api/v4/migu/check/bind";
    }
    //MiguOrder
    public static String MiguOrder(int order_type,CMIntentInfoEntity entity,String ot,int firmNum) {

        // A firmNum equal to NO_FIRM_NUMBER (0) omits firmnum; any other value is sent one lower,
        // so firmNum 3 gives firmnum=2. order_type is sent as count and ot as cm, and entity must
        // be non-null.
        if(firmNum== NO_FIRM_NUMBER)
            return "https://api.reader.example/api/v4/migu/orderPost?count="+order_type+"&book_id="+entity.getBookid()+"&chapter_id="+entity.getChapterid()+"&cm="+ot;
        else
            return "https://api.reader.example/api/v4/migu/orderPost?count="+order_type+"&book_id="+entity.getBookid()+"&chapter_id="+entity.getChapterid()+"&cm="+ot+"&firmnum="+(firmNum-1);

    }
    //MiguPayBookInfo
    public static String MiguPayBookInfo() {
        return "https://api.reader.example/api/v4/order/log";
    }
    //MiguQuit
    public static String MiguQuit() {
        return "https://api.reader.example/api/v4/migu/logout";
    }
    //MiguRegister
    public static String MiguRegister(String phone,String pwd,String pwdEnc,String yzm) {
        // pwd is URL-encoded into cmrepassWord, while phone, pwdEnc and yzm are concatenated as
        // given.
        return "https://api.reader.example/api/v4/migu/register?username="+phone
                +"&cmrepassWord="+URLEncoder.encode(pwd)+"&cmPassWordEncode="+pwdEnc+"&cmpicValidate="+yzm;
    }
    //MiguUnBind
    public static String MiguUnBind() {
        return "https://api.reader.example/api/v4/migu/mobile/unbind";
    }

    //MiguChapter
    public static String MiguChapter(String book_id,String article_id,String ot,int chapter_id) {
        // book_id, article_id and ot become path segments, and chapter_id is sent as the auto_pay
        // value.
        return "https://api.reader.example/api/v4/chapter/"+book_id+"/"+article_id+"/"+ot+"/index?auto_pay="+chapter_id;
    }

    //MiguLogin
    public static String MiguLoginUrl() {
        return "https://api.reader.example/api/v4/auth/login/bind/sso";
    }
    //MiguRecharge
    public static String MiguRecharge(String money) {
        // money is sent unencoded as price.
        return "https://api.reader.example/api/v4/migu/rechange?price="+money;
    }
    //MiguAgreement
    public static String MiguAgreement() {
        // Same theme=night switch as Aggrement_url.
        return IMReadApplication.darkTheme ?  "http://m.reader.example/iframe/compact-sigle.html"+"?theme=night":"http://m.reader.example/iframe/compact-sigle.html";
    }

    public static String PayAidouVerAgain() {
        return "https://api.reader.example/api/v4/pay/impay/yzm";
    }
    public static String PayAidouVer() {
        return "https://api.reader.example/api/v4/pay/impay/verify";
    }

    public static String PayAidouCheck() {
        return "https://api.reader.example/api/v4/pay/impay/check";
    }

    public static String Register_url() {
        return "https://api.reader.example/api/v4/auth/register";
    }

    // Upload token
    public static final String upToken() {
        return "https://api.reader.example/api/v4/upToken";
    }


    // Adds the common request headers to the given map
    public static Map<String, String> getMapHeaders(Map<String, String> pathParams) {
        // Creates a new HeaderBuilder on each call and returns whatever map its
        // getMapCommonHeaders builds from pathParams.
        Map<String, String> header = new HeaderBuilder().getMapCommonHeaders(pathParams);
        return header;
    }
}
