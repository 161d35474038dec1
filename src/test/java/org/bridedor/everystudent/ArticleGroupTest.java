/*
 * Drives MainActivity through Robolectric to check the article-group screens. Opening a group
 * shows only its visible entries and marks specials with a star. Each row is routed by its kind: a
 * regular article starts ArticleActivity with the parcelled Article, and a special not yet
 * subscribed starts SubscriptionActivity. After subscribe(), the same special row starts
 * SubscriptionArticlesActivity instead. Back returns to the group menu so another group can be
 * opened, and each click targets whatever the decor view shows at that moment, so the order of
 * steps matters.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.SubscriptionActivity;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

public class ArticleGroupTest extends AppCase {

    @Test
    public void groupListsVisibleArticlesAndOpensEachKind() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending work after setup so the group menu is laid out before any text is searched
        // for.
        idle();
        View screen = activity.getWindow().getDecorView();

        clickText(screen, "Questions about life");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three rows are in the adapter while the draft title is absent, so hidden entries are
        // left out before binding rather than bound and hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(findText(screen, "Draft article"));
        // A plain article's star is GONE and a special's star is VISIBLE.
        assertEquals(View.GONE, star(screen, "Why do we suffer?"));
        assertEquals(View.VISIBLE, star(screen, "Spiritual Adventure Pack"));

        clickText(screen, "Why do we suffer?");
        Intent intent = nextStarted(activity);
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        Article article = Parcels.unwrap(intent.getParcelableExtra(ArticleActivity.ARTICLE_KEY));
        assertEquals("file:///android_asset/site/suffering.html", article.getLink());

        clickText(screen, "Spiritual Adventure Pack");
        intent = nextStarted(activity);
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        Special special = Parcels.unwrap(intent.getParcelableExtra(SubscriptionActivity.SPECIAL_KEY));
        assertEquals("adventure", special.getTag());

        // After subscribing, the same row leads somewhere else, so the row's target is chosen at
        // click time from the subscription state.
        subscribe("Spiritual Adventure Pack", 0, "");
        clickText(screen, "Spiritual Adventure Pack");
        intent = nextStarted(activity);
        assertEquals(SubscriptionArticlesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Spiritual Adventure Pack", intent.getStringExtra(SubscriptionArticlesActivity.TITLE_KEY));
        assertEquals("Spiritual Adventure", intent.getStringExtra(SubscriptionArticlesActivity.ARTICLE_TITLE_KEY));

        // A divider starts a new section; an http:// article goes to the browser.
        activity.onBackPressed();
        idle();
        clickText(screen, "Knowing God");
        // The title's parent is taken as the row view, whose RecyclerView layout params carry the
        // section spacing: large padding on top for a divider, zero for a regular row.
        View divider = (View) findText(screen, "Beyond belief").getParent();
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.padding_large),
                ((RecyclerView.LayoutParams) divider.getLayoutParams()).topMargin);
        View regular = (View) findText(screen, "Who is God?").getParent();
        assertEquals(0, ((RecyclerView.LayoutParams) regular.getLayoutParams()).topMargin);

        activity.onBackPressed();
        idle();
        clickText(screen, "More to read");
        clickText(screen, "All articles on the web");
        intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.campus-articles.example/articles.html", intent.getDataString());
    }

    /**
     * Finds the row that holds the title text and returns its star's visibility; if findText finds
     * no such text, the getParent call throws.
     */
    private static int star(View screen, String title) {
        return ((View) findText(screen, title).getParent()).findViewById(R.id.star).getVisibility();
    }
}
