/*
 * Shows one article, passed in through the fragment arguments, in a WebView with its title and
 * with favorite, share and close controls. Link clicks inside the page go through
 * ArticleWebViewClient. It leaves anchors to the WebView, sends web links to an external viewer,
 * and turns invitation links and a few fixed pseudo-pages into special screens. Other links open
 * as bundled articles looked up by file name. Favorite state is loaded and saved through
 * FavoritesDOA, which answers through the listener methods here.
 */
package org.bridedor.everystudent.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.bridedor.everystudent.databinding.FragmentArticleBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.utils.UrlConverter;
import org.parceler.Parcels;

public class ArticleFragment extends Fragment implements FavoritesDOA.FavoritesDAOListener {

    public static final String ARTICLE_KEY = "article";

    public static final String CONTACT_US_URL = "http://www.campus-articles.example/contact.php";
    public static final String CONTACT_PHP = "file:///contact.php";

    /**
     * These titles are looked up with findSpecialByTitle, which uses exact equality, so they must
     * match the titles in the content JSON character for character.
     */
    public static final String SEE_GOD_IN_GOSPEL_OF_JOHN = "See God in Gospel of John";
    public static final String PACK_HTML = "file:///pack.html";
    public static final String SPIRITUAL_ADVENTURE_PACK = "Spiritual Adventure Pack";

    public static final String KNOWING_GOD_HTML = "file:///knowingGod.html";
    public static final String THE_SPIRITUAL_STARTER_KIT = "The Spiritual Starter Kit";

    public static final String FEATURES_FOLLOWUP_HTML = "file:///features/followup.html";

    private FragmentArticleBinding binding;
    private Tracker tracker;

    /**
     * The article travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment. Every method below unwraps it from there again.
     */
    public static ArticleFragment getInstance(Article article) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARTICLE_KEY, Parcels.wrap(article));
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the application object to be an EveryStudentApplication; otherwise the cast
        // fails.
        tracker = ((EveryStudentApplication) getActivity().getApplication()).getDefaultTracker();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false);
        binding.setListener(this);

        populateView();

        return binding.getRoot();
    }

    private void populateView() {
        Article article = Parcels.unwrap(getArguments().getParcelable(ARTICLE_KEY));
        binding.title.setText(article.getTitle());

        // Disabled until onIsFavorite reports the stored state, so a click cannot insert before
        // that state is known.
        binding.favorite.setEnabled(false);
        FavoritesDOA.isFavoriteAsync(getActivity(), article.getLink(), this);

        if (article.isSpecial()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.share.setVisibility(View.INVISIBLE);
        }

        binding.webView.loadUrl(article.getLink());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new ArticleWebViewClient());
    }

    @Override
    public void onResume() {
        super.onResume();
        Article article = Parcels.unwrap(getArguments().getParcelable(ARTICLE_KEY));
        // The screen name is "Article~" plus the title, for example "Article~Prayer". It is sent
        // on every resume, so each return to the article counts again.
        tracker.setScreenName("Article~" + article.getTitle());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void favoriteClicked(View view) {
        Article article = Parcels.unwrap(getArguments().getParcelable(ARTICLE_KEY));
        // On success, onFavoriteInsert switches the icon to the selected one.
        FavoritesDOA.insertAsync(getActivity(), article, this);
    }

    public void closeClicked(View view) {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    public void shareClicked(View view) {
        Article article = Parcels.unwrap(getArguments().getParcelable(ARTICLE_KEY));
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Sends the article's share text as plain text to an app that handles ACTION_SEND.
        intent.putExtra(Intent.EXTRA_TEXT, article.getShare());
        startActivity(intent);
    }

    @Override
    public void onFavoriteInsert(Article article) {
        binding.favorite.setImageResource(R.drawable.icon_fav_sel);
    }

    @Override
    public void onFavoriteDelete(String link) {
        // Nothing to do
    }

    @Override
    public void onIsFavorite(boolean isFavorite) {
        // A favorite gets the selected icon and a disabled button, so it cannot be added twice.
        // Otherwise the button shows the grey icon and is enabled.
        binding.favorite.setEnabled(!isFavorite);
        binding.favorite.setImageResource(isFavorite ? R.drawable.icon_fav_sel : R.drawable.icon_fav_grey);
    }

    @Override
    public void onFavoritesLoaded(ArrayList<Article> articles) {
        // Nothing to do
    }

    class ArticleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself. Only URLs starting with
            // "#" return false and are left to the WebView.
            boolean override = true;

            if (url.startsWith("#")) {
                override = false;

            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // http and https links open in an external viewer instead of the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            } else {
                // Special case
                boolean openingSpecial = false;
                Special special = null;

                // Invitation links point to a special by its link
                if (url.contains("Invitation")) {
                    // The special opened is the first one whose invitation link equals the whole
                    // clicked URL.
                    special = ArticleHelper.getInstance().findSpecialByLink(url);
                    openingSpecial = true;

                } else {
                    switch (url) {
                        case CONTACT_PHP:
                            // Opens the web contact page. No special follows, so openingSpecial
                            // stays false.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACT_US_URL));
                            startActivity(intent);
                            break;

                        case PACK_HTML:
                            special = ArticleHelper.getInstance().findSpecialByTitle(SPIRITUAL_ADVENTURE_PACK);
                            openingSpecial = true;
                            break;

                        case KNOWING_GOD_HTML:
                            special = ArticleHelper.getInstance().findSpecialByTitle(SEE_GOD_IN_GOSPEL_OF_JOHN);
                            openingSpecial = true;
                            break;

                        case FEATURES_FOLLOWUP_HTML:
                            EveryStudentApplication application = (EveryStudentApplication) getActivity().getApplication();
                            // Logs an analytics event labelled with the current article title
                            // before opening the starter kit special.
                            application.getDefaultTracker().send(new HitBuilders.EventBuilder()
                                    .setCategory("Special offers")
                                    .setAction("Click on \"I just asked Jesus into my life\"")
                                    .setLabel(binding.title.getText().toString())
                                    .build());

                            special = ArticleHelper.getInstance().findSpecialByTitle(THE_SPIRITUAL_STARTER_KIT);
                            openingSpecial = true;
                            break;

                        default:
                            // Regular article
                            String html = UrlConverter.getLastPart(url);
                            Article article = ArticleHelper.getInstance().findArticleByHTML(html);
                            if (article != null) {
                                openArticleActivity(article);
                            }
                            break;
                    }
                }

                if (openingSpecial) {
                    openSpecial(special);
                }
            }

            return override;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    private void openArticleActivity(Article article) {
        OpenArticleActivity.start(getActivity(), article);
    }

    private void openSpecial(Special special) {
        // If the special is already subscribed to by title, its list of articles opens; otherwise
        // its subscription screen opens.
        if (SubscriptionsDAO.isSubscription(getActivity(), special.getTitle())) {
            SubscriptionArticlesActivity.start(getActivity(), special.getTitle(), special.getArticleTitle());
        } else {
            SubscriptionActivity.start(getActivity(), special);
        }
    }
}
