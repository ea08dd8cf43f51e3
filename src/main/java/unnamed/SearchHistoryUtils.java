package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.bean.SearchHistoryBean;

/**
 * The searched keywords, kept in SpHelper under "search_history" as a JSON array of strings,
 * newest first and without duplicates. A blank keyword is not kept.
 */
public class SearchHistoryUtils {

    private static final String KEY = "search_history";

    public static List<SearchHistoryBean> getSearchHistory() {
        List<SearchHistoryBean> list = new ArrayList<>();
        for (String keyword : readKeywords()) {
            list.add(new SearchHistoryBean(keyword));
        }
        return list;
    }

    /**
     * Puts the keyword at the front; an earlier entry of the same keyword is removed.
     */
    public static void saveSearchKeyword(String keyword) {
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        List<String> keywords = readKeywords();
        keywords.remove(keyword);
        keywords.add(0, keyword);
        SpHelper.getInstance().putString(KEY, new JSONArray(keywords).toString());
    }

    public static void clearSearchHistory() {
        SpHelper.getInstance().putString(KEY, "[]");
    }

    private static List<String> readKeywords() {
        List<String> keywords = new ArrayList<>();
        String json = SpHelper.getInstance().getString(KEY, "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                keywords.add(array.getString(i));
            }
        } catch (JSONException e) {
            AppLogger.error("search history unreadable: " + e.getMessage());
        }
        return keywords;
    }
}
