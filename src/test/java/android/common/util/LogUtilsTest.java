/*
 * Checks LogUtils' level filter and its tag building, both of which are kept in static state.
 * Messages are read back from Robolectric's captured log by tag. The @After method puts the prefix
 * and the level back, so one test's settings do not leak into the next.
 */
package android.common.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @After
    public void resetLogUtils() {
        // Resets to an empty prefix and the DEBUG level.
        LogUtils.init("", Log.DEBUG);
    }

    @Test
    public void debugAndVerboseLogOnlyAtOrAboveTheSetLevel() {
        LogUtils.init(Log.DEBUG);
        LogUtils.LOGD("T", "d1");
        // At DEBUG the debug message is logged but the verbose one is not.
        LogUtils.LOGV("T", "v1");
        LogUtils.init(Log.VERBOSE);
        // At VERBOSE both overloads with a throwable are logged.
        LogUtils.LOGD("T", "d2", new Exception());
        LogUtils.LOGV("T", "v2", new Exception());
        LogUtils.init(Log.INFO);
        // At INFO debug and verbose are dropped, while info, warn and error pass.
        LogUtils.LOGD("T", "d3");
        LogUtils.LOGV("T", "v3");
        LogUtils.LOGI("T", "i3");
        LogUtils.LOGW("T", "w3");
        LogUtils.LOGE("T", "e3");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            logged.add(item.msg);
        }
        assertEquals(java.util.Arrays.asList("d1", "d2", "v2", "i3", "w3", "e3"), logged);
    }

    @Test
    public void tagsAreCutToAndroidsLimit() {
        LogUtils.init("Abcd", Log.DEBUG);
        String tag = LogUtils.makeLogTag("ThirtyCharacterClassNameHere12");
        // The expected tag is 22 characters: the 4-character prefix plus the first 18 characters
        // of the name.
        assertEquals("AbcdThirtyCharacterCla", tag);
        assertEquals("AbcdShort", LogUtils.makeLogTag("Short"));
        // The class overload uses the simple class name.
        assertEquals("AbcdLogUtilsTest", LogUtils.makeLogTag(LogUtilsTest.class));
    }
}
