/*
 * Checks the state right after launch: the catalogue holds three specials, MainActivity builds
 * three tabs with home selected, and the home list shows the three groups in order.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.bridedor.everystudent.utils.ArticleHelper;
import org.bridedor.everystudent.view.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppCase {

    @Test
    public void startLoadsTheContentAndShowsThreeTabsWithTheGroups() {
        // The specials are read from ArticleHelper's singleton before any activity starts.
        assertEquals(3, ArticleHelper.getInstance().getSpecials().size());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        FragmentTabHost tabHost = (FragmentTabHost) tabs.getParent().getParent();
        assertEquals(MainActivity.HOME_TAG, tabHost.getCurrentTabTag());

        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        // Counts laid-out child rows, which needs the idle() after setup; titles are then matched
        // by position.
        assertEquals(3, groups.getChildCount());
        String[] titles = {"Questions about life", "Knowing God", "More to read"};
        for (int i = 0; i < titles.length; i++) {
            TextView row = groups.getChildAt(i).findViewById(R.id.text_view);
            assertEquals(titles[i], row.getText().toString());
        }
    }
}
