/*
 * Drives the main screen under Robolectric through its third tab, first with no subscriptions and
 * then with two added. It checks the tab badge, the styled empty message, each row's short title
 * and unviewed count, and the intent that a row tap starts. The idle, subscribe and nextStarted
 * helpers come from AppCase.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.SubscriptionArticlesActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SubscriptionsListTest extends AppCase {

    @Test
    public void subscriptionsTabListsUnviewedCountsAndTheBadgeCountsSubscriptions() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Tab index 2 is the subscriptions tab, and this same badge view is checked again after
        // subscribing.
        View badge = tabs.getChildTabViewAt(2).findViewById(R.id.unviewed_count);
        assertEquals(View.GONE, badge.getVisibility());

        tabs.getChildTabViewAt(2).performClick();
        idle();
        TextView empty = activity.findViewById(R.id.subscriptions_empty_text);
        assertTrue(empty.isShown());
        Spanned emptyText = (Spanned) empty.getText();
        assertTrue(emptyText.toString().startsWith("You have no subscriptions yet."));
        // The markup must become a span rather than show as text, so there is no literal "<b>" and
        // exactly one StyleSpan.
        assertFalse(emptyText.toString().contains("<b>"));
        assertEquals(1, emptyText.getSpans(0, emptyText.length(), StyleSpan.class).length);

        // Two pages, none viewed; and a special whose pages are all viewed.
        subscribe("Spiritual Adventure Pack", 2, "");
        subscribe("The Spiritual Starter Kit", 10, "1;2;");
        // The pause/resume cycle is relied on to make the activity reread the subscriptions added
        // above.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge reads 1, not 2, because only the pack still has unviewed pages, so it counts
        // subscriptions with unviewed pages rather than all of them.
        assertEquals("1", ((TextView) badge).getText().toString());

        assertFalse(empty.isShown());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        View adventure = list.getChildAt(0);
        assertEquals("Spiritual Adventure", ((TextView) adventure.findViewById(R.id.text_view)).getText().toString());
        assertEquals("2", ((TextView) adventure.findViewById(R.id.unviewed_count)).getText().toString());
        View starter = list.getChildAt(1);
        // Rows show shortened titles, and a row with nothing unviewed hides its count.
        assertEquals("Starter Kit", ((TextView) starter.findViewById(R.id.text_view)).getText().toString());
        assertEquals(View.GONE, starter.findViewById(R.id.unviewed_count).getVisibility());

        starter.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(SubscriptionArticlesActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry both the full subscription title and the short row title.
        assertEquals("The Spiritual Starter Kit", intent.getStringExtra(SubscriptionArticlesActivity.TITLE_KEY));
        assertEquals("Starter Kit", intent.getStringExtra(SubscriptionArticlesActivity.ARTICLE_TITLE_KEY));
    }
}
