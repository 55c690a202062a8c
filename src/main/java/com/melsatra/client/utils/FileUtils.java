package com.melsatra.client.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.common.base.Throwables;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File helpers. Path arguments may be null or empty: checks then answer false and deletes do
 * nothing.
 */
public final class FileUtils {
    private static final Logger LOG = LoggerFactory.getLogger(FileUtils.class.getSimpleName());
    private static final int BUFFER_SIZE = 16 * 1024;
    private static final int FILE_HEADER_SIZE = 4;
    private static final double BYTES_PER_MB = 1024d * 1024d;

    private FileUtils() {
    }

    private static boolean isEmpty(String path) {
        return path == null || path.isEmpty();
    }

    public static boolean isFileExist(String path) {
        return !isEmpty(path) && new File(path).exists();
    }

    /**
     * A regular file with at least one byte.
     */
    public static boolean isValidFile(String path) {
        if (isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * True when the path is empty or names no folder that exists or can be made (a missing one is made).
     */
    public static boolean isEmptyFolder(String path) {
        return !checkAndMkdirs(path);
    }

    /**
     * A regular file that this process can read.
     */
    public static boolean readable(String path) {
        if (isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    public static boolean checkAndMkdirs(String path) {
        return checkAndMkdirs(path, false);
    }

    /**
     * Makes sure the folder exists, creating missing parents.
     *
     * @param clean true empties an existing folder first
     * @return whether the path is a folder afterwards
     */
    public static boolean checkAndMkdirs(String path, boolean clean) {
        if (isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (dir.isDirectory()) {
            if (clean) {
                deleteContents(dir);
            }
            return true;
        }
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Creates the parent folders of path and returns the File for path itself.
     */
    public static File createParentDir(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            LOG.warn("cannot create {}", parent);
        }
        return file;
    }

    /**
     * Copies src over dst (parent folders are created).
     */
    public static boolean copy(File src, File dst) {
        if (src == null || dst == null || !src.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            createParentDir(dst.getPath());
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LOG.error("copy {} -> {}: {}", src, dst, Throwables.getStackTraceAsString(e));
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * @param deleteSource delete src after a successful copy
     * @param overwrite    replace an existing dst; without it an existing dst fails the copy
     */
    public static boolean copyFile(String src, String dst, boolean deleteSource, boolean overwrite) {
        if (isEmpty(src) || isEmpty(dst)) {
            return false;
        }
        File srcFile = new File(src);
        File dstFile = new File(dst);
        if (!srcFile.isFile() || srcFile.getAbsoluteFile().equals(dstFile.getAbsoluteFile())) {
            return false;
        }
        if (dstFile.exists() && !overwrite) {
            return false;
        }
        if (!copy(srcFile, dstFile)) {
            return false;
        }
        if (deleteSource) {
            safeDelete(srcFile);
        }
        return true;
    }

    /**
     * Copies every file under srcDir into the same place under dstDir; flags as in copyFile,
     * except that files kept because overwrite is false do not count as failures.
     *
     * @return false when srcDir is no folder or any file failed
     */
    public static boolean copyFileDir(String srcDir, String dstDir, boolean deleteSource, boolean overwrite) {
        if (isEmpty(srcDir) || isEmpty(dstDir)) {
            return false;
        }
        File[] children = new File(srcDir).listFiles();
        if (children == null || !checkAndMkdirs(dstDir)) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            String target = new File(dstDir, child.getName()).getPath();
            if (child.isDirectory()) {
                ok &= copyFileDir(child.getPath(), target, deleteSource, overwrite);
            } else if (overwrite || !new File(target).exists()) {
                ok &= copyFile(child.getPath(), target, deleteSource, overwrite);
            }
        }
        return ok;
    }

    /**
     * Moves src to dst, replacing dst; falls back to copy and delete across file systems.
     */
    public static boolean move(String src, String dst) {
        if (isEmpty(src) || isEmpty(dst)) {
            return false;
        }
        File srcFile = new File(src);
        File dstFile = new File(dst);
        if (!srcFile.exists()) {
            return false;
        }
        if (dstFile.exists()) {
            safeDelete(dstFile);
        }
        if (srcFile.renameTo(dstFile)) {
            return true;
        }
        return copyFile(src, dst, true, true);
    }

    /**
     * Deletes path: a file, or a folder with everything in it.
     *
     * @param deleteSelf false keeps the folder itself and deletes only its contents
     */
    public static void deleteFolder(String path, boolean deleteSelf) {
        if (isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            deleteContents(file);
            if (deleteSelf && !file.delete()) {
                LOG.warn("cannot delete {}", file);
            }
        } else if (file.exists() && deleteSelf && !file.delete()) {
            LOG.warn("cannot delete {}", file);
        }
    }

    public static void deleteFolder(File file, boolean deleteSelf) {
        if (file != null) {
            deleteFolder(file.getPath(), deleteSelf);
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFolder(child.getPath(), true);
        }
    }

    /**
     * Removes every empty folder below path (path itself stays).
     */
    public static void deleteEmptySubFolder(String path) {
        if (isEmpty(path)) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteEmptySubFolder(child.getPath());
                String[] left = child.list();
                if (left != null && left.length == 0 && !child.delete()) {
                    LOG.warn("cannot delete {}", child);
                }
            }
        }
    }

    /**
     * Deletes a file (or a folder with its contents) if it exists.
     */
    public static boolean safeDelete(String path) {
        return !isEmpty(path) && safeDelete(new File(path));
    }

    public static boolean safeDelete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        deleteFolder(file.getPath(), true);
        return !file.exists();
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LOG.warn("close: {}", e.getMessage());
        }
    }

    /**
     * Writes count copies of value; nothing when count is not positive.
     */
    public static void fill(OutputStream out, int count, byte value) throws IOException {
        if (count <= 0) {
            return;
        }
        byte[] buffer = new byte[Math.min(count, BUFFER_SIZE)];
        Arrays.fill(buffer, value);
        while (count > 0) {
            int len = Math.min(count, buffer.length);
            out.write(buffer, 0, len);
            count -= len;
        }
    }

    /**
     * Total size of the files under dir (or of the file), in megabytes.
     */
    public static double getFolderSize(File dir) {
        return sizeInBytes(dir) / BYTES_PER_MB;
    }

    private static long sizeInBytes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeInBytes(child);
            }
        }
        return total;
    }

    /**
     * The first bytes of the file as lowercase hex (e.g. "89504e47" for a PNG); null when the file
     * is missing, empty or unreadable.
     */
    public static String getFileHeader(String path) {
        if (!isValidFile(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] header = new byte[FILE_HEADER_SIZE];
            int len = in.read(header);
            if (len <= 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append(String.format("%02x", header[i]));
            }
            return sb.toString();
        } catch (IOException e) {
            LOG.warn("header of {}: {}", path, e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Puts a picture or video into the system media store.
     *
     * @param copyFirst true copies src to dst and registers dst; false registers src where it
     *                  is and uses dst only when src cannot be registered
     * @return the media store Uri, or a file Uri when the store takes no row
     * @throws IOException when neither file can be saved
     */
    public static Uri systemMediaSave(Context context, String src, String dst, String mimeType,
                                      long timeMs, boolean copyFirst) throws IOException {
        String saved;
        if (copyFirst) {
            if (isFileExist(src) && !copyFile(src, dst, false, true)) {
                throw new IOException("cannot copy " + src + " to " + dst);
            }
            saved = dst;
        } else {
            saved = src;
        }
        if (!isValidFile(saved)) {
            if (copyFirst || !copyFile(src, dst, false, true)) {
                throw new IOException("nothing to save: " + src);
            }
            saved = dst;
        }

        boolean video = mimeType != null && mimeType.startsWith("video/");
        File file = new File(saved);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(video ? MediaStore.Video.Media.DATE_TAKEN : MediaStore.Images.Media.DATE_TAKEN, timeMs);
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(video
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LOG.warn("media store insert of {}: {}", saved, e.getMessage());
        }
        return uri != null ? uri : Uri.fromFile(file);
    }

    /**
     * A file-scheme Uri for uri: file Uris as they are; a content Uri through its media store
     * path, or else copied into the cache folder.
     */
    public static Uri getFileSchemeUri(Activity activity, Uri uri) {
        if (uri == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri;
        }
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (isValidFile(path)) {
                    return Uri.fromFile(new File(path));
                }
            }
        } catch (RuntimeException e) {
            LOG.warn("query {}: {}", uri, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        File copy = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return uri;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Uri.fromFile(copy);
        } catch (IOException e) {
            LOG.warn("copy {}: {}", uri, e.getMessage());
            return uri;
        } finally {
            close(in);
            close(out);
        }
    }
}
