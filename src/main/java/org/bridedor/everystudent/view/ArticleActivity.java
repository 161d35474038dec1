package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.LayoutContainerBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.utils.UrlConverter;
import org.parceler.Parcels;

public class ArticleActivity extends AppCompatActivity {

    public static final String ARTICLE_KEY = "article";
    public static final String SPECIAL_KEY = "special";
    public static final String SPECIAL_ARTICLE_NUMBER_KEY = "special_article_number";

    private LayoutContainerBinding binding;

    public static void start(Activity activity, Article article) {
        if (article.getLink().startsWith("http://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(article.getLink()));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ArticleActivity.class);
            intent.putExtra(ARTICLE_KEY, Parcels.wrap(article));
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_container);

        if (getIntent().hasExtra(SPECIAL_KEY)) {
            // Open special article
            Special special = Parcels.unwrap(getIntent().getParcelableExtra(SPECIAL_KEY));
            // The page number defaults to 1 when the extra is absent.
            int articleNumber = getIntent().getIntExtra(SPECIAL_ARTICLE_NUMBER_KEY, 1);
            SubscriptionsDAO.updateViewedAsync(this, special, articleNumber, null);

            // For example, article title "Lesson" and number 2 give "Lesson #2". The URL comes
            // from the special's tag and the same number.
            String title = special.getArticleTitle() + " #" + articleNumber;
            String path = UrlConverter.getSpecialUrl(special, articleNumber);
            Article article = new Article(title, path, null, true);
            // The first fragment is not put on the back stack, so Back from it leaves the
            // activity.
            showFragment(ArticleFragment.getInstance(article), false);
        } else {
            // Open regular article
            Article article = Parcels.unwrap(getIntent().getParcelableExtra(ARTICLE_KEY));
            showFragment(ArticleFragment.getInstance(article), false);
        }
    }

    public void openArticle(Article article) {
        showFragment(ArticleFragment.getInstance(article), true);
    }

    private void showFragment(Fragment fragment, boolean backstack) {
        // Only ArticleFragment instances are shown; any other fragment is ignored.
        if (fragment instanceof ArticleFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (backstack) {
                transaction.addToBackStack(null);
            }

            // Replaces whatever fragment holds the content container, so only one article is
            // visible at a time.
            transaction.replace(binding.content.getId(), fragment, fragment.getTag());
            transaction.commit();
        }
    }
}
