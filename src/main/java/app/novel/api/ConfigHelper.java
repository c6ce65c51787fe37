/*
 * Parses server JSON into process-wide configuration: a FreeNovelConfigData holding ad positions,
 * banner ratios, reading timers and home-page block layout, plus a filtered, sorted list of focus
 * images. Both parse methods and getConfig take the ConfigHelper class lock. getConfig only
 * returns the shared reference, and parseConfig later mutates that object in place, so anyone
 * holding it sees each new parse. Missing keys fall back to defaults. Each list in the config is
 * cleared and refilled, so a parse replaces the earlier contents instead of adding to them.
 */
package app.novel.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.FocusImageData;

import app.prefs.PrefsHelper;

import app.novel.model.FreeNovelConfigData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConfigHelper {
    /**
     * One instance for the life of the process: parseConfig writes into it through setters rather
     * than replacing it, and this public field can also be read without taking the lock.
     */
    public static volatile FreeNovelConfigData config = new FreeNovelConfigData();
    
    /**
     * Refilled in place by parseFocusImages. It holds only entries whose getT() is 1 or 2, in
     * ascending getS() order.
     */
    public static volatile List<FocusImageData> focusImages = new ArrayList<>();

    /**
     * The lock only covers fetching the reference; the returned object is the same one parseConfig
     * keeps modifying.
     */
    public static FreeNovelConfigData getConfig() {
        synchronized (ConfigHelper.class) {
            return config;
        }
    }

    /**
     * Static synchronized, so it shares the class lock with getConfig and parseConfig. It expects
     * {"data":{"focus":[...]}}; an empty or null string returns at once and keeps the current
     * list.
     */
    public static synchronized void parseFocusImages(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // getJSONArray throws JSONException when focus is absent. A missing data object leads
            // to a NullPointerException, which the generic catch below logs. In both cases the
            // existing list is left untouched.
            JSONArray jsonArray = new JSONObject(json).optJSONObject("data").getJSONArray("focus");
            List<FocusImageData> datas = new ArrayList<>();
            Gson gson = new Gson();
            DebugLogUtil.debug("devtag", "focus" + jsonArray.toString());
            // Gson builds the list straight from the array text through a TypeToken, replacing the
            // empty list created above.
            datas = gson.fromJson(jsonArray.toString(), new TypeToken<Collection<FocusImageData>>() {
            }.getType());
            DebugLogUtil.debug("devtag", "focus`111" + jsonArray.length());
            // Sorts ascending by getS(). Integer.compare avoids the overflow that subtracting
            // large values could cause.
            Collections.sort(datas, new Comparator<FocusImageData>() {
                @Override
                public int compare(FocusImageData o1, FocusImageData o2) {
                    return Integer.compare(o1.getS(), o2.getS());
                }
            });

            // The list is cleared only after parsing and sorting have succeeded, so a failure
            // above keeps the previous images.
            focusImages.clear();
            for (FocusImageData data : datas) {
                DebugLogUtil.debug("devtag", data.toString());
                // Entries with any other getT() value are dropped; for example, of t values 1, 3,
                // 2 only the first and third remain.
                if (data.getT() == 1 || data.getT() == 2) {
                    focusImages.add(data);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLogUtil.error("JJConfigDataHelper", e.getMessage());
        } catch (Exception e) {
            DebugLogUtil.error("JJConfigDataHelper", e.getMessage());
        }
    }

    /**
     * Expects {"data":{"config":{...}}}. The class lock is held for the whole parse, so a
     * concurrent parseFocusImages or getConfig waits until every field is written. A string that
     * is not valid JSON throws in the JSONObject constructor before any field changes, leaving the
     * old config in place.
     */
    public static void parseConfig(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        synchronized (ConfigHelper.class) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject root = jsonObject.optJSONObject("data");
                JSONObject j = root.optJSONObject("config");
                // Each scalar has a default that is used when the key is missing or not
                // convertible: dhp falls back to 1, and both banner ratios fall back to "600:90".
                int defaultPage = j.optInt("dhp", 1);
                String recommendBannerRatio = j.optString("ra", "600:90");
                String bookcityBannerRatio = j.optString("ba", "600:90");
                JSONArray rbArray = j.optJSONArray("rb");
                JSONArray bbArray = j.optJSONArray("bb");
                JSONArray feedAdPositions = j.optJSONArray("fap");
                JSONArray recommendBannerAdPositions = j.optJSONArray("hap");
                JSONArray bookshelfAdPositions = j.optJSONArray("biap");
                JSONArray bookcityAdPositions = j.optJSONArray("rhiap");
                JSONArray searchPositions = j.optJSONArray("sap");

                JSONObject jx = j.optJSONObject("common");

                // The common block is optional. When it is absent, the seven fields set inside it
                // keep their values from the previous parse.
                if (jx != null) {
                    int cumulativeReading = jx.optInt("cumulative_reading", 0);
                    int readingTime = jx.optInt("reading_time", 0);
                    int readForFree = jx.optInt("read_for_free", 0);
                    int freeAdTime = jx.optInt("free_ad_time", 0);
                    String masksAd = jx.optString("masks_ad", "");
                    String homeAd = jx.optString("home_ad", "");
                    String freeAd = jx.optString("free_ad", "");
                    config.setReadingDayLimit(cumulativeReading);
                    config.setReadingTimeLimit(readingTime);
                    config.setReadingStatsInterval(readForFree);
                    config.setReadingDialogInterval(freeAdTime);
                    config.setBannerAdId(freeAd);
                    config.setChannelName(masksAd);
                    config.setBookcityAdId(homeAd);
                }
                int bookShelfDataCout = j.optInt("cc", 3);
                int bookShelfRotation = j.optInt("cf", 3000);
                int lbs = j.optInt("lbs", 1);
                int auditState = j.optInt("ams", 1);

                int rai = j.optInt("ras", 0);
                int raft = j.optInt("raft", 600_000);
                int rcait = j.optInt("rait", 900_000);

                int rtas = j.optInt("rtas", 0);
                int rtafst = j.optInt("rtafst", 60_000);
                int rtasi = j.optInt("rtasi", 60_000);
                int rtasd = j.optInt("rtasd", 180_000);
                int rtawr = j.optInt("rtawr", 95);

                String bdaid = j.optString("bdaid", "");
                String cn = j.optString("cn", "");
                // These three values go to preferences rather than to the config object. -1 is
                // stored when a key is missing, which is distinct from an explicit 0.
                PrefsHelper.putInt("show_home_ad_interval", j.optInt("hpiamsi", -1));
                PrefsHelper.putInt("show_read_splash_interval", j.optInt("rcsamsi", -1));
                PrefsHelper.putInt("read_page_splash_ad_type", j.optInt("rst", -1));
                config.setDefaultPage(defaultPage);
                config.setReadingInterAdShow(rai);
                config.setReadingFirstAlertShowTime(raft);
                config.setReadingIntervalAlertShowTime(rcait);
                config.setBmobAppsid(bdaid);
                config.setChannelId(cn);
                config.setAuditState(auditState);

                config.setReadingTopAdSwitch(rtas);
                config.setReadingTopAdFirstShowTime(rtafst);
                config.setReadingTopAdShowInterval(rtasi);
                config.setReadingTopAdShowDuration(rtasd);
                config.setReadingTopAdWidthRatio(rtawr);


                // Ratio strings are width:height and are stored as height divided by width;
                // "600:90" gives 90/600 = 0.15. Fewer than two parts, a non-numeric part or a
                // negative width leaves the previous ratio unchanged.
                String[] results = recommendBannerRatio.split(":");
                try {
                    if (results.length >= 2) {
                        int w = Integer.parseInt(results[0]);
                        int h = Integer.parseInt(results[1]);
                        if (w >= 0) {
                            config.setRecommendBannerRatio((float) h / w);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }

                results = bookcityBannerRatio.split(":");
                try {
                    if (results.length >= 2) {
                        int w = Integer.parseInt(results[0]);
                        int h = Integer.parseInt(results[1]);
                        if (w >= 0) {
                            config.setBookcityBannerRatio((float) h / w);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }

                // Each position list is cleared even when its array is missing, so an absent key
                // yields an empty list. optInt(i) turns a non-numeric entry into 0.
                int feedAdCount = feedAdPositions != null ? feedAdPositions.length() : 0;
                config.getRecommendFeedAdPosition().clear();
                for (int i = 0; i < feedAdCount; i++) {
                    DebugLogUtil.info("devtag", "feed_ad_position.." + feedAdPositions.optInt(i));
                    config.getRecommendFeedAdPosition().add(feedAdPositions.optInt(i));
                }
                int bookshelfAdCount = bookshelfAdPositions != null ? bookshelfAdPositions.length() : 0;
                config.getTopBannerAdPositions().clear();
                for (int i = 0; i < bookshelfAdCount; i++) {
                    DebugLogUtil.info("devtag", "bookshelf_ad_position.." + bookshelfAdPositions.optInt(i));
                    config.getTopBannerAdPositions().add(bookshelfAdPositions.optInt(i));
                }
                int history_ad_position = bookcityAdPositions != null ? bookcityAdPositions.length() : 0;
                config.getBookcityAdPositions().clear();
                for (int i = 0; i < history_ad_position; i++) {
                    DebugLogUtil.info("devtag", "history_ad_position.." + bookcityAdPositions.optInt(i));
                    config.getBookcityAdPositions().add(bookcityAdPositions.optInt(i));
                }
                int rpfap = recommendBannerAdPositions != null ? recommendBannerAdPositions.length() : 0;
                config.getRecommendPointFeedAdPosition().clear();
                for (int i = 0; i < rpfap; i++) {
                    DebugLogUtil.info("devtag", "getRecommend_point_feed_ad_position.." + recommendBannerAdPositions.optInt(i));
                    config.getRecommendPointFeedAdPosition().add(recommendBannerAdPositions.optInt(i));
                }

                int sfap = searchPositions != null ? searchPositions.length() : 0;
                config.getSearchFeedAdPosition().clear();
                for (int i = 0; i < sfap; i++) {
                    DebugLogUtil.info("devtag", "search_feed_ad_position.." + searchPositions.optInt(i));
                    config.getSearchFeedAdPosition().add(searchPositions.optInt(i));
                }
                DebugLogUtil.info("devtag", "feed_ad_position.." + config.getRecommendFeedAdPosition().size());
                // rb entries describe recommend blocks in array order. i sets visibility (default
                // 0), s the enabled state (default 1), ad a position (default 0), and ar a ratio
                // parsed like the banner ratios. An unparsable ar leaves the ratio the new
                // BlockState starts with.
                config.getRecommendBlockStates().clear();
                int rbLength = rbArray != null ? rbArray.length() : 0;
                for (int i = 0; i < rbLength; i++) {
                    JSONObject item = rbArray.optJSONObject(i);
                    int visible = item.optInt("i", 0);
                    int state = item.optInt("s", 1);
                    int position = item.optInt("ad", 0);
                    String ar = item.optString("ar", "600:90");
                    FreeNovelConfigData.BlockState blockState = new FreeNovelConfigData.BlockState();
                    blockState.setVisible(visible);
                    blockState.setEnabled(state);
                    blockState.setPosition(position);
                    results = ar.split(":");
                    try {
                        if (results.length >= 2) {
                            int w = Integer.parseInt(results[0]);
                            int h = Integer.parseInt(results[1]);
                            if (w >= 0) {
                                blockState.setRatio((float) h / w);
                            }
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    config.getRecommendBlockStates().add(blockState);
                }
                // bb entries carry only visibility and enabled state; position and ratio stay at
                // the values a new BlockState starts with.
                config.getBookBlockStates().clear();
                int bbLength = bbArray != null ? bbArray.length() : 0;
                for (int i = 0; i < bbLength; i++) {
                    JSONObject item = bbArray.optJSONObject(i);
                    int visible = item.optInt("i", 0);
                    int state = item.optInt("s", 1);
                    FreeNovelConfigData.BlockState blockState = new FreeNovelConfigData.BlockState();
                    blockState.setVisible(visible);
                    blockState.setEnabled(state);
                    config.getBookBlockStates().add(blockState);
                }
                config.setTopBannerDataCount(bookShelfDataCout);
                config.setTopBannerRotation(bookShelfRotation);
                config.setShowXimalayaEntry(lbs);

                // bd blocks are collected into a local list and swapped in at the end, so the
                // shared list is only cleared once every entry has been built.
                JSONArray rbAllArray = j.optJSONArray("bd");
                List<FreeNovelConfigData.RecommendBlockData> rbList = new ArrayList<>();
                if (rbAllArray != null) {
                    for (int i = 0; i < rbAllArray.length(); i++) {
                        JSONObject item = rbAllArray.optJSONObject(i);
                        FreeNovelConfigData.RecommendBlockData recommendBlockData = new FreeNovelConfigData.RecommendBlockData();
                        // Per-block defaults: s 1, vt 1, sl 2, bat 2, t "全部", and empty strings
                        // for baid and maid.
                        int sort = item.optInt("s", 1);
                        String category = item.optString("c", "");
                        int vt = item.optInt("vt", 1);
                        int sl = item.optInt("sl", 2);
                        String baid = item.optString("baid", "");
                        String t = item.optString("t", "全部");
                        int bat = item.optInt("bat", 2);
                        String maid = item.optString("maid", "");
                        JSONArray map = item.optJSONArray("map");
                        recommendBlockData.setExtraAdId(item.optString("i"));
                        recommendBlockData.setSort(sort);
                        recommendBlockData.setCategory(category);
                        recommendBlockData.setContentViewType(vt);
                        recommendBlockData.setShowLines(sl);
                        recommendBlockData.setBlockAdId(baid);
                        recommendBlockData.setBlockAdType(bat);
                        recommendBlockData.setMiddleAdId(maid);
                        recommendBlockData.setTitle(t);
                        int mapLength = map != null ? map.length() : 0;
                        // map lists the middle ad positions, appended in array order, with 0 for
                        // any non-numeric entry.
                        for (int j1 = 0; j1 < mapLength; j1++) {
                            DebugLogUtil.info("JJConfigDataHelper", "Middle_ad_position().." + map.optInt(j1));
                            recommendBlockData.getMiddleAdPositions().add(map.optInt(j1));
                        }
                        DebugLogUtil.debug("JJConfigDataHelper", "recommendBlockData" + recommendBlockData);

                        rbList.add(recommendBlockData);
                    }
                }
                config.getRecommendBlockDataList().clear();
                config.getRecommendBlockDataList().addAll(rbList);

            } catch (JSONException e) {
                // A JSONException stops the parse; setters already called before the failure keep
                // their new values.
                e.printStackTrace();
                DebugLogUtil.error("JJConfigDataHelper", e.getMessage());
            }
        }
    }


}
