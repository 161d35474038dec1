/*
 * Wraps an Article so it can travel in an Android Parcel. writeToParcel puts a null marker and
 * then each field. The Parcel constructor, reached through CREATOR, reads them back in the same
 * order. getParcel hands the rebuilt Article to the receiving side.
 */
package org.bridedor.everystudent.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Article$$Parcelable implements Parcelable, ParcelWrapper<Article> {
    private Article parcelledArticle;

    public Article$$Parcelable(Parcel parcel) {
        // A leading -1 means the sender wrapped null. Any other value is followed by the six
        // Article fields.
        parcelledArticle = parcel.readInt() == -1 ? null : readArticle(parcel);
    }

    public Article$$Parcelable(Article article) {
        parcelledArticle = article;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcelledArticle == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeArticle(parcelledArticle, parcel, flags);
        }
    }

    private Article readArticle(Parcel parcel) {
        Article article = new Article();
        // Booleans travel as ints, so only 1 reads as true. This order must mirror writeArticle
        // exactly, or every later field is read from the wrong slot.
        article.isDivider = parcel.readInt() == 1;
        article.hidden = parcel.readInt() == 1;
        article.isSpecial = parcel.readInt() == 1;
        article.link = parcel.readString();
        article.share = parcel.readString();
        article.title = parcel.readString();
        return article;
    }

    private void writeArticle(Article article, Parcel parcel, int flags) {
        parcel.writeInt(article.isDivider ? 1 : 0);
        parcel.writeInt(article.hidden ? 1 : 0);
        parcel.writeInt(article.isSpecial ? 1 : 0);
        parcel.writeString(article.link);
        parcel.writeString(article.share);
        parcel.writeString(article.title);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public Article getParcel() {
        return parcelledArticle;
    }

    public static final Parcelable.Creator<Article$$Parcelable> CREATOR = new Parcelable.Creator<Article$$Parcelable>() {
        public Article$$Parcelable createFromParcel(Parcel parcel) {
            return new Article$$Parcelable(parcel);
        }

        public Article$$Parcelable[] newArray(int size) {
            return new Article$$Parcelable[size];
        }
    };
}
