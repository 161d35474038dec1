/*
 * Describes a JSON-loaded entry with an id, titles, a tag, a size, an invitation link and a period
 * counted in days, carried between components through Parceler. Subscription extends it and uses
 * period and size in its own day counts.
 */
package org.bridedor.everystudent.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Special {
    /**
     * The value is 86,400,000, which fits in an int, so the int product assigned here does not
     * overflow.
     */
    private static final long MILLIS_IN_DAY = 1000 * 60 * 60 * 24;

    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @SerializedName("article_title")
    String articleTitle;

    @SerializedName("tag")
    String tag;

    @SerializedName("size")
    int size;

    @SerializedName("invitation")
    String invitationLink;

    @SerializedName("period")
    int period;

    public Special() {
        // Empty public constructor
    }

    /**
     * Copies every field through the getters, and a null argument throws NullPointerException.
     */
    public Special(Special special) {
        this.id = special.getId();
        this.title = special.getTitle();
        this.articleTitle = special.getArticleTitle();
        this.tag = special.getTag();
        this.size = special.getSize();
        this.invitationLink = special.getInvitationLink();
        this.period = special.getPeriod();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getTag() {
        return tag;
    }

    public int getSize() {
        return size;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public int getPeriod() {
        return period;
    }

    public long getPeriodInMillis() {
        // The long constant widens period before the multiply, so a period of 7 gives 604,800,000
        // without int overflow.
        return period * MILLIS_IN_DAY;
    }

}
