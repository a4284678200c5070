/*
 * Builds signed POST requests to one API root and passes each parsed reply to an Android Handler
 * as a Message. Each public request method fills a parameter map and picks an HTTP_FUNC id, then
 * calls setCallback. setCallback adds the user, app, time, nonce and signature fields, wraps the
 * map as JsonData and posts it with xUtils. The single shared instance holds the user id,
 * refreshed on every getInstance call, and the handler last set through getInstance(Handler), so
 * that handler must be set before a request is sent. An accepted reply arrives with what set to
 * the returned function id and obj set to the payload array; errors and empty bodies send the
 * negated request id instead.
 */
package com.nordetor.fetch.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.dialog.ToastUtil;
import json.JsonUtils;
import appglobals.UserInfo;

import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.download.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AsyncHttpPost {
    /**
     * Each id is sent as funcid and comes back as the Message.what of the reply. Ids above 100 are
     * refused while the user id is 0. A reply is accepted when its id is between the request id
     * and five above it, so renumbering an id changes which reply ids its request accepts.
     */
    public static final int HTTP_FUNC_GETHTML = 96;
    public static final int HTTP_FUNC_APPLOGIN = 97;
    public static final int HTTP_FUNC_DOWNLOADUPDATE = 99;
    public static final int HTTP_FUNC_LINE = 100;

    public static final int HTTP_FUNC_BOOKS = 102;
    public static final int HTTP_FUNC_BOOK_STATUS = 103;
    public static final int HTTP_FUNC_BOOK_TYPE = 104;
    public static final int HTTP_FUNC_BOOK_LIST = 105;
    public static final int HTTP_FUNC_BOOKDETAIL = 106;

    public static final int HTTP_FUNC_WXQUERYORDER = 107;
    public static final int HTTP_FUNC_ALIQUERYORDER = 108;
    public static final int HTTP_FUNC_WXQUERYPAY = 109;
    public static final int HTTP_FUNC_ALIQUERYPAY = 110;

    public static final int HTTP_FUNC_GETWXCODE = 112;
    public static final int HTTP_FUNC_GETALICODE = 113;
    public static final int HTTP_FUNC_COMFIRM_WXPAY = 114;
    public static final int HTTP_FUNC_COMFIRM_ALIPAY = 115;

    public static final int HTTP_FUNC_ORDERLIST = 120;
    public static final int HTTP_FUNC_APPINFO = 121;
    public static final int HTTP_FUNC_WXFINDPAY = 122;
    public static final int HTTP_FUNC_WXCODE = 123;
    public static final int HTTP_FUNC_ALIFINDAUTH = 124;
    public static final int HTTP_FUNC_ALIFINDPAY = 125;

    public static final int HTTP_FUNC_SERVICECODE = 126;

    public static final int HTTP_FUNC_DDCATALOGUE = 128;
    public static final int HTTP_FUNC_STT = 129;
    public static final int HTTP_FUNC_WORDUNIT = 130;
    public static final int HTTP_FUNC_WORDLIST = 131;
    public static final int HTTP_FUNC_WORDTASK = 132;
    public static final int HTTP_FUNC_TEXTUNIT = 133;
    public static final int HTTP_FUNC_TEXTLIST = 134;
    public static final int HTTP_FUNC_TESTUNIT = 135;
    public static final int HTTP_FUNC_TESTLIST = 136;
    public static final int HTTP_FUNC_TESTHISTORY = 137;
    public static final int HTTP_FUNC_SUBMITTEST = 138;
    public static final int HTTP_FUNC_OLDEXERLIST = 139;
    public static final int HTTP_FUNC_ADDFAVORITE = 141;
    public static final int HTTP_FUNC_ADDEXERCISE = 146;

    public static final int HTTP_FUNC_UNITWORDS_STUDIED = 149;
    public static final int HTTP_FUNC_GAMEUNIT = 153;
    public static final int HTTP_FUNC_GAMEWORDS = 154;
    public static final int HTTP_FUNC_GETQCODE = 155;
    public static final int HTTP_FUNC_PATTERNUNIT = 163;
    public static final int HTTP_FUNC_PATTERNLIST = 164;
    public static final int HTTP_FUNC_WORDEXERCISES = 170;
    public static final int HTTP_FUNC_GETWORDBYID = 169;
    public static final int HTTP_FUNC_GETURL = 171;
    public static final int HTTP_FUNC_SAVEUSERINFO = 172;
    public static final int HTTP_FUNC_GETLASTDEVICE = 173;
    /**
     * Created lazily by getInstance and then reused, so the user id and handler fields are shared
     * by every caller.
     */
    private static AsyncHttpPost instance = null;
    /**
     * Sent as appid on every request by setCallback.
     */
    public String m_packagename = "com.example.app";
    /**
     * Sent as appversion on every request by setCallback.
     */
    public String m_appversion = String.valueOf(100005);
    /**
     * Text form of the user id, rewritten on every getInstance call; setCallback parses it and
     * blocks ids above 100 while it reads 0, so it must always hold a number.
     */
    public String m_userid;
    /**
     * Read from the app.api.root system property, with a fixed default. Endpoint paths are
     * appended with plain string concatenation, so an override needs a trailing slash.
     */
    public static final String ApirootUrl = System.getProperty("app.api.root", "https://api.example/v3/");

    /**
     * Private so callers must go through getInstance, which also refreshes the user id.
     */
    private AsyncHttpPost() {}

    public static AsyncHttpPost getInstance() {
        if (instance == null) {
            instance = new AsyncHttpPost();
        }
        // A user id of zero or less counts as not yet loaded, so it is read from the kaouyu
        // preferences under UserID. If nothing is stored it stays 0, and later requests with ids
        // above 100 are refused.
        if (MyApplication.userInfo.userId <= 0) {
            MyApplication.userInfo.userId = MyApplication.getContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE).getInt("UserID",0);
        }
        // Refreshed on every call, so a change to userInfo.userId reaches the next request sent
        // through a fresh getInstance.
        instance.m_userid = String.valueOf(MyApplication.userInfo.userId);
        return instance;
    }

    /**
     * The three ids are sent as given; setCallback adds the user and signing fields.
     */
    public void Addexercise(String bookid, String unitid, String exerid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", bookid);
        map.put("unitid", unitid);
        map.put("exerid", exerid);
        setCallback(ApirootUrl + "exerdata/addexercise", map, HTTP_FUNC_ADDEXERCISE, null, "", 0);
    }

    public void GetWord_ByID(String wordid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("wordid", wordid);
        map.put("phonetic", "1");
        setCallback(ApirootUrl + "bookdata/oneword", map, HTTP_FUNC_GETWORDBYID, null, "", 0);
    }

    public void WordExercises(String wordid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("wordid", wordid);
        // type and the other fixed fields are literal strings, with the type list sent as
        // parenthesised text.
        map.put("type", "(4,8,17)");
        map.put("count", "0");
        map.put("random", "0");
        setCallback(ApirootUrl + "exerdata/wordexercises", map, HTTP_FUNC_WORDEXERCISES, null, "", 0);
    }

    /**
     * The int arguments are turned into strings because every value in the map is a string.
     */
    public void addfavorite(int bookid, String wordid, int wordtype, int unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("wordtype", String.valueOf(wordtype));
        map.put("wordid", wordid);
        map.put("unitid", String.valueOf(unitid));
        map.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "wordbook/addword", map, HTTP_FUNC_ADDFAVORITE, null, "", 0);
    }

    public void alifindpay(String uuid, String authcode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("aliuserid", uuid);
        map.put("authcode", authcode);
        map.put("deviceid", MyApplication.getDeviceCode());
        setCallback(ApirootUrl + "ALIpay/findpay", map, HTTP_FUNC_ALIFINDPAY, null, "", 0);
    }

    public void appinfo() {
        Map<String, String> map = new HashMap<String, String>();
        setCallback(ApirootUrl + "Serve/appinfo", map, HTTP_FUNC_APPINFO, null, "", 0);
    }

    /**
     * Sends the recording as a multipart file with audiotext as FileText. arg1 is 0 here, unlike
     * audioscore2.
     */
    public void audioscore(File score, String audiotext, String audioformat) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("format", audioformat);
        setCallback(ApirootUrl + "Ufiles/audioscore", map, HTTP_FUNC_STT, score, audiotext, 0);
    }

    /**
     * Same request as audioscore, but whichpattern is returned as Message.arg1 so the handler can
     * tell replies for different patterns apart.
     */
    public void audioscore2(File score, String audiotext, String audioformat, int whichpattern) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("format", audioformat);
        setCallback(ApirootUrl + "Ufiles/audioscore", map, HTTP_FUNC_STT, score, audiotext, whichpattern);
    }

    /**
     * querytype is fixed at 1 and bookname is sent as given.
     */
    public void book_list(String bookname) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookname", bookname);
        map.put("querytype", "1");
        setCallback(ApirootUrl + "bookdata/getbooklist", map, HTTP_FUNC_BOOK_LIST, null, "", 0);
    }

    public void book_type() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        setCallback(ApirootUrl + "bookdata/getbooktype", map, HTTP_FUNC_BOOK_TYPE, null, "", 0);
    }

    public void bookdetail(String bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/bookdetail", map, HTTP_FUNC_BOOKDETAIL, null, "", 0);
    }

    /**
     * Uses the same endpoint as new_aliqueryorder, but with id 115 and a trade number, so its
     * reply reaches the handler under a different what.
     */
    public void comfirm_alicodepay(int bookid, String tradeNo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "E");
        map.put("tradeno", tradeNo);
        setCallback(ApirootUrl + "ALIpay/querypay", map, HTTP_FUNC_COMFIRM_ALIPAY, null, "", 0);
    }

    /**
     * Uses the same endpoint as new_wxqueryorder, but with id 114 and a trade number.
     */
    public void comfirm_wxcodepay(int bookid, String tradeno) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "E");
        map.put("tradeno", tradeno);
        setCallback(ApirootUrl + "WXpay/querypay", map, HTTP_FUNC_COMFIRM_WXPAY, null, "", 0);
    }

    /**
     * The three completed_task methods post to the same endpoint with the same id; they differ
     * only in the score key: examplescore, readscore or writescore.
     */
    public void completed_task1(String unitid, String wordid, String excount, String examplescore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        map.put("wordid", wordid);
        map.put("excount", excount);
        map.put("examplescore", examplescore);
        setCallback(ApirootUrl + "Transform/word_task", map, HTTP_FUNC_WORDTASK, null, "", 0);
    }

    //更新单词跟读的进度
    public void completed_task2(String unitid, String wordid, String excount, String readscore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        map.put("wordid", wordid);
        map.put("excount", excount);
        map.put("readscore", readscore);
        setCallback(ApirootUrl + "Transform/word_task", map, HTTP_FUNC_WORDTASK, null, "", 0);
    }

    public void completed_task3(String unitid, String wordid, String excount, String writescore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        map.put("wordid", wordid);
        map.put("excount", excount);
        map.put("writescore", writescore);
        setCallback(ApirootUrl + "Transform/word_task", map, HTTP_FUNC_WORDTASK, null, "", 0);
    }

    /**
     * Sends only the common fields that setCallback adds.
     */
    public void findaliauth() {
        setCallback(ApirootUrl + "ALIpay/findaliauth", new HashMap<String, String>(), HTTP_FUNC_ALIFINDAUTH, null, "", 0);
    }

    public void gameunits(String bookid, int gametype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", bookid);
        map.put("gametype", String.valueOf(gametype));
        setCallback(ApirootUrl + "game/gameunit", map, HTTP_FUNC_GAMEUNIT, null, "", 0);
    }

    public void gamewords(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        setCallback(ApirootUrl + "game/gameword", map, HTTP_FUNC_GAMEWORDS, null, "", 0);
    }

    /**
     * Asks for a download address for the named file; the reply comes back under id 171.
     */
    public void getURL(String filename) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("filename", filename);
        setCallback(ApirootUrl + "Ufiles/getdownloadurl", map, HTTP_FUNC_GETURL, null, "", 0);
    }

    /**
     * Asks for 20 random exercises drawn from the listed type ids.
     */
    public void get_testlist(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        map.put("count", "20");
        map.put("typelist", "(1,2,3,4,5,6,7,9,10,11,12,13,16)");
        map.put("random", "1");
        setCallback(ApirootUrl + "exerdata/exerlist", map, HTTP_FUNC_TESTLIST, null, "", 0);
    }

    /**
     * Same as getwxcode except for the endpoint and id; the device code and system info travel
     * with the price.
     */
    public void getalicode(int bookid, String saleprice) {
        String sdkid = MyApplication.getDeviceCode();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "E");
        map.put("saleprice", saleprice);
        map.put("deviceid", sdkid);
        map.put("mobileinfo", AppUtils.getSystemInfo());
        setCallback(ApirootUrl + "ALIpay/getpaycode", map, HTTP_FUNC_GETALICODE, null, "", 0);
    }

    public void gethtml(String  htmlfile) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("filename", htmlfile);
        setCallback(ApirootUrl + "Ufiles/gethtml", map, HTTP_FUNC_GETHTML, null, "", 0);
    }

    /**
     * Passes its own handler straight to setCallback, so its reply goes there and not to the
     * shared handler.
     */
    public void getlastdevice(Handler handler,String userindex) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userindex", userindex);
        setCallback(ApirootUrl + "Serve/getlastdevice2", map, HTTP_FUNC_GETLASTDEVICE, null, "",0,handler);
    }

    public void getoldexer(String unitid, String recordid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        map.put("recordid", recordid);
        setCallback(ApirootUrl + "exerdata/getoldexer", map, HTTP_FUNC_OLDEXERLIST, null, "", 0);
    }

    public void getwxcode(int bookid, String saleprice) {
        String sdkid = MyApplication.getDeviceCode();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "E");
        map.put("saleprice", saleprice);
        map.put("deviceid", sdkid);
        map.put("mobileinfo", AppUtils.getSystemInfo());
        setCallback(ApirootUrl + "WXpay/getpaycode", map, HTTP_FUNC_GETWXCODE, null, "", 0);
    }

    /**
     * Sends only the book id to the query endpoint it shares with comfirm_alicodepay; id 108 sends
     * the reply to a different what.
     */
    public void new_aliqueryorder(int bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "ALIpay/querypay", map, HTTP_FUNC_ALIQUERYORDER, null, "", 0);
    }

    public void new_books(int bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "bookdata/bookinfo2", map, HTTP_FUNC_BOOKS, null, "", 0);
    }

    public void new_dddatas(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", unitid);
        setCallback(ApirootUrl + "Transform/dddatas", map, HTTP_FUNC_DDCATALOGUE, null, "", 0);
    }

    /**
     * Sends only the common fields; the server knows the user from userid.
     */
    public void new_myorder() {
        setCallback(ApirootUrl + "userdata/getpays", new HashMap<String, String>(), HTTP_FUNC_ORDERLIST, null, "", 0);
    }

    public void new_wxqueryorder(int bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "WXpay/querypay", map, HTTP_FUNC_WXQUERYORDER, null, "", 0);
    }

    public void patternlist(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        setCallback(ApirootUrl + "Lesson/patternlist", map, HTTP_FUNC_PATTERNLIST, null, "", 0);
    }

    public void patternunit(String bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", bookid);
        setCallback(ApirootUrl + "Lesson/patternunit", map, HTTP_FUNC_PATTERNUNIT, null, "", 0);
    }

    /**
     * Builds one parameter map and sends it to either the WXpay or the ALIpay request endpoint.
     */
    public void payorder(int paytype, String bookid, String saleprice) {
        String deviceid = MyApplication.getDeviceCode();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", bookid);
        map.put("marketid", "E");
        map.put("deviceid", deviceid);
        map.put("mobileinfo", AppUtils.getSystemInfo());
        map.put("saleprice", String.valueOf(saleprice));
        if (paytype == 0) {//0为微信支付
            setCallback(ApirootUrl + "WXpay/wxreqpay", map, HTTP_FUNC_WXQUERYPAY, null, "", 0);
        } else {
            setCallback(ApirootUrl + "ALIpay/alireqpay", map, HTTP_FUNC_ALIQUERYPAY, null, "", 0);
        }
    }

    public void qrcode() {
        Map<String, String> map = new HashMap<String, String>();
        setCallback(ApirootUrl + "WXpay/qrcode", map, HTTP_FUNC_WXCODE, null, "", 0);
    }

    /**
     * Sends openid together with the device code.
     */
    public void saveuserinfo(String openid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", openid);
        map.put("deviceid", MyApplication.getDeviceCode());
        setCallback(ApirootUrl + "Serve/saveuserinfo", map, HTTP_FUNC_SAVEUSERINFO, null, "", 0);
    }

    public void sentancelist(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        setCallback(ApirootUrl + "bookdata/sentancelist", map, HTTP_FUNC_TEXTLIST, null, "", 0);
    }

    public void service_qcode() {
        setCallback(ApirootUrl + "Ufiles/getqcode2", new HashMap<String, String>(), HTTP_FUNC_GETQCODE, null, "", 0);
    }

    /**
     * Reports the current book, data and resource versions, the SDK level and device details, plus
     * a random six-digit servcode.
     */
    public void servicecode() {
        UserInfo userInfo = MyApplication.userInfo;
        String mobileinfo = AppUtils.getSystemInfo();
        // The bounds are passed to AppUtils.randomInt, so whether 999999 can be returned depends
        // on that method.
        int servercode = AppUtils.randomInt(100000, 999999);
        String deviceid = MyApplication.getDeviceCode();
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", String.valueOf(userInfo.bookId));
        map.put("versdk", String.valueOf(Build.VERSION.SDK_INT));
        map.put("verres", String.valueOf(userInfo.resVersion));
        map.put("verdata", String.valueOf(userInfo.dataVersion));
        map.put("mobileinfo", mobileinfo);
        map.put("deviceid", deviceid);
        map.put("servcode", String.valueOf(servercode));
        map.put("innerversion", "10000500");
        setCallback(ApirootUrl + "Serve/servicecode", map, HTTP_FUNC_SERVICECODE, null, "", 0);
    }

    /**
     * jsonanswers is placed in the map as a plain string and serialized again inside JsonData.
     */
    public void submittest(String bookid, String unitid, String jsonanswers, String score, String usetime, String rightrate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookid", bookid);
        map.put("unitid", unitid);
        map.put("score", score);
        map.put("usetimes", usetime);
        map.put("rightrate", rightrate);
        map.put("answers", jsonanswers);
        setCallback(ApirootUrl + "exerdata/submitjsontest", map, HTTP_FUNC_SUBMITTEST, null, "", 0);
    }

    public void testhistory(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        setCallback(ApirootUrl + "exerdata/getexerrecord", map, HTTP_FUNC_TESTHISTORY, null, "", 0);
    }

    public void testunits(String bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", bookid);
        setCallback(ApirootUrl + "exerdata/exerunit2", map, HTTP_FUNC_TESTUNIT, null, "", 0);
    }

    public void textunits(String bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/textbookunit", map, HTTP_FUNC_TEXTUNIT, null, "", 0);
    }

    /**
     * Login uses id 97, which is not above 100, so it is still sent while the user id is 0.
     */
    public void transform_login(String userindex) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobileinfo", AppUtils.getSystemInfo());
        map.put("marketid", "E");
        map.put("userindex", userindex);
        map.put("advs", "1");
        map.put("innerversion", "10000500");
        setCallback(ApirootUrl + "Serve/userlogin3", map, HTTP_FUNC_APPLOGIN, null, "", 0);
    }

    public void unitwordstudied(String unitid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        setCallback(ApirootUrl + "bookdata/wordstudied", map, HTTP_FUNC_UNITWORDS_STUDIED, null, "", 0);
    }

    /**
     * When exercise is 0 or less, only unitid is sent; otherwise four exercise fields are added.
     */
    public void wordlist(String unitid, int exercise) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitid", unitid);
        if (exercise > 0) {
            map.put("exercise", String.valueOf(exercise));
            map.put("type", "(1,2,3,4,5,6)");
            map.put("count", "2");
            map.put("random", "1");
        }
        setCallback(ApirootUrl + "bookdata/wordlist3", map, HTTP_FUNC_WORDLIST, null, "", 0);
    }

    public void wordunits(String bookid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("marketid", "E");
        map.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/wordunit2", map, HTTP_FUNC_WORDUNIT, null, "", 0);
    }

    public void wxfindpay(String wxcode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", wxcode);
        map.put("deviceid", MyApplication.getDeviceCode());
        setCallback(ApirootUrl + "WXpay/findpay", map, HTTP_FUNC_WXFINDPAY, null, "", 0);
    }

    /**
     * Default receiver for replies, set by getInstance(Handler). A request sent while it is null
     * gets no Message back.
     */
    private Handler handler;

    /**
     * Calls getInstance first so the user id is refreshed, then replaces the shared handler for
     * every later request that has no handler of its own.
     */
    public static AsyncHttpPost getInstance(Handler handler) {
        instance = getInstance();
        instance.handler = handler;
        return instance;
    }

    /**
     * Reads this.handler at send time, so a handler set later does not redirect a request already
     * in flight.
     */
    private void setCallback(String url, Map<String, String> map, int funcid, File file, String fileText, int arg1) {
        this.setCallback(url, map, funcid, file, fileText, arg1, this.handler);
    }

    /**
     * Changes the caller's map in place: the common fields overwrite any keys with the same name,
     * and the map is serialized only after it has been signed.
     */
    private void setCallback(String url, Map<String, String> map, final int funcid, final File file, String fileText, final int arg1,
                             final Handler thishandler) {
        String signal = null;
        // Ids of 100 or below, such as 97 for login, pass even when the user id is 0. A higher id
        // is blocked with a toast that shows the user id and funcid, and the handler gets nothing.
        if ((funcid > 100) && (Integer.parseInt(this.m_userid) == 0)) {
            ToastUtil.showToast("用户信息无效，请退出App后重试。" + m_userid + ":" + funcid);
        }else{
        map.put("userid", this.m_userid);
        map.put("appid", this.m_packagename);
        map.put("appversion", this.m_appversion);
        map.put("api", "3");
        // Unix time in seconds, cast to int.
        map.put("time", String.valueOf((int)(System.currentTimeMillis()/1000)));
        map.put("funcid", String.valueOf(funcid));
        // The eight-character nonce is final so that onSuccess can check the reply echoes it.
        final String nonce = AppUtils.randomAlphaNumeric(8);
        map.put("nonce", nonce);
        try {
            // Signs the map before signal is added, so the signature never covers itself. If
            // signing throws, signal is an empty string and the request is still sent.
            signal = AppUtils.buildSignedQuery(map,0);
        } catch (Exception e) {
            e.printStackTrace();
            signal = "";
        }

        RequestParams params = new RequestParams();
        // For audio uploads the body becomes multipart, with the file under AudioScore and the
        // text under FileText next to JsonData.
        if (file != null) {
            params.setMultipart(true);
            params.addBodyParameter("AudioScore", file);
            params.addBodyParameter("FileText", fileText);
        }

        map.put("signal", signal);
        // The whole map, signal included, is sent as one JSON string in the JsonData field.
        params.addBodyParameter("JsonData", JsonUtils.toJson(map));
        params.setUri(url);
        // Read and connect timeouts are both 30000 ms, that is 30 seconds.
        params.setReadTimeout(30000);
        params.setConnectTimeout(30000);
        x.http().post(params, new Callback.CacheCallback<String>() {
            private boolean hasError = false;
            private String result = null;

            // Returning false means no cached value is taken as the result.
            public boolean onCache(String result) {
                return false;
            }

            // A cancelled request only shows a toast; the handler gets no Message.
            public void onCancelled(Callback.CancelledException e) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            public void onError(Throwable e, boolean isOnCallback) {
                // hasError is only set and never read here. Errors toast, and the handler gets the
                // negated request id, as for an empty body.
                this.hasError = true;
                Toast.makeText(x.app(), e.getMessage(), Toast.LENGTH_LONG).show();
                if (thishandler != null) {
                    Message msg = thishandler.obtainMessage(-funcid, "");
                    msg.arg1 = arg1;
                    thishandler.sendMessage(msg);
                }
                if (e instanceof HttpException) {
                    ;
                }

            }

            public void onFinished() {
            }

            // Expects a JSON array in the order code, message, function id, nonce, payload.
            public void onSuccess(String result) {
                JSONArray reply = null;
                if (!TextUtils.isEmpty(result)) {
                    this.result = result;

                    try {
                        reply = new JSONArray(result);
                    } catch (JSONException e) {
                        // A body that is not a JSON array only shows a parse-error toast and
                        // returns, so the handler is not notified.
                        Toast.makeText(x.app(), "解析数据错误。", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }

                    // A missing code reads as -1. Any nonzero code shows the server message as a
                    // toast and sends no Message.
                    int code = reply.optInt(0, -1);
                    String message = reply.optString(1, "");
                    if (code != 0) {
                        Toast.makeText(x.app(), message, Toast.LENGTH_LONG).show();
                    } else {
                        int resultFuncid = reply.optInt(2, 0);
                        String rnonce = reply.optString(3, "");
                        // the reply must belong to this request: matching function id range and echoed nonce
                        if (resultFuncid >= funcid && resultFuncid <= funcid + 5 && rnonce.equals(nonce)) {
                            if (thishandler != null) {
                                // what is the reply's own id, which may be higher than the request
                                // id, so handlers must match on the returned value.
                                Message msg = thishandler.obtainMessage(resultFuncid, "");   // create message
                                // obj is the array at index 4, or null when that element is
                                // missing or is not an array.
                                msg.obj = reply.optJSONArray(4);
                                // Returns the caller's value, such as whichpattern from
                                // audioscore2.
                                msg.arg1 = arg1;
                                thishandler.sendMessage(msg);
                            }} else {
                                Toast.makeText(x.app(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (thishandler != null) {
                        // An empty body sends the negated id, for example -131. Unlike the error
                        // path, it does not set arg1.
                        Message msg = thishandler.obtainMessage(-funcid, "");   // create message
                        thishandler.sendMessage(msg);
                    }
                }
            }
        });}
    }
}
