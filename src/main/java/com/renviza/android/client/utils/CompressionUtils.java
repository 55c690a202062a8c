/*
 * Static helpers for two kinds of compressed input. decompress inflates a zlib byte array in
 * memory, and unZipFile streams each entry of a zip archive to disk below a target directory. Both
 * work in 8 KB chunks, and copy moves the bytes of the current zip entry into its file.
 */
package com.renviza.android.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CompressionUtils {
    private static final int BUFFER_SIZE = 8 * 1024;

    private CompressionUtils() {
    }

    /**
     * Inflates zlib (deflate) data.
     */
    public static byte[] decompress(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            // Starts the buffer at twice the input size; it grows as needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // inflate returns 0 when it cannot go on. Needing input means the data ended
                // before the stream did, and needing a dictionary means none was supplied. In
                // either case the loop would never finish.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated zlib data");
                }
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // end frees the inflater's native memory, including when an exception leaves the loop.
            inflater.end();
        }
    }

    /**
     * Extracts every entry of the zip file into dir (created when missing). Entries that would
     * land outside dir are refused.
     */
    public static void unZipFile(File zipFile, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The trailing separator makes the prefix test match only paths inside dir, not a sibling
        // such as dir2.
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // Canonical paths resolve ".." parts, so an entry named ../x fails the prefix test
                // and stops the whole extraction with an exception.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("cannot create " + target);
                    }
                    continue;
                }
                File parent = target.getParentFile();
                // Parents are created for file entries too, because an archive may list a file
                // without its directory entry.
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    // copy reads until the current entry ends; getNextEntry then moves on to the
                    // next entry.
                    copy(zis, out, buffer);
                } finally {
                    out.close();
                }
            }
        } finally {
            zis.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        // -1 marks the end of the stream, which for a ZipInputStream is the end of the current
        // entry.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
