/*
 * Tests BindingUtils' listener adapters. Each adapter is given a real widget and a recording
 * listener, and the test then fires the widget's own event or checks what the setter received. A
 * view of the wrong type must make the editor-action and checked-change adapters throw.
 */
package android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adaptersSetTheirListeners() {
        List<String> calls = new ArrayList<>();
        EditText text = new EditText(context);
        BindingUtils.setOnEditorActionListener(text, (view, action, event) -> calls.add("action " + action));
        // Dispatches the action the way a keyboard would, so the recorded action proves the
        // adapter installed the listener.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);

        CheckBox box = new CheckBox(context);
        BindingUtils.setOnCheckedChangeListener(box, (button, checked) -> calls.add("checked " + checked));
        box.setChecked(true);
        assertEquals(java.util.Arrays.asList("action " + EditorInfo.IME_ACTION_DONE, "checked true"), calls);

        SwipeRefreshLayout.OnRefreshListener refresh = () -> { };
        List<SwipeRefreshLayout.OnRefreshListener> given = new ArrayList<>();
        // SwipeRefreshLayout offers no getter for its listener, so this subclass records what it
        // is given.
        SwipeRefreshLayout layout = new SwipeRefreshLayout(context) {
            @Override
            public void setOnRefreshListener(OnRefreshListener listener) {
                given.add(listener);
                super.setOnRefreshListener(listener);
            }
        };
        BindingUtils.setOnRefreshListener(layout, refresh);
        // The adapter passes the very same instance on to the layout.
        assertSame(refresh, given.get(0));
    }

    @Test
    public void adaptersRefuseAViewOfTheWrongType() {
        View view = new View(context);
        // The listener is null here, so the exception must come from the plain View not being the
        // expected widget type.
        assertThrows(IllegalArgumentException.class, () -> BindingUtils.setOnEditorActionListener(view, null));
        assertThrows(IllegalArgumentException.class, () -> BindingUtils.setOnCheckedChangeListener(view, null));
    }
}
