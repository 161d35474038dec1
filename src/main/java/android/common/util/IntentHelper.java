/*
 * Builds share and email intents and launches them through a system chooser, falling back to the
 * store page when an app is not installed. The make methods only build and return intents,
 * returning null where a media URI cannot be classified. sendOrRedirect asks isPackageExist
 * whether the target package is installed, then passes either the caller's intent or a market
 * intent to startChooser. The media type is picked from the text after the last dot of the URI
 * string. Empty or null optional values add no extra.
 */
package android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings("unused")
public final class IntentHelper {

    /**
     * Joined with a package name by buildMarketIntent to form a store details URI.
     */
    public static final String PART_MARKET_LINK = "market://details?id=";
    public static final String TYPE_PLAINT_TEXT = "text/plain";
    public static final String LINKED_IN_PACKAGE_NAME = "com.linked_in.android";
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";

    public static final String TYPE_IMAGE = "image/*";
    public static final String TYPE_VIDEO = "video/*";

    private IntentHelper(){}

    @NonNull
    public static Intent makeSendEmailIntent(String subject, String body) {
        return makeSendEmailIntent(subject, body, null, null, null, null);
    }

    @NonNull
    public static Intent makeSendEmailIntent(String subject, String body, String... to) {
        return makeSendEmailIntent(subject, body, to, null, null, null);
    }

    @NonNull
    public static Intent makeSendEmailIntent(String subject,
                                             String body,
                                             String[] to,
                                             Collection<Uri> attachments) {
        return makeSendEmailIntent(subject, body, to, null, null, attachments);
    }

    @NonNull
    public static Intent makeSendEmailIntent(String subject,
                                             String body,
                                             @Nullable String[] to,
                                             @Nullable String[] cc,
                                             @Nullable String[] bcc,
                                             @Nullable Collection<Uri> attachments) {

        // Two or more attachments need ACTION_SEND_MULTIPLE with a list extra. Zero or one
        // attachment uses ACTION_SENDTO with a mailto: URI.
        final String action = attachments != null && attachments.size() > 1 ?
                Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SENDTO;
        Intent intent = new Intent(action);

        if (attachments != null && attachments.size() > 1) {
            intent.setType(TYPE_PLAINT_TEXT);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(attachments));
        } else {
            intent.setData(Uri.parse("mailto:"));
            // A single attachment is put as one Uri extra, not a list. An empty collection adds no
            // stream.
            if (attachments != null && attachments.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, attachments.iterator().next());
            }
        }

        // Null or empty address arrays are skipped, so the intent never carries an empty recipient
        // extra.
        if (to != null && to.length > 0) {
            intent.putExtra(Intent.EXTRA_EMAIL, to);
        }
        if (cc != null && cc.length > 0) {
            intent.putExtra(Intent.EXTRA_CC, cc);
        }
        if (bcc != null && bcc.length > 0) {
            intent.putExtra(Intent.EXTRA_BCC, bcc);
        }
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        return intent;
    }

    @Nullable
    public static Intent makeIntentForInstagram(@Nullable Uri imageUri, @Nullable String text) {
        Intent intent = null;
        if (imageUri != null) {
            final String uriString = imageUri.toString();
            String fileExt = null;
            if (uriString.contains(".")) {
                fileExt = uriString.substring(uriString.lastIndexOf('.') + 1);
            }

            if (fileExt == null) {
                LogUtils.LOGE("IntentHelper", "Wrong uri" + imageUri);
                return null;
            }

            intent = new Intent(Intent.ACTION_SEND);

            if ("jpeg".equalsIgnoreCase(fileExt) || "jpg".equalsIgnoreCase(fileExt)
                    || "png".equalsIgnoreCase(fileExt) || "gif".equalsIgnoreCase(fileExt)) {
                intent.setType(TYPE_IMAGE);
            } else if ("mp4".equalsIgnoreCase(fileExt) || "mkv".equalsIgnoreCase(fileExt)) {
                intent.setType(TYPE_VIDEO);
            } else {
                LogUtils.LOGE("IntentHelper", "Unsupported fil extension " + fileExt);
                return null;
            }

            if (!TextUtils.isEmpty(text)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setPackage(INSTAGRAM_PACKAGE_NAME);
        }

        // Null when imageUri is null, so callers must check before starting it.
        return intent;

    }

    /**
     * Unlike makeIntentForInstagram, a null URI still yields a text-only ACTION_SEND intent
     * without a type. A URI with no dot or a non-image extension returns null, and the package is
     * set only when one is given.
     */
    public static Intent makeIntentWithImage(@Nullable Uri imageUri, @Nullable String text, @Nullable String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imageUri != null) {
            final String uriString = imageUri.toString();
            String fileExt = null;
            if (uriString.contains(".")) {
                fileExt = uriString.substring(uriString.lastIndexOf('.') + 1);
            }

            if (fileExt == null) {
                LogUtils.LOGE("IntentHelper", "Wrong uri" + imageUri);
                return null;
            }

            if ("jpeg".equalsIgnoreCase(fileExt) || "jpg".equalsIgnoreCase(fileExt)
                    || "png".equalsIgnoreCase(fileExt) || "gif".equalsIgnoreCase(fileExt)) {
                intent.setType(TYPE_IMAGE);
            } else {
                LogUtils.LOGE("IntentHelper", "Unsupported fil extension " + fileExt);
                return null;
            }

            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        }

        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        return intent;
    }

    @NonNull
    private static Intent buildMarketIntent(String packageName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(PART_MARKET_LINK + packageName));
        return intent;
    }

    public static boolean isPackageExist(@NonNull Context context, String packageName) {
        boolean packageExist = false;
        try {
            // Flags 0 only asks whether the package is installed. NameNotFoundException means it
            // is not, which leaves the result false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            packageExist = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return packageExist;
    }

    private static void startChooser(Context context, Intent intent, @Nullable String chooserTitle) {
        final Intent chooserIntent = Intent.createChooser(intent, chooserTitle != null ? chooserTitle : "Send to ...");
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here or startActivity throws.
        if (!(context instanceof Activity)) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooserIntent);
    }

    public static void sendOrRedirect(@NonNull Context context,
                                      @Nullable String chooserTitle,
                                      String packageName,
                                      @NonNull Intent intent) {
        // If packageName is not installed, the caller's intent is dropped and a chooser over the
        // market page for that package is shown instead.
        if (isPackageExist(context, packageName)) {
            startChooser(context, intent, chooserTitle);
        } else {
            startChooser(context, buildMarketIntent(packageName), chooserTitle);
        }
    }
}
