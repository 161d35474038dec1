/*
 * Shows one article in a WebView with favorite, share and close actions, and routes link clicks
 * inside the page to other screens. The article travels as a Parcels-wrapped extra and is
 * unwrapped from the intent whenever an action needs it. The favorite button starts disabled until
 * isFavoriteAsync answers through onIsFavorite. A click inserts the article, after which
 * onFavoriteInsert switches the icon. ArticleWebViewClient decides, for each link, whether to open
 * an external viewer, another article or a special's subscription screens, or to stay in the page.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.app.EveryStudentApplication;
import org.bridedor.everystudent.database.FavoritesDOA;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivityOpenArticleBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.utils.UrlConverter;
import org.parceler.Parcels;

public class OpenArticleActivity extends AppCompatActivity implements FavoritesDOA.FavoritesDAOListener {

    public static final String ARTICLE_KEY = "article";

    /**
     * Titles looked up through ArticleHelper when one of the local special pages below is clicked.
     */
    public static final String SPIRITUAL_ADVENTURE_PACK = "Spiritual Adventure Pack";
    public static final String SEE_GOD_IN_GOSPEL_OF_JOHN = "See God in Gospel of John";
    public static final String THE_SPIRITUAL_STARTER_KIT = "The Spiritual Starter Kit";

    /**
     * Exact URLs matched in ArticleWebViewClient; CONTACT_US_URL is what actually opens when
     * CONTACT_PHP is clicked.
     */
    public static final String KNOWING_GOD_HTML = "file:///knowingGod.html";
    public static final String PACK_HTML = "file:///pack.html";
    public static final String FEATURES_FOLLOWUP_HTML = "file:///features/followup.html";
    public static final String CONTACT_US_URL = "http://www.campus-pages.example/contact.php";
    public static final String CONTACT_PHP = "file:///contact.php";
    private ActivityOpenArticleBinding binding;
    private Tracker tracker;

    /**
     * Used both from outside and for article links inside a page, so linked articles stack as
     * separate activities.
     */
    public static void start(Activity activity, Article article) {
        Intent intent = new Intent(activity, OpenArticleActivity.class);
        intent.putExtra(ARTICLE_KEY, Parcels.wrap(article));

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_article);
        binding.setListener(this);

        tracker = ((EveryStudentApplication) getApplication()).getDefaultTracker();

        Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));
        binding.title.setText(article.getTitle());
        // Disabled until the favorite lookup answers, so no click can arrive while the article's
        // state is still unknown.
        binding.favorite.setEnabled(false);
        FavoritesDOA.isFavoriteAsync(this, article.getLink(), this);

        binding.webView.loadUrl(article.getLink());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new ArticleWebViewClient());
    }

    public void favoriteClicked(View view) {
        Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));

        // The article is unwrapped from the intent again because it is not kept in a field.
        FavoritesDOA.insertAsync(this, article, this);
    }

    public void closeClicked(View view) {
        finish();
    }

    public void shareClicked(View view) {
        Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // getShare supplies the text; ACTION_SEND with text/plain lets the system offer apps that
        // accept plain text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, article.getShare());
        startActivity(sendIntent);
    }

    @Override
    public void onFavoriteInsert(Article article) {
        binding.favorite.setImageResource(R.drawable.icon_fav_sel);
    }

    @Override
    public void onFavoriteDelete(String link) {}

    @Override
    public void onIsFavorite(boolean isFavorite) {
        // A favorite leaves the button disabled with the selected icon; a non-favorite enables it
        // with the grey icon.
        binding.favorite.setEnabled(!isFavorite);
        binding.favorite.setImageResource(isFavorite ? R.drawable.icon_fav_sel : R.drawable.icon_fav_grey);
    }

    @Override
    public void onFavoritesLoaded(ArrayList<Article> favorites) {}

    private void openArticle(Article article) {
        OpenArticleActivity.start(this, article);
    }

    /**
     * Specials already subscribed open straight to their articles list; any other special opens
     * the subscription offer.
     */
    private void openSpecial(Special special) {
        if(SubscriptionsDAO.isSubscription(this, special.getTitle())) {
            SubscriptionArticlesActivity.start(this, special.getTitle(), special.getArticleTitle());
        } else {
            SubscriptionActivity.start(this, special);
        }
    }

    class ArticleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean consume;

            // Exact links are matched by the cases; in the default branch the order matters:
            // anchors, then http and https links, then invitation links, then an article lookup by
            // the last path part.
            switch(url) {
                default: {
                    if(url.startsWith("#")) {
                        consume = false;

                    } else if(url.startsWith("http://") || url.startsWith("https://")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        consume = true;

                    } else if(url.contains("Invitation")) {
                        Special special = ArticleHelper.getInstance().findSpecialByLink(url);

                        openSpecial(special);

                        consume = true;

                    } else {
                        // Looks the article up by the last path part of the URL; an unknown page
                        // is still consumed, so such a click does nothing.
                        Article article = ArticleHelper.getInstance().findArticleByHTML(UrlConverter.getLastPart(url));

                        if(article != null) {
                            openArticle(article);
                        }

                        consume = true;
                    }

                    break;
                }
                case KNOWING_GOD_HTML: {
                    Special special = ArticleHelper.getInstance().findSpecialByTitle(SEE_GOD_IN_GOSPEL_OF_JOHN);

                    openSpecial(special);

                    consume = true;
                    break;
                }
                case PACK_HTML: {
                    Special special = ArticleHelper.getInstance().findSpecialByTitle(SPIRITUAL_ADVENTURE_PACK);

                    openSpecial(special);

                    consume = true;
                    break;
                }
                case FEATURES_FOLLOWUP_HTML: {
                    ((EveryStudentApplication) getApplication()).getDefaultTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Special offers")
                            .setAction("Click on \"I just asked Jesus into my life\"")
                            .setLabel(binding.title.getText().toString())
                            .build());

                    Special special = ArticleHelper.getInstance().findSpecialByTitle(THE_SPIRITUAL_STARTER_KIT);

                    openSpecial(special);

                    consume = true;
                    break;
                }
                case CONTACT_PHP: {
                    // The local contact page is swapped for the contact URL and handed to an
                    // external viewer.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACT_US_URL));
                    startActivity(i);
                    consume = true;
                    break;
                }
            }

            return consume;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
