/*
 * Follows one article screen through its life: ArticleActivity loads its page, sends a screen-view
 * hit, lets the user favorite it, shares it and closes. The favorite lookup runs as an AsyncTask,
 * so the test queues tasks to read the button while the lookup is pending, then runs them.
 * articleIntent and favoriteButton are reused by ArticleLinksTest and FavoritesTest to build and
 * inspect article screens the same way.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.ArticleActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ArticleTest extends AppCase {

    /**
     * A title that the article catalogue resolves to meaning.html; other tests reuse it.
     */
    static final String TITLE = "Is there meaning to life?";

    @Test
    public void articleShowsItsPageAndIsAddedToFavoritesSharedAndClosed() {
        Intent intent = articleIntent(TITLE);
        // The favorite check waits until its state is asked for.
        List<Runnable> queries = new ArrayList<>();
        // Tasks are only collected, not run, so the button can be read before the favorite lookup
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(queries::add);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        ImageView favorite = favoriteButton(screen);
        assertFalse(favorite.isEnabled());
        // Direct execution is restored before the queued tasks run, so any task they start runs at
        // once too.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        queries.forEach(Runnable::run);
        idle();

        assertEquals(TITLE, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/site/meaning.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(favorite.isEnabled());
        assertEquals(R.drawable.icon_fav_grey, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        // Exactly one hit so far, the screen view, whose screen name is "Article~" followed by the
        // title.
        assertEquals(1, hits().size());
        assertTrue(hits().get(0).msg.contains("screen=Article~" + TITLE));
        assertTrue(hits().get(0).msg.contains("type=screenview"));

        clickText(screen, "Favorite");
        assertEquals(R.drawable.icon_fav_sel, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        // The favorite row is found by link; a count of one shows that a single click stores a
        // single row.
        Cursor rows = database().query("Favorites", new String[]{"title"}, "link=?",
                new String[]{"file:///android_asset/site/meaning.html"}, null, null, null);
        assertEquals(1, rows.getCount());
        rows.close();

        clickText(screen, "Share");
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(ArticleHelper.getInstance().findArticleByTitle(TITLE).getShare(), share.getStringExtra(Intent.EXTRA_TEXT));

        clickText(screen, "Close");
        assertTrue(activity.isFinishing());

        // Opened again, the article is a favorite already: the button stays disabled.
        Activity again = Robolectric.buildActivity(ArticleActivity.class, articleIntent(TITLE)).setup().get();
        idle();
        ImageView favoriteAgain = favoriteButton(again.getWindow().getDecorView());
        // Opened again, the button is disabled with the selected icon, so an article is added only
        // once from its screen.
        assertFalse(favoriteAgain.isEnabled());
        assertEquals(R.drawable.icon_fav_sel, shadowOf(favoriteAgain.getDrawable()).getCreatedFromResId());
    }

    /**
     * The intent that ArticleActivity.start makes for a regular article.
     */
    static Intent articleIntent(String title) {
        // A bare Activity serves as the launcher, so the intent is the one ArticleActivity.start
        // builds and not one made by hand.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivity.start(from, ArticleHelper.getInstance().findArticleByTitle(title));
        return nextStarted(from);
    }

    static ImageView favoriteButton(View screen) {
        // Takes the first child of the layout holding the "Favorite" label as the icon, which
        // holds only while the icon is placed before the label.
        return (ImageView) ((android.view.ViewGroup) findText(screen, "Favorite").getParent()).getChildAt(0);
    }
}
