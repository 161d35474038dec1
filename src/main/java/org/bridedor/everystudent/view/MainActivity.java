/*
 * Hosts the app's three tabs (home, favorites and subscriptions) in a fragment tab host, each with
 * an icon indicator view tagged with its tab tag. Those tags tie the parts together. Touch and
 * back handling find the home container fragment by tag. The subscriptions indicator is found by
 * tag to refresh its unviewed badge. That refresh happens each time the DAO calls back with the
 * subscriptions loaded on resume.
 */
package org.bridedor.everystudent.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivityMainBinding;
import org.bridedor.everystudent.model.Subscription;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener, SubscriptionsDAO.SubscriptionLoadAllListener {

    public static final String HOME_TAG = "home";
    public static final String FAVORITES_TAG = "favorites";
    public static final String SUBSCRIPTIONS_TAG = "subscriptions";

    /**
     * Set in onCreate before setupTabs runs; every other method reaches the tab host through it.
     */
    private ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        setupTabs();
    }

    private void setupTabs() {
        // The tab host must be set up with the fragment manager and the content container before
        // any tab is added.
        binding.tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // For the Arabic package the same tabs are added in reverse order, so home becomes index 2
        // and is selected explicitly; otherwise the first added tab would be current.
        if(!getApplicationContext().getPackageName().equals("org.bridedor.everystudent.arabic")) {
            addIconTab(HOME_TAG, R.drawable.selector_home_tab_icon, HomeContainerFragment.class);
            addIconTab(FAVORITES_TAG, R.drawable.selector_favorite_tab_icon, FavoritesFragment.class);
            addIconTabWithNumber(SUBSCRIPTIONS_TAG, R.drawable.selector_list_tab_icon, SubscriptionsListFragment.class);
        } else {
            addIconTabWithNumber(SUBSCRIPTIONS_TAG, R.drawable.selector_list_tab_icon, SubscriptionsListFragment.class);
            addIconTab(FAVORITES_TAG, R.drawable.selector_favorite_tab_icon, FavoritesFragment.class);
            addIconTab(HOME_TAG, R.drawable.selector_home_tab_icon, HomeContainerFragment.class);
            binding.tabHost.setCurrentTab(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume so the badge is recomputed each time the activity returns to
        // the foreground; the result arrives in onSubscriptionsLoaded.
        SubscriptionsDAO.loadAll(this, this);
    }

    /**
     * Builds an icon-only indicator whose view tag equals the tab tag, so onTouch can tell which
     * tab was touched and findViewWithTag can locate it later.
     */
    private void addIconTab(String tag, int drawable, Class fragmentClass) {
        TabHost.TabSpec tab = binding.tabHost.newTabSpec(tag);
        View view = getLayoutInflater().inflate(R.layout.view_tab_indicator, null, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(drawable);
        view.setTag(tag);
        view.setOnTouchListener(this);

        tab.setIndicator(view);
        binding.tabHost.addTab(tab, fragmentClass, null);
    }

    /**
     * Same as addIconTab but inflates the indicator layout carrying the unviewed_count text that
     * onSubscriptionsLoaded fills; only the subscriptions tab uses it.
     */
    private void addIconTabWithNumber(String tag, int drawable, Class fragmentClass) {
        TabHost.TabSpec tab = binding.tabHost.newTabSpec(tag);
        View view = getLayoutInflater().inflate(R.layout.view_tab_indicator_with_number, null, false);

        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(drawable);
        view.setTag(tag);
        view.setOnTouchListener(this);

        tab.setIndicator(view);
        binding.tabHost.addTab(tab, fragmentClass, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Touching down on the home tab while it is already selected pops the home container's
        // fragment stack once; returning false leaves the touch to the tab host.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN && view.getTag() != null && binding.tabHost.getCurrentTabTag().equals(view.getTag()) && view.getTag().equals(HOME_TAG)) {
            // The tab host registers each tab's fragment under its tab tag, so this finds the home
            // container; the cast needs HomeContainerFragment to be a ContainerFragment.
            ContainerFragment homeContainerFragment = (ContainerFragment) getSupportFragmentManager().findFragmentByTag(HOME_TAG);

            homeContainerFragment.popFragment();
        }

        return false;
    }

    public void onClick(View view) {}


    @Override
    public void  onBackPressed() {

        // On the home tab, back first unwinds the home container's own stack and leaves the
        // activity only when popFragment returns false; on the other two tabs it returns to home
        // instead of leaving.
        switch (binding.tabHost.getCurrentTabTag()) {
            case HOME_TAG: {
                ContainerFragment home = (ContainerFragment) getSupportFragmentManager().findFragmentByTag(HOME_TAG);

                if (!home.popFragment()) {
                    super.onBackPressed();
                }

                break;
            }
            case FAVORITES_TAG: {
                binding.tabHost.setCurrentTabByTag(HOME_TAG);
                break;
            }
            case SUBSCRIPTIONS_TAG: {
                binding.tabHost.setCurrentTabByTag(HOME_TAG);
                break;
            }
            default: {
                super.onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onSubscriptionsLoaded(ArrayList<Subscription> subscriptions) {
        int unviewedSize = 0;

        for(Subscription subscription : subscriptions) {
            // Counts subscriptions with a positive unviewed size, not the sum of those sizes:
            // unviewed sizes 3, 0 and 1 give a badge of 2.
            unviewedSize = subscription.getUnviewedSize() > 0 ? unviewedSize + 1 : unviewedSize;
        }

        View tabIndicator = binding.tabHost.findViewWithTag(SUBSCRIPTIONS_TAG);

        // The null checks cover an indicator that is not found and an indicator layout without the
        // count view.
        if(tabIndicator != null) {
            TextView sizeView = tabIndicator.findViewById(R.id.unviewed_count);

            if(sizeView != null) {
                // A zero count hides the badge rather than showing 0.
                if(unviewedSize == 0) {
                    sizeView.setVisibility(View.GONE);
                } else {
                    sizeView.setText(String.format("%d", unviewedSize));
                    sizeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
