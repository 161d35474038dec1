/*
 * Carries an ArticleGroup through a Parcel as the group title, then the article list as a count
 * followed by one entry per article. Each entry repeats the single-Article layout behind its own
 * null marker, so readArticle and writeArticle here must stay in step with each other and with
 * that layout. CREATOR builds the wrapper from a Parcel, and getParcel returns the rebuilt group.
 */
package org.bridedor.everystudent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class ArticleGroup$$Parcelable implements Parcelable, ParcelWrapper<ArticleGroup> {
    private ArticleGroup parcelledArticleGroup;

    public ArticleGroup$$Parcelable(Parcel parcel) {
        // A -1 marks a wrapped null group.
        parcelledArticleGroup = parcel.readInt() == -1 ? null : readArticleGroup(parcel);
    }

    public ArticleGroup$$Parcelable(ArticleGroup articleGroup) {
        parcelledArticleGroup = articleGroup;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcelledArticleGroup == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeArticleGroup(parcelledArticleGroup, parcel, flags);
        }
    }

    private ArticleGroup readArticleGroup(Parcel parcel) {
        ArticleGroup articleGroup = new ArticleGroup();
        articleGroup.title = parcel.readString();
        // A negative count restores a null list rather than an empty one, while zero gives an
        // empty list.
        int articlesSize = parcel.readInt();
        ArrayList<Article> list;
        if (articlesSize < 0) {
            list = null;
        } else {
            list = new ArrayList<Article>();
            for (int i = 0; i < articlesSize; i++) {
                // A -1 marker keeps a null slot in the list, so element positions are preserved.
                list.add(parcel.readInt() == -1 ? null : readArticle(parcel));
            }
        }
        articleGroup.articles = list;
        return articleGroup;
    }

    private Article readArticle(Parcel parcel) {
        Article article = new Article();
        article.isDivider = parcel.readInt() == 1;
        article.hidden = parcel.readInt() == 1;
        article.isSpecial = parcel.readInt() == 1;
        article.link = parcel.readString();
        article.share = parcel.readString();
        article.title = parcel.readString();
        return article;
    }

    private void writeArticleGroup(ArticleGroup articleGroup, Parcel parcel, int flags) {
        parcel.writeString(articleGroup.title);
        if (articleGroup.articles == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many entries to pull. A group with two
            // articles where the second is null is written as title, 2, 1, six article fields, -1.
            parcel.writeInt(articleGroup.articles.size());
            for (Article article : articleGroup.articles) {
                if (article == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArticle(article, parcel, flags);
                }
            }
        }
    }

    private void writeArticle(Article article, Parcel parcel, int flags) {
        // Uses the same field order as readArticle, with booleans written as 1 or 0.
        parcel.writeInt(article.isDivider ? 1 : 0);
        parcel.writeInt(article.hidden ? 1 : 0);
        parcel.writeInt(article.isSpecial ? 1 : 0);
        parcel.writeString(article.link);
        parcel.writeString(article.share);
        parcel.writeString(article.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ArticleGroup getParcel() {
        return parcelledArticleGroup;
    }

    public static final Parcelable.Creator<ArticleGroup$$Parcelable> CREATOR = new Parcelable.Creator<ArticleGroup$$Parcelable>() {
        public ArticleGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ArticleGroup$$Parcelable(parcel);
        }

        public ArticleGroup$$Parcelable[] newArray(int size) {
            return new ArticleGroup$$Parcelable[size];
        }
    };
}
