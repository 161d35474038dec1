/*
 * Checks the intents that IntentHelper builds for email, image sharing and share-or-store
 * redirection. The email tests cover the action, data and extras of each overload and show that
 * empty values add no extras. The image tests show that only certain media types, judged from the
 * file extension, are accepted and that the others give null. The redirect test runs
 * sendOrRedirect before and after the target package is installed in the shadow package manager.
 */
package android.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {

    private static final String[] TO = {"to@campus.example"};
    private final Uri first = Uri.parse("file:///data/first.txt");
    private final Uri second = Uri.parse("file:///data/second.txt");

    @Test
    public void emailIntentCarriesSubjectBodyAddressesAndAttachments() {
        String[] cc = {"cc@campus.example"};
        String[] bcc = {"bcc@campus.example"};
        // The overload with cc and bcc uses SENDTO with a bare mailto: URI, and a single
        // attachment goes in as one EXTRA_STREAM.
        Intent one = IntentHelper.makeSendEmailIntent("Subject", "Body", TO, cc, bcc, Collections.singletonList(first));
        assertEquals(Intent.ACTION_SENDTO, one.getAction());
        assertEquals("mailto:", one.getDataString());
        assertEquals("Subject", one.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", one.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(TO, one.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(cc, one.getStringArrayExtra(Intent.EXTRA_CC));
        assertArrayEquals(bcc, one.getStringArrayExtra(Intent.EXTRA_BCC));
        assertEquals(first, one.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent several = IntentHelper.makeSendEmailIntent("Subject", "Body", TO, Arrays.asList(first, second));
        // Two attachments switch the action to SEND_MULTIPLE, with a plain text type and the
        // attachments as a list extra.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
        assertEquals(IntentHelper.TYPE_PLAINT_TEXT, several.getType());
        assertEquals(Arrays.asList(first, second), several.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // The overload without cc adds no EXTRA_CC at all.
        assertFalse(several.hasExtra(Intent.EXTRA_CC));

        Intent bare = IntentHelper.makeSendEmailIntent("", null);
        // An empty subject and a null body are left out, not stored as empty extras.
        assertFalse(bare.hasExtra(Intent.EXTRA_SUBJECT) || bare.hasExtra(Intent.EXTRA_TEXT) || bare.hasExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void imageIntentsTakeOnlyTheirMediaTypes() {
        // The uppercase extension still counts as an image, so the match ignores case.
        Uri photo = Uri.parse("file:///data/photo.JPG");
        Intent image = IntentHelper.makeIntentForInstagram(photo, "caption");
        assertEquals(Intent.ACTION_SEND, image.getAction());
        assertEquals(IntentHelper.TYPE_IMAGE, image.getType());
        // The Instagram intent is aimed at that one package.
        assertEquals(IntentHelper.INSTAGRAM_PACKAGE_NAME, image.getPackage());
        assertEquals(photo, image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("caption", image.getStringExtra(Intent.EXTRA_TEXT));
        // An .mp4 file gets the video type.
        assertEquals(IntentHelper.TYPE_VIDEO, IntentHelper.makeIntentForInstagram(Uri.parse("file:///data/clip.mp4"), null).getType());
        assertNull(IntentHelper.makeIntentForInstagram(Uri.parse("file:///data/notes.pdf"), null));
        // A PDF, a content URI with no extension and a null URI all give null instead of an
        // intent.
        assertNull(IntentHelper.makeIntentForInstagram(Uri.parse("content://media/external/7"), null));
        assertNull(IntentHelper.makeIntentForInstagram(null, "caption"));

        assertEquals(IntentHelper.TYPE_IMAGE, IntentHelper.makeIntentWithImage(photo, null, null).getType());
        // makeIntentWithImage accepts images only, so a video gives null.
        assertNull(IntentHelper.makeIntentWithImage(Uri.parse("file:///data/clip.mp4"), null, null));
        Intent text = IntentHelper.makeIntentWithImage(null, "text", IntentHelper.TWITTER_PACKAGE_NAME);
        // With no image the intent carries text only and has no type, but it is still aimed at the
        // given package.
        assertNull(text.getType());
        assertEquals("text", text.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(IntentHelper.TWITTER_PACKAGE_NAME, text.getPackage());
    }

    @Test
    public void sendOrRedirectGoesToTheStoreWhenThePackageIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent share = IntentHelper.makeIntentWithImage(null, "text", IntentHelper.INSTAGRAM_PACKAGE_NAME);

        // Instagram is not installed yet, so the chooser wraps a store page for the package.
        IntentHelper.sendOrRedirect(activity, "Share", IntentHelper.INSTAGRAM_PACKAGE_NAME, share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the market details URI plus the package name.
        assertEquals("market://details?id=" + IntentHelper.INSTAGRAM_PACKAGE_NAME, store.getDataString());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = IntentHelper.INSTAGRAM_PACKAGE_NAME;
        Application application = RuntimeEnvironment.getApplication();
        // Installs the package in the shadow package manager, so isPackageExist and sendOrRedirect
        // now find it.
        shadowOf(application.getPackageManager()).installPackage(instagram);
        assertTrue(IntentHelper.isPackageExist(application, IntentHelper.INSTAGRAM_PACKAGE_NAME));
        // Started from a context that is not an activity, the chooser needs a new task.
        IntentHelper.sendOrRedirect(application, null, IntentHelper.INSTAGRAM_PACKAGE_NAME, share);
        chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(share, chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // The chooser now wraps the share intent itself, and a null title becomes the default
        // title.
        assertEquals("Send to ...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
