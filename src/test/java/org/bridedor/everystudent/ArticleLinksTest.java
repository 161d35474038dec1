/*
 * Checks how the WebViewClient of an article page routes each kind of link, by calling
 * shouldOverrideUrlLoading directly and reading the next started intent. checkLinks holds the
 * shared cases and is run against ArticleActivity and against OpenArticleActivity, each passing
 * its own contact URL constant. The second test reaches OpenArticleActivity as the app does, by
 * following an article link from inside an article, and reuses that intent to build the activity.
 * Inside checkLinks the order matters: the subscription made midway changes where the follow-up
 * link leads, and each nextStarted call reads one started intent.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.ArticleFragment;
import org.bridedor.everystudent.view.OpenArticleActivity;
import org.bridedor.everystudent.view.SubscriptionActivity;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

public class ArticleLinksTest extends AppCase {

    @Test
    public void articleFragmentRoutesEveryKindOfLink() {
        Activity activity = Robolectric.buildActivity(ArticleActivity.class, ArticleTest.articleIntent(ArticleTest.TITLE)).setup().get();
        idle();
        // The ArticleFragment constant is expected here because ArticleActivity's contact link
        // resolves to it.
        checkLinks(activity, ArticleFragment.CONTACT_US_URL);
    }

    @Test
    public void openArticleActivityShowsTheLinkedArticleAndRoutesEveryKindOfLink() {
        // An article link inside an article opens OpenArticleActivity.
        Activity article = Robolectric.buildActivity(ArticleActivity.class, ArticleTest.articleIntent(ArticleTest.TITLE)).setup().get();
        idle();
        WebView webView = article.findViewById(R.id.web_view);
        // Calling the client directly stands for a tap on an article link inside the page; the
        // intent it starts is then used to build OpenArticleActivity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/site/god.html");
        Intent intent = nextStarted(article);
        assertEquals(OpenArticleActivity.class.getName(), intent.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(OpenArticleActivity.class, intent).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Who is God?", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The title is found from the link alone: the intent carried the god.html article and the
        // screen shows "Who is God?".
        assertEquals("file:///android_asset/site/god.html", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(ArticleTest.favoriteButton(screen).isEnabled());
        clickText(screen, "Favorite");
        assertEquals(R.drawable.icon_fav_sel, shadowOf(ArticleTest.favoriteButton(screen).getDrawable()).getCreatedFromResId());
        clickText(screen, "Share");
        assertEquals(ArticleHelper.getInstance().findArticleByTitle("Who is God?").getShare(),
                nextStarted(activity).getStringExtra(Intent.EXTRA_TEXT));

        checkLinks(activity, OpenArticleActivity.CONTACT_US_URL);

        clickText(screen, "Close");
        assertTrue(activity.isFinishing());
    }

    private static void checkLinks(Activity activity, String contactUrl) {
        WebView webView = activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // An in-page anchor returns false, so the WebView loads it itself, and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "#top"));
        assertNull(nextStarted(activity));

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.campus-articles.example/meaning.html"));
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.campus-articles.example/meaning.html", intent.getDataString());

        // A contact link is replaced by the activity's contact URL rather than opened as a file
        // path.
        assertTrue(client.shouldOverrideUrlLoading(webView, "file:///contact.php"));
        assertEquals(contactUrl, nextStarted(activity).getDataString());

        // Three different link forms map to specials; knowingGod.html leads to the same special as
        // the John invitation page.
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/site/Invitation/johnInvitation.html");
        assertEquals("See God in Gospel of John", subscriptionScreenSpecial(nextStarted(activity)));
        client.shouldOverrideUrlLoading(webView, "file:///pack.html");
        assertEquals("Spiritual Adventure Pack", subscriptionScreenSpecial(nextStarted(activity)));
        client.shouldOverrideUrlLoading(webView, "file:///knowingGod.html");
        assertEquals("See God in Gospel of John", subscriptionScreenSpecial(nextStarted(activity)));

        // The follow-up link sends an event hit; a special already subscribed opens its pages.
        subscribe("The Spiritual Starter Kit", 0, "");
        // The hit count is taken first so the event hit sent by this link can be read by its
        // index, whatever hits came earlier.
        int hitsBefore = hits().size();
        client.shouldOverrideUrlLoading(webView, "file:///features/followup.html");
        intent = nextStarted(activity);
        assertEquals(SubscriptionArticlesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("The Spiritual Starter Kit", intent.getStringExtra(SubscriptionArticlesActivity.TITLE_KEY));
        String hit = hits().get(hitsBefore).msg;
        assertTrue(hit, hit.contains("type=event") && hit.contains("category=Special offers")
                && hit.contains("label=" + ((TextView) activity.findViewById(R.id.title)).getText()));

        client.shouldOverrideUrlLoading(webView, "file:///android_asset/site/suffering.html");
        intent = nextStarted(activity);
        assertEquals(OpenArticleActivity.class.getName(), intent.getComponent().getClassName());
        Article article = Parcels.unwrap(intent.getParcelableExtra(OpenArticleActivity.ARTICLE_KEY));
        assertEquals("Why do we suffer?", article.getTitle());

        // An asset link that matches no known article is still consumed (returns true) but starts
        // nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "file:///android_asset/site/nowhere.html"));
        assertNull(nextStarted(activity));
    }

    /**
     * Asserts that the intent targets SubscriptionActivity and returns the title of the parcelled
     * special it carries.
     */
    private static String subscriptionScreenSpecial(Intent intent) {
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        Special special = Parcels.unwrap(intent.getParcelableExtra(SubscriptionActivity.SPECIAL_KEY));
        return special.getTitle();
    }
}
