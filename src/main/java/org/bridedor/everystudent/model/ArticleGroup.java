/*
 * Groups articles under a title, filled from JSON by Gson and marked for Parceler.
 */
package org.bridedor.everystudent.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ArticleGroup {
    @SerializedName("title")
    String title;

    @SerializedName("articles")
    ArrayList<Article> articles = new ArrayList<Article>();

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so changes made by callers alter the group.
     */
    public ArrayList<Article> getArticles() {
        return articles;
    }
}
