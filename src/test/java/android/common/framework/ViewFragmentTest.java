/*
 * Checks that ViewFragment drives its presenter's hooks in lifecycle order. A presenter subclass
 * records each hook in a shared list. One test runs a real activity host through add, start,
 * resume, pause, stop, save and destroy, and then rebuilds the activity from the saved bundle.
 */
package android.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewFragmentTest {

    /**
     * Static so that the presenter's hooks can record into it; the test clears it before each
     * phase because it outlives any one fragment.
     */
    private static final List<String> calls = new ArrayList<>();

    public static class RecordingPresenter extends Presenter<RecordingFragment> {
        @Override
        public void attachView(@NonNull RecordingFragment mvpView) {
            super.attachView(mvpView);
            calls.add("attach");
        }

        @Override
        public void restoreState(@Nullable Bundle savedState) {
            // Records "restore null" on a first start and "restore saved" when the bundle from
            // saveState comes back.
            calls.add("restore " + (savedState == null ? null : savedState.getString("state")));
        }

        @Override
        public void registerListeners() {
            calls.add("register");
        }

        @Override
        public void unregisterListeners() {
            calls.add("unregister");
        }

        @Override
        public void saveState(@NonNull Bundle outState) {
            // Puts the value that restoreState later reads back, which ties the save and the
            // restore together.
            outState.putString("state", "saved");
            calls.add("save");
        }

        @Override
        public void detachView() {
            super.detachView();
            calls.add("detach");
        }
    }

    /**
     * Returns itself as the view and one fixed presenter, so the test can check that the presenter
     * got this same fragment.
     */
    public static class RecordingFragment extends ViewFragment<RecordingFragment, RecordingPresenter> {
        final RecordingPresenter presenter = new RecordingPresenter();

        @NonNull
        @Override
        public RecordingFragment getMVPView() {
            return this;
        }

        @NonNull
        @Override
        public RecordingPresenter getPresenter() {
            return presenter;
        }
    }

    @Test
    public void theFragmentsLifecycleDrivesItsPresenter() {
        calls.clear();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        RecordingFragment fragment = new RecordingFragment();
        // commitNow adds the fragment at once, so it is already attached when the activity starts.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "mvp").commitNow();
        controller.start().resume();
        // On a first start there is no bundle, so restore gets null; listeners are registered only
        // after start and resume.
        assertEquals(Arrays.asList("attach", "restore null", "register"), calls);
        assertTrue(fragment.presenter.isViewAttached());
        assertSame(fragment, fragment.presenter.getView());

        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        // Pause and stop unregister, saveInstanceState saves, and destroy detaches, which clears
        // the view reference.
        assertEquals(Arrays.asList("attach", "restore null", "register", "unregister", "save", "detach"), calls);
        assertFalse(fragment.presenter.isViewAttached());
        assertNull(fragment.presenter.getView());

        // A fragment made again from the saved state gets it back in its presenter.
        calls.clear();
        Robolectric.buildActivity(FragmentActivity.class).create(saved);
        // The rebuilt activity is only created, never started, so register is not expected here.
        assertEquals(Arrays.asList("attach", "restore saved"), calls);
    }
}
