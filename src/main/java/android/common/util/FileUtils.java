/*
 * Writes, reads and copies files and streams, reporting failure through a boolean or null result
 * and a log entry instead of by throwing. Each public file method opens its own streams. It hands
 * the byte transfer to copyStream or to a single buffered write, then closes what it opened in a
 * finally block, through closeSilently or an inline close. copyStream is the shared transfer loop.
 * It neither closes nor flushes the streams it is given, so that stays with its callers. Text is
 * encoded and decoded as UTF-8.
 */
package android.common.util;

import android.Manifest.permission;
import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

@SuppressWarnings("unused")
public final class FileUtils {

    private FileUtils(){}

    @CheckResult
    @RequiresPermission(permission.WRITE_EXTERNAL_STORAGE)
    public static boolean writeFile(@NonNull String data, @NonNull File file) {
        // Encodes as UTF-8 and delegates, so the result is true only when the byte overload wrote
        // and flushed every byte.
        byte[] bytes = data.getBytes(Charset.forName("UTF-8"));
        return writeFile(bytes, file);
    }

    @CheckResult
    @RequiresPermission(permission.WRITE_EXTERNAL_STORAGE)
    public static boolean writeFile(@NonNull byte[] data, @NonNull File file) {
        boolean result = false;
        OutputStream os = null;
        BufferedOutputStream bos = null;

        try {
            // Append is false, so an existing file is truncated and replaced. A missing file is
            // created, but a missing parent directory ends in FileNotFoundException and a false
            // result.
            os = new FileOutputStream(file, false);
            bos = new BufferedOutputStream(os);
            bos.write(data);
            // A flush error, such as a full disk, is caught here and not lost in closeSilently.
            bos.flush();
            // Reached only after write and flush both returned, so any exception leaves result
            // false.
            result = true;
        } catch (FileNotFoundException e) {
            LogUtils.LOGE("IO", "FileNotFoundException " + file.getAbsolutePath(), e);
        } catch (IOException e) {
            LogUtils.LOGE("IO", "Close fileInputStream exception:", e);
        } finally {
            // the buffered stream goes first so its buffer is flushed before the file is closed
            closeSilently(bos);
            closeSilently(os);
        }
        return result;
    }

    @RequiresPermission(permission.WRITE_EXTERNAL_STORAGE)
    @Nullable
    public static String readFileAsString(@NonNull File file) {
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(inputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            copyStream(bufferedInputStream, byteArrayOutputStream);
            // The whole file is held in memory. An empty file gives an empty string, and any open
            // or read failure falls through to the null return.
            final byte[] data = byteArrayOutputStream.toByteArray();
            return new String(data, Charset.forName("UTF-8"));
        } catch (FileNotFoundException e) {
            LogUtils.LOGE("IO", "FileNotFoundException " + file.getAbsolutePath(), e);
        } catch (IOException e) {
            LogUtils.LOGE("IO", "Close fileInputStream exception:", e);
        } finally {
            closeSilently(inputStream);
            closeSilently(bufferedInputStream);
            closeSilently(byteArrayOutputStream);
        }
        return null;
    }

    public static void copyStream(@NonNull InputStream inputStream, @NonNull OutputStream outputStream)
            throws IOException {
        // A 32 KB (32768-byte) buffer: a 100000-byte source, with each read filling the buffer,
        // takes reads of 32768, 32768, 32768 and 1696 bytes.
        final byte[] buffer = new byte[1024 * 32];
        int bytesRead;

        // copy the stream content in bytes
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            // Only bytesRead bytes are written, since a read may return fewer than the buffer
            // length. The loop ends when read returns -1 at end of stream.
            outputStream.write(buffer, 0, bytesRead);
        }
    }

    @CheckResult
    @RequiresPermission(permission.WRITE_EXTERNAL_STORAGE)
    public static boolean copyFile(@NonNull File fromFile, @NonNull File toFile) {
        boolean result = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(fromFile);
            // The target is opened without append, so existing content is overwritten. If the
            // source cannot be opened, the target is never opened.
            outputStream = new FileOutputStream(toFile);
            copyStream(inputStream, outputStream);
            // True only after the whole source has been copied. A failure partway leaves a partial
            // target and a false result.
            result = true;
        } catch (FileNotFoundException e) {
            LogUtils.LOGE("IO", "FileNotFoundException "
                    + fromFile.getAbsolutePath() + " or " + toFile.getAbsolutePath(), e);
        } catch (IOException e) {
            LogUtils.LOGE("IO", "Close fileInputStream exception:", e);
        } finally {
            closeSilently(inputStream);
            closeSilently(outputStream);
        }
        return result;
    }

    public static void closeSilently(@Nullable Closeable closeable) {
        // Null is accepted so finally blocks can pass streams that were never opened. Any close
        // failure is logged and swallowed, never rethrown.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtils.LOGE("IO", "Close " + closeable.getClass().getSimpleName() + " exception", e);
        }
    }

    @CheckResult
    @RequiresPermission(permission.WRITE_EXTERNAL_STORAGE)
    public static boolean copyFileFromAssets(@NonNull Context context, String assetsName, @NonNull File target) {
        boolean result = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        // A null or empty asset name returns false without opening anything.
        if (!TextUtils.isEmpty(assetsName)) {
            try {
                // A missing asset, like any other IO failure in this block, is caught below and
                // leaves the result false.
                inputStream = context.getAssets().open(assetsName);
                outputStream = new FileOutputStream(target);
                copyStream(inputStream, outputStream);
                result = true;
            } catch (IOException e) {
                LogUtils.LOGE("IO", "IO exception", e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtils.LOGE("IO", "Close input stream exception:", e);
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        LogUtils.LOGE("IO", "Close output stream exception:", e);
                    }

                }
            }
        }
        return result;
    }
}
