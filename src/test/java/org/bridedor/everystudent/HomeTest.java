/*
 * Checks navigation on the home tab of MainActivity. A group opens as an article list with a title
 * above it, and Back or a second touch on the home tab pops it. Back from the favorites or
 * subscriptions tab returns to home. The last rows of the group menu start outside intents for the
 * web site, the contact page and sharing the app. The presence of R.id.title_text_view is used as
 * the sign that a group's list, not the group menu, is showing.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.bridedor.everystudent.view.ArticleFragment;
import org.bridedor.everystudent.view.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppCase {

    @Test
    public void groupsOpenOnTheHomeStackAndTheRowsStartTheirIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // The tab widget sits two levels inside the FragmentTabHost, which reports the current tab
        // tag.
        FragmentTabHost tabHost = (FragmentTabHost) tabs.getParent().getParent();

        // A group opens its article list; Back returns to the groups.
        clickText(screen, "Knowing God");
        TextView groupTitle = activity.findViewById(R.id.title_text_view);
        assertEquals("Knowing God", groupTitle.getText().toString());
        assertNotNull(findText(screen, "Who is God?"));
        activity.onBackPressed();
        idle();
        // The title view is gone after Back, so the group list was popped off the home stack.
        assertNull(activity.findViewById(R.id.title_text_view));
        assertNotNull(findText(screen, "Knowing God"));

        // A second tap on the home tab pops the group too.
        clickText(screen, "Questions about life");
        assertNotNull(activity.findViewById(R.id.title_text_view));
        long now = SystemClock.uptimeMillis();
        // A touch-down is dispatched rather than a click, since this test expects touching the
        // already-selected home tab to pop the group.
        tabs.getChildTabViewAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        assertNull(activity.findViewById(R.id.title_text_view));

        // Back on favorites or subscriptions returns to home.
        for (int tab = 1; tab < 3; tab++) {
            tabs.getChildTabViewAt(tab).performClick();
            idle();
            assertEquals(tab == 1 ? MainActivity.FAVORITES_TAG : MainActivity.SUBSCRIPTIONS_TAG, tabHost.getCurrentTabTag());
            activity.onBackPressed();
            idle();
            assertEquals(MainActivity.HOME_TAG, tabHost.getCurrentTabTag());
        }

        clickText(screen, "See the web site");
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.campus-articles.example/", intent.getDataString());

        clickText(screen, "Ask a question");
        intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(ArticleFragment.CONTACT_US_URL, intent.getDataString());

        clickText(screen, "Share this app");
        intent = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The shared text is the store link built from the package name.
        assertEquals("market://details?id=org.bridedor.everystudent", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
