/*
 * Holds one entry read from JSON through Gson's SerializedName keys and marked for Parceler. The
 * fields are package-private, so the Parcel wrapper in the same package sets them directly.
 */
package org.bridedor.everystudent.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Article {
    @SerializedName("title")
    String title;

    @SerializedName("link")
    String link;

    @SerializedName("share")
    String share;

    @SerializedName("special")
    boolean isSpecial;

    @SerializedName("divider")
    boolean isDivider;

    @SerializedName("hidden")
    boolean hidden;

    public Article() {
        // Empty public constructor
    }

    /**
     * Leaves isDivider and hidden at false, so an entry built here is neither a divider nor
     * hidden.
     */
    public Article(String title, String link, String share, boolean isSpecial) {
        this.title = title;
        this.link = link;
        this.share = share;
        this.isSpecial = isSpecial;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getShare() {
        return share;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public boolean isHidden() {
        return hidden;
    }
}
