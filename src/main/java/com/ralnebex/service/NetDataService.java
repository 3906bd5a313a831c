/*
 * Downloads JSON config files from a base address and stores their contents in ACache and in the
 * database through ProblemService. The base address is the cached CACHE_KEY_APP_CFG_URL when
 * non-empty, else DEFAULT_CFG_URL, and is read once in the constructor. Every fetch goes through
 * getNetFile, whose callback runs only on success, so a failed download leaves the stored values
 * as they were. getAppCfgFromNetFile calls getMessageFromNetFile after its own parse, whether that
 * parse succeeded or not.
 */
package com.ralnebex.service;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ralnebex.AppInitCfg;
import com.ralnebex.db.ACache;
import com.ralnebex.db.ProblemService;
import com.ralnebex.model.AppUrlInfo;
import com.ralnebex.model.Message_NetInfo;
import com.ralnebex.tool.DateUtils;
import com.ralnebex.tool.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Fetches the app's net config files (plain JSON) from the base address in the cache key
 * CACHE_KEY_APP_CFG_URL and stores them in the cache and the database.
 */
public class NetDataService {

    /**
     * Used when the cache holds no base address; file names are appended directly, so the address
     * must end with a slash.
     */
    public static final String DEFAULT_CFG_URL = "https://config.example/appcfg/";

    /** Names in appcfg.json and the cache keys they are stored under. */
    private static final String[][] CFG_CACHE_KEYS = {
            {"exam_date", "CACHE_KEY_RUANKAO_TIME"},
            {"exam_date_next", "CACHE_KEY_RUANKAO_TIME_NEXT"},
            {"qq_group_num", "CACHE_KEY_QQ_GROUP_NUM"},
            {"qq_group_key", "CACHE_KEY_QQ_GROUP_JOIN_KEY"},
            {"famous_hall_url", "CACHE_KEY_FAMOUS_HALL_URL"},
            {"prev_exam_rpt", "CACHE_KEY_PREV_EXAM_RPT"}};

    private final Context mContext;
    private final ACache mCache;
    /**
     * Fixed at construction; a new address put in the cache is only used by instances made
     * afterwards.
     */
    private final String mBaseUrl;

    public NetDataService(Context context) {
        mContext = context;
        mCache = ACache.get(context.getApplicationContext());
        String baseUrl = mCache.getAsString("CACHE_KEY_APP_CFG_URL");
        mBaseUrl = StringUtil.isNotEmpty(baseUrl) ? baseUrl : DEFAULT_CFG_URL;
    }

    /**
     * Passes the body on only when Ion finished with no exception and a non-null body, and always
     * with a null exception; on failure the callback is never called.
     */
    private void getNetFile(String fileName, final FutureCallback<String> callback) {
        Ion.with(mContext).load(mBaseUrl + fileName).asString(StandardCharsets.UTF_8).setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                if (e == null && result != null) {
                    callback.onCompleted(null, result);
                }
            }
        });
    }

    /** appcfg.json: the cached values and this app's row; the day is marked, then the messages follow. */
    public void getAppCfgFromNetFile() {
        getNetFile("appcfg.json", new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // result cannot be null here; a body that is not a JSON object throws
                // JSONException and skips every step up to the catch.
                try {
                    JSONObject cfg = new JSONObject(result);
                    // Copies each listed key that is present; a missing key keeps its earlier
                    // cached value. A file holding only exam_date updates CACHE_KEY_RUANKAO_TIME
                    // and leaves the other five keys untouched.
                    for (String[] cfgKey : CFG_CACHE_KEYS) {
                        if (cfg.has(cfgKey[0])) {
                            mCache.put(cfgKey[1], cfg.getString(cfgKey[0]));
                        }
                    }
                    // Throws when app is missing, so the cache values above stay written but the
                    // database row and the day mark are not.
                    JSONObject app = cfg.getJSONObject("app");
                    AppUrlInfo appUrlInfo = new AppUrlInfo();
                    // optInt gives 0 for a missing number and the string fields default to null,
                    // so absent keys reach saveAppUrlInfo as 0 or null.
                    appUrlInfo.setVerCode(app.optInt("verCode"));
                    appUrlInfo.setVerCode_ForceCode(app.optInt("verCode_force"));
                    appUrlInfo.setVersion_update_sth(app.optString("version_update_sth", null));
                    appUrlInfo.setVerDB_NewCode(app.optInt("verDB_newCode"));
                    appUrlInfo.setVerDB_DownloadUrl(app.optString("verDB_url", null));
                    appUrlInfo.setClassic_sel_date(app.optString("classic_sel_date", null));
                    appUrlInfo.setClassic_sel_name(app.optString("classic_sel_name", null));
                    ProblemService.createSingleDB(mContext).saveAppUrlInfo(AppInitCfg.getAppPackName(), appUrlInfo,
                            app.optInt("show_flag"));
                    // Written only after the row is saved, so a failed parse leaves the previous
                    // day in place.
                    mCache.put("DOWN_APP_CFG_INFO_DAY_KEY", DateUtils.getCurrentDayStr());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Outside the try, so messages are still fetched when the config parse failed.
                getMessageFromNetFile();
            }
        });
    }

    /** message.json: {"msg": [{msg_id, msg_type, title, info, img_url, end_date}]}. */
    public void getMessageFromNetFile() {
        getNetFile("message.json", new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                try {
                    // A missing msg array throws at once, and nothing is saved.
                    JSONArray messages = new JSONObject(result).getJSONArray("msg");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject msg = messages.getJSONObject(i);
                        Message_NetInfo netMsgInfo = new Message_NetInfo();
                        // getInt makes msg_id required. A message without it ends the loop: the
                        // messages before it are already saved, the ones after it are not.
                        netMsgInfo.setMsg_id(msg.getInt("msg_id"));
                        netMsgInfo.setMsg_type(msg.optInt("msg_type"));
                        netMsgInfo.setMsg_Title(msg.optString("title"));
                        netMsgInfo.setMsg_Info(msg.optString("info"));
                        // img_url defaults to null; the other optional fields default to empty
                        // text or 0.
                        netMsgInfo.setImg_url(msg.optString("img_url", null));
                        netMsgInfo.setEnd_date(msg.optString("end_date"));
                        ProblemService.createSingleDB(mContext).saveNetMessage(netMsgInfo);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /** sharelist.json, kept as it comes for the share screen. */
    public void getAllAppShareListFromNetFile() {
        getNetFile("sharelist.json", new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // Stored unparsed: any successful body, even one that is not valid JSON, replaces
                // the previous list.
                mCache.put("CACHE_KEY_APP_SHARE_LIST", result);
            }
        });
    }
}
