/*
 * Offers a special for subscription by showing its invitation page in a WebView, a hint line with
 * a tick icon embedded in the text, and a subscribe button. A click inserts the subscription
 * through SubscriptionsDAO. When onSubscriptionInserted calls back, an analytics event is sent and
 * the subscription's articles screen opens. The activity then finishes, so back does not return to
 * the offer.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.app.EveryStudentApplication;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivitySubscriptionBinding;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.model.Subscription;
import org.parceler.Parcels;

public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener, SubscriptionsDAO.SubscriptionInsertListener {

    public static final String SPECIAL_KEY = "special";

    private Special special;

    private ActivitySubscriptionBinding binding;

    public static void start(Activity activity, Special special) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra(SPECIAL_KEY, Parcels.wrap(special));

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);

        setupViews();
    }

    private void setupViews() {
        // Kept in a field because onClick and onSubscriptionInserted need it after setup.
        special = Parcels.unwrap(getIntent().getParcelableExtra(SPECIAL_KEY));

        binding.subscribe.setOnClickListener(this);

        binding.title.setText(special.getArticleTitle());

        setHintWithTick(special.getArticleTitle());

        binding.webView.loadUrl(special.getInvitationLink());
    }

    private void setHintWithTick(String linkText) {
        Bitmap imgOk = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ok);
        int height = getResources().getDimensionPixelSize(R.dimen.text_normal);
        // Scales the tick to the text height while keeping its proportion: a 64 by 48 icon with a
        // 24 px text size becomes 32 by 24.
        Bitmap scaledImgOk = Bitmap.createScaledBitmap(imgOk, imgOk.getWidth() * height / imgOk.getHeight(), height, false);

        String text = getString(R.string.special_offer_tag);

        // The placeholder must be present: the position is taken before replacing and marks where
        // the single substituted space will sit, and -1 is not a valid span start.
        int position = text.indexOf("$tick");

        String mergedString = text.replace("$tick", " ");

        SpannableStringBuilder builder = new SpannableStringBuilder(mergedString);

        // The image span covers exactly that one space and draws the tick on the text baseline in
        // its place.
        builder.setSpan(new ImageSpan(this, scaledImgOk, ImageSpan.ALIGN_BASELINE), position, position + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.hint.setText(builder, TextView.BufferType.SPANNABLE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribe: {
                SubscriptionsDAO.insertAsync(this, special, this);
                break;
            }
            default: break;
        }
    }

    @Override
    public void onSubscriptionInserted(Subscription subscription) {
        ((EveryStudentApplication) getApplication()).getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Special offers")
                .setAction("Subscribe to " + subscription.getTitle())
                .setLabel(subscription.getTitle())
                .build());

        SubscriptionArticlesActivity.start(this, special.getTitle(), special.getArticleTitle());

        finish();
    }
}
