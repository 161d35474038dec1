/*
 * Covers FileUtils' text write, read, file copy and asset copy against the app's files directory.
 * Successful calls return true, or the text for a read. Missing sources, missing parent
 * directories, a full device and empty, null or unknown asset names give false or null.
 */
package android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File dir = context.getFilesDir();

    @Test
    public void writesReadsAndCopiesFilesAndAssets() {
        File file = new File(dir, "text.txt");
        // Non-ASCII text round-trips, so writing and reading use the same encoding.
        assertTrue(FileUtils.writeFile("Grüße ✓", file));
        assertEquals("Grüße ✓", FileUtils.readFileAsString(file));
        // The shorter text replaces the file's contents entirely; no tail of the longer text is
        // left behind.
        assertTrue(FileUtils.writeFile("shorter", file));
        assertEquals("shorter", FileUtils.readFileAsString(file));

        File copy = new File(dir, "copy.txt");
        assertTrue(FileUtils.copyFile(file, copy));
        assertEquals("shorter", FileUtils.readFileAsString(copy));

        File asset = new File(dir, "links.json");
        assertTrue(FileUtils.copyFileFromAssets(context, "EveryStudentContentLinks.json", asset));
        // Checks for a known key rather than the whole asset, so the test does not depend on the
        // rest of the asset's content.
        assertTrue(FileUtils.readFileAsString(asset).contains("\"specials\""));
    }

    @Test
    public void missingFilesFullDisksAndEmptyAssetNamesFail() {
        File missing = new File(dir, "missing.txt");
        File target = new File(dir, "target.txt");
        // A missing file is read as null rather than an exception.
        assertNull(FileUtils.readFileAsString(missing));
        assertFalse(FileUtils.copyFile(missing, target));
        // The parent directories are not created, so the write fails.
        assertFalse(FileUtils.writeFile("text", new File(dir, "no/such/dir/file.txt")));
        // A full disk fails when the buffer is flushed.
        assertFalse(FileUtils.writeFile("text", new File("/dev/full")));
        assertFalse(FileUtils.copyFileFromAssets(context, "", target));
        assertFalse(FileUtils.copyFileFromAssets(context, null, target));
        // The failed asset copies must not leave an empty target file behind.
        assertFalse(target.exists());
        assertFalse(FileUtils.copyFileFromAssets(context, "missing.json", target));
    }
}
