/*
 * Loads the bundled content index from the EveryStudentContentLinks.json asset into a list of
 * article groups and a list of specials, and answers lookups over them for the views. init must
 * run with a Context before getInstance returns anything but null, and each init call builds a new
 * instance that replaces the previous one. Every lookup is a linear scan that returns the first
 * match in list order, or null when the key is null, empty or unmatched.
 */
package org.bridedor.everystudent.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.ArticleGroup;
import org.bridedor.everystudent.model.Special;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleHelper {

    private static ArticleHelper instance;

    /**
     * Both lists start empty, so the getters and lookups see empty data instead of null if parsing
     * throws before the assignments below.
     */
    private ArrayList<ArticleGroup> articleGroups = new ArrayList<>();
    private ArrayList<Special> specials = new ArrayList<>();

    private ArticleHelper(Context context) {
        try {
            JSONObject object = new JSONObject(JSONUtils.loadJSONFromAsset(context, "EveryStudentContentLinks.json"));

            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic element type, so Gson builds ArticleGroup
            // objects from the "main" array instead of plain maps.
            articleGroups = gson.fromJson(object.getJSONArray("main").toString(), new TypeToken<ArrayList<ArticleGroup>>() {
            }.getType());
            specials = gson.fromJson(object.getJSONArray("specials").toString(), new TypeToken<ArrayList<Special>>() {
            }.getType());
        } catch (JSONException e) {
            // A JSONException is only logged, and the instance still keeps whatever was assigned
            // before the failure. For example, a missing "specials" array leaves specials empty
            // while the groups are filled.
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        instance = new ArticleHelper(context);
    }

    public static ArticleHelper getInstance() {
        return instance;
    }

    public ArrayList<ArticleGroup> getArticleGroups() {
        return articleGroups;
    }

    public ArrayList<Special> getSpecials() {
        return specials;
    }

    public Article findArticleByTitle(String title) {
        if (title != null && !title.isEmpty()) {
            for (ArticleGroup group : articleGroups) {
                for (Article article : group.getArticles()) {
                    if (article.getTitle().equals(title)) {
                        return article;
                    }
                }
            }
        }
        return null;
    }

    public Article findArticleByHTML(String html) {
        if (html != null && !html.isEmpty()) {
            for (ArticleGroup group : articleGroups) {
                for (Article article : group.getArticles()) {
                    // This is a suffix match: html "intro.html" matches a link ending in
                    // ".../intro.html", checked group by group in order.
                    if (article.getLink().endsWith(html)) {
                        return article;
                    }
                }
            }
        }
        return null;
    }

    public Special findSpecialByTitle(String title) {
        if (title != null && !title.isEmpty()) {
            for (Special special : specials) {
                if (special.getTitle().equals(title)) {
                    return special;
                }
            }
        }
        return null;
    }

    public Special findSpecialByLink(String link) {
        if (link != null && !link.isEmpty()) {
            for (Special special : specials) {
                if (special.getInvitationLink().equals(link)) {
                    return special;
                }
            }
        }
        return null;
    }
}
