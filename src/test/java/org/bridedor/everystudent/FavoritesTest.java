/*
 * Exercises the favorites tab of MainActivity: the empty text, the list filled from the Favorites
 * table, opening a row, and removal through a confirmation dialog. Favorites are added through
 * real ArticleActivity screens, and the tab is selected again so the list is rebuilt from the
 * table. answer taps a row's favorite icon, finds the ConformationDialog in the favorites
 * fragment's child fragment manager and presses a button. After each answer, the count is checked
 * both in the adapter and in the table.
 */
package org.bridedor.everystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.view.ArticleActivity;
import org.bridedor.everystudent.view.MainActivity;
import org.bridedor.everystudent.view.dialog.ConformationDialog;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

public class FavoritesTest extends AppCase {

    private static final String SUFFER = "Why do we suffer?";
    private static final String MEANING = "Is there meaning to life?";

    @Test
    public void favoritesAreListedOpenedAndRemovedAfterConfirmation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        // Tab index 1 is the favorites tab, which starts empty.
        tabs.getChildTabViewAt(1).performClick();
        idle();
        assertNotNull(findText(screen, "No favorites yet"));

        addFavorite(SUFFER);
        addFavorite(MEANING);
        // Switching away and back makes the favorites tab read the table again, so the two new
        // rows appear.
        tabs.getChildTabViewAt(0).performClick();
        tabs.getChildTabViewAt(1).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        // MEANING was added last yet is listed first, so the newest favorite is on top.
        assertEquals(MEANING, ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        assertEquals(SUFFER, ((TextView) list.getChildAt(1).findViewById(R.id.text_view)).getText().toString());
        assertNull(findText(screen, "No favorites yet"));

        clickText(screen, SUFFER);
        Intent intent = nextStarted(activity);
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SUFFER, ((Article) Parcels.unwrap(intent.getParcelableExtra(ArticleActivity.ARTICLE_KEY))).getTitle());

        // No keeps the favorite; yes removes it; the last removal shows the empty text.
        answer(activity, SUFFER, R.id.no);
        // Answering no leaves both the adapter and the table at two.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, favoriteCount());
        answer(activity, SUFFER, R.id.yes);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, favoriteCount());
        assertEquals(MEANING, ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        // Removing the last favorite brings back the empty text.
        answer(activity, MEANING, R.id.yes);
        assertEquals(0, favoriteCount());
        assertNotNull(findText(screen, "No favorites yet"));
    }

    /**
     * Opens the article with the intent the app builds and taps Favorite once, which stores one
     * row.
     */
    private static void addFavorite(String title) {
        Activity article = Robolectric.buildActivity(ArticleActivity.class, ArticleTest.articleIntent(title)).setup().get();
        idle();
        clickText(article.getWindow().getDecorView(), "Favorite");
    }

    /**
     * Taps the row's favorite button, checks the question, then taps the given answer.
     */
    private static void answer(MainActivity activity, String title, int button) {
        View row = (View) findText(activity.getWindow().getDecorView(), title).getParent();
        row.findViewById(R.id.favorite).performClick();
        idle();
        // The dialog belongs to the favorites fragment, so it is looked up in that fragment's
        // child manager by the dialog class's simple name.
        Fragment favorites = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.FAVORITES_TAG);
        DialogFragment dialog = (DialogFragment) favorites.getChildFragmentManager()
                .findFragmentByTag(ConformationDialog.class.getSimpleName());
        // The dialog is not cancelable, so only its yes and no buttons close it.
        assertFalse(dialog.isCancelable());
        Dialog window = dialog.getDialog();
        assertEquals("Remove from favorites?", ((TextView) window.findViewById(R.id.title)).getText().toString());
        window.findViewById(button).performClick();
        idle();
        assertFalse(window.isShowing());
    }

    private static int favoriteCount() {
        // Counts every row in the Favorites table; the long count is narrowed to int.
        return (int) android.database.DatabaseUtils.queryNumEntries(database(), "Favorites");
    }
}
