/*
 * Translates between the app's layout resource ids and their binding classes, so a bound view can
 * be rebuilt from its root tag alone. getLayoutId turns a root tag string into a layout id.
 * getDataBinder turns that id plus the view into a binding by calling the matching class's static
 * bind. convertBrIdToString turns an int id into a name from a fixed table. The same sixteen
 * layouts appear in both switches and must stay in step, since a layout listed in only one of them
 * can never be bound. Unknown input gives null or 0 here, but each bind can still throw on a
 * mismatched tag.
 */
package android.databinding;

import android.view.View;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.ActivityMainBinding;
import org.bridedor.everystudent.databinding.ActivityOpenArticleBinding;
import org.bridedor.everystudent.databinding.ActivitySubscriptionArticlesBinding;
import org.bridedor.everystudent.databinding.ActivitySubscriptionBinding;
import org.bridedor.everystudent.databinding.DialogConformationBinding;
import org.bridedor.everystudent.databinding.FragmentArticleBinding;
import org.bridedor.everystudent.databinding.FragmentArticleGroupBinding;
import org.bridedor.everystudent.databinding.FragmentFavoritesBinding;
import org.bridedor.everystudent.databinding.FragmentHomeBinding;
import org.bridedor.everystudent.databinding.FragmentSubscriptionsBinding;
import org.bridedor.everystudent.databinding.LayoutContainerBinding;
import org.bridedor.everystudent.databinding.RowArticleBinding;
import org.bridedor.everystudent.databinding.RowFavoriteBinding;
import org.bridedor.everystudent.databinding.RowGroupBinding;
import org.bridedor.everystudent.databinding.RowSubscriptionArticleBinding;
import org.bridedor.everystudent.databinding.RowSubscriptionBinding;

/**
 * Maps each bindable layout to its binding class, for DataBindingUtil.
 */
class DataBinderMapper {

    /**
     * At 14 or above, ViewDataBinding keeps the binding in the root's keyed tag.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Matches layoutId against each layout's resource id and lets that class's static bind build
     * the binding from view. Each bind throws a RuntimeException when the view's tag names a
     * different layout, so a right id paired with the wrong view still fails rather than returning
     * null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_open_article:
                return ActivityOpenArticleBinding.bind(view, bindingComponent);
            case R.layout.activity_subscription:
                return ActivitySubscriptionBinding.bind(view, bindingComponent);
            case R.layout.activity_subscription_articles:
                return ActivitySubscriptionArticlesBinding.bind(view, bindingComponent);
            case R.layout.dialog_conformation:
                return DialogConformationBinding.bind(view, bindingComponent);
            case R.layout.fragment_article:
                return FragmentArticleBinding.bind(view, bindingComponent);
            case R.layout.fragment_article_group:
                return FragmentArticleGroupBinding.bind(view, bindingComponent);
            case R.layout.fragment_favorites:
                return FragmentFavoritesBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_subscriptions:
                return FragmentSubscriptionsBinding.bind(view, bindingComponent);
            case R.layout.layout_container:
                return LayoutContainerBinding.bind(view, bindingComponent);
            case R.layout.row_article:
                return RowArticleBinding.bind(view, bindingComponent);
            case R.layout.row_favorite:
                return RowFavoriteBinding.bind(view, bindingComponent);
            case R.layout.row_group:
                return RowGroupBinding.bind(view, bindingComponent);
            case R.layout.row_subscription:
                return RowSubscriptionBinding.bind(view, bindingComponent);
            case R.layout.row_subscription_article:
                return RowSubscriptionArticleBinding.bind(view, bindingComponent);
        }
        // Any layoutId outside the sixteen cases lands here and yields null instead of an
        // exception, including the 0 that getLayoutId returns for an unknown tag.
        return null;
    }

    /**
     * No layout of the project binds several roots (a merge layout).
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always null, whatever the views or layoutId, so a caller binding several roots at once
        // gets no binding from this mapper.
        return null;
    }

    /**
     * @param tag the root's tag, "layout/NAME_0"
     * @return the layout id, or 0 for a layout that has no binding
     */
    int getLayoutId(String tag) {
        // A view without a tag gives 0, the same result as an unknown tag, so callers need to test
        // for 0 only.
        if (tag == null) {
            return 0;
        }
        // Matches the whole tag exactly and case-sensitively. For example "layout/row_group_0"
        // gives R.layout.row_group, while "layout/row_group_1" or "Layout/row_group_0" falls
        // through to 0.
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_open_article_0":
                return R.layout.activity_open_article;
            case "layout/activity_subscription_0":
                return R.layout.activity_subscription;
            case "layout/activity_subscription_articles_0":
                return R.layout.activity_subscription_articles;
            case "layout/dialog_conformation_0":
                return R.layout.dialog_conformation;
            case "layout/fragment_article_0":
                return R.layout.fragment_article;
            case "layout/fragment_article_group_0":
                return R.layout.fragment_article_group;
            case "layout/fragment_favorites_0":
                return R.layout.fragment_favorites;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_subscriptions_0":
                return R.layout.fragment_subscriptions;
            case "layout/layout_container_0":
                return R.layout.layout_container;
            case "layout/row_article_0":
                return R.layout.row_article;
            case "layout/row_favorite_0":
                return R.layout.row_favorite;
            case "layout/row_group_0":
                return R.layout.row_group;
            case "layout/row_subscription_0":
                return R.layout.row_subscription;
            case "layout/row_subscription_article_0":
                return R.layout.row_subscription_article;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Guards both ends of the table, so a negative id or one past the end gives null instead
        // of an ArrayIndexOutOfBoundsException. With three keys, ids 0 to 2 are valid and 3 gives
        // null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The id is used directly as the array index: id 1 gives "listener" and id 2 gives
        // "subscriptionList".
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the array in a nested class means it is built only when convertBrIdToString first
     * touches it.
     */
    private static class InnerBrLookup {
        /**
         * Each name sits at its id's index, so inserting a name mid-array would make every later
         * id return the wrong name.
         */
        static String[] sKeys = new String[]{"_all", "listener", "subscriptionList"};
    }
}
