/*
 * Shows the numbered articles of one subscription and lets the user open one or unsubscribe. start
 * puts the DAO lookup value and the header text into the intent; onResume asks SubscriptionsDAO to
 * load the subscription, and onSubscriptionLoaded stores it, builds the adapter on the first load
 * and refreshes the footer. Tapping a row marks it viewed and opens ArticleActivity. Turning the
 * receive switch off asks for confirmation through ConformationDialog; a yes deletes the
 * subscription, and the delete callback logs an analytics event and closes the screen.
 * selectedArticleNumber tells a first load apart from a reload after returning from an article.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.app.EveryStudentApplication;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivitySubscriptionArticlesBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.utils.UrlConverter;
import org.bridedor.everystudent.view.adapter.SubscriptionArticlesAdapter;
import org.bridedor.everystudent.view.dialog.ConformationDialog;

public class SubscriptionArticlesActivity extends AppCompatActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, SubscriptionsDAO.SubscriptionDeleteListener,
    SubscriptionsDAO.SubscriptionLoadListener, SubscriptionArticlesAdapter.OnSpecialClickListener,
    ConformationDialog.ConformationDialogListener {

  /**
   * Id given to the unsubscribe ConformationDialog; onConformation acts on every answer it
   * receives without comparing the id.
   */
  public static final int UNSUBSCRIBE_DIALOG_ID = 1;

  /**
   * TITLE_KEY carries the value handed to SubscriptionsDAO.load, while ARTICLE_TITLE_KEY carries
   * the text shown in the header.
   */
  public static final String TITLE_KEY = "title";
  public static final String ARTICLE_TITLE_KEY = "article_title";

  private ActivitySubscriptionArticlesBinding binding;
  private Subscription subscription;
  private SubscriptionArticlesAdapter adapter;
  /**
   * Number of the article last opened from the list, or -1 until one is opened;
   * onSubscriptionLoaded uses -1 to choose between creating the adapter and only refreshing it.
   */
  private int selectedArticleNumber;


  /**
   * Called from SubscriptionsListFragment with a subscription's title and article title.
   */
  public static void start(Activity context, String title, String articleTitle) {
    Intent intent = new Intent(context, SubscriptionArticlesActivity.class);
    intent.putExtra(TITLE_KEY, title);
    intent.putExtra(ARTICLE_TITLE_KEY, articleTitle);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_articles);
    setUpViews();

    // Set before the first onResume, so the first load always takes the adapter-creating branch.
    selectedArticleNumber = -1;
  }

  private void setUpViews() {
    String title = getIntent().getStringExtra(ARTICLE_TITLE_KEY);
    binding.title.setText(title);

    binding.close.setOnClickListener(this);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // Each scroll callback rebinds every visible row, so the new labels are read again from the
    // subscription.
    binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume, so coming back from ArticleActivity reloads the subscription and
    // onSubscriptionLoaded refreshes the rows.
    SubscriptionsDAO.load(subscription, this, getIntent().getStringExtra(TITLE_KEY), this);
  }

  @Override
  public void onSpecialClicked(int articleNumber) {
    // The adapter's article numbers start at 1 and become the title suffix: article 3 gives
    // "<title> #3".
    SubscriptionsDAO.updateViewedAsync(this, subscription, articleNumber, null);
    // Any value other than -1 makes the next onSubscriptionLoaded refresh the existing adapter
    // instead of replacing it.
    selectedArticleNumber = articleNumber;
    String title = subscription.getArticleTitle() + " #" + articleNumber;
    String link = UrlConverter.getSpecialUrl(subscription, articleNumber);
    Article article = new Article(title, link, null, true);

    ArticleActivity.start(this, article);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Only switching off asks for confirmation; switching on does nothing here.
    if (!isChecked) {
      ConformationDialog dialog = ConformationDialog.getInstance(R.string.dialog_unsubscribe, UNSUBSCRIBE_DIALOG_ID);
      dialog.setListener(this);
      dialog.show(getSupportFragmentManager(), ConformationDialog.class.getSimpleName());
    }
  }

  @Override
  public void onSubscriptionLoaded(Subscription subscription) {
    this.subscription = subscription;

    // -1 means no article has been opened yet, so the adapter is built; otherwise the rows are
    // rebound.
    if (selectedArticleNumber == -1) {
      adapter = new SubscriptionArticlesAdapter(this.subscription, this);
      binding.recyclerView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }

    // The listener is attached only once data has arrived, so the switch cannot trigger the dialog
    // before a subscription is loaded.
    binding.receiveSwitch.setOnCheckedChangeListener(this);
    // When the current size equals the total size, every article has been received and the footer
    // says there are no more; otherwise it shows the days until the next one.
    if (subscription.getCurrentSubscriptionSize() == subscription.getSize()) {
      showNoMoreArticles();
    } else {
      updateDaysLeft();
    }

  }

  @Override
  public void onSubscriptionDeleted(Subscription subscription) {
    // Records an unsubscribe event, labelled with the subscription title, on the application's
    // tracker before closing.
    EveryStudentApplication application = (EveryStudentApplication) getApplication();
    Tracker tracker = application.getDefaultTracker();
    tracker.send(new HitBuilders.EventBuilder()
                     .setCategory("Special offers")
                     .setAction("Unsubscribe from " + subscription.getTitle())
                     .setLabel(subscription.getTitle())
                     .build());
    finish();
  }

  private void updateDaysLeft() {
    binding.label1.setText(getString(R.string.next_message_in));
    binding.daysLeft.setVisibility(View.VISIBLE);

    // Example: 0 shows the today string, 1 the single-day string, and 5 gives "5 " followed by the
    // plural days string.
    int daysLeft = subscription.getDaysLeft();
    switch (daysLeft) {
      case 0:
        binding.daysLeft.setText(getString(R.string.today));
        break;

      case 1:
        binding.daysLeft.setText(getString(R.string.day));
        break;

      default:
        binding.daysLeft.setText(String.format("%d " + getString(R.string.days), daysLeft));
        break;
    }
  }

  @Override
  public void onClick(View view) {
    if (view == binding.close) {
      finish();
    }
  }

  @Override
  public void onConformation(int dialogId, boolean isYesButton, Object[] objects) {
    if (isYesButton) {
      SubscriptionsDAO.deleteAsync(this, subscription, this);
    } else {
      // On no, the switch is set back on; the resulting onCheckedChanged call has isChecked true,
      // so no second dialog opens.
      binding.receiveSwitch.setChecked(true);
    }
  }

  private void showNoMoreArticles() {
    binding.label1.setText(getString(R.string.no_more_articles));
    binding.daysLeft.setVisibility(View.GONE);
  }
}
