/*
 * Archive helpers for log files. zipFiles writes files and directory trees into a zip by recursing
 * through zipFile, and builds each entry name from the path below the top-level item. extractTarGz
 * unpacks a .tar.gz into a folder and reports one of three status codes. Entries that would land
 * outside the target folder, and files that fail to write, are skipped and mark the result
 * UNCOMPLETED. Entries after a skipped one are still extracted.
 */
package com.melsatra.mynetvue4.common.log;

import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompressUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(CompressUtils.class.getSimpleName());
    public static Logger LOG  = LoggerFactory.getLogger(CompressUtils.class);

    /**
     * Status codes returned by extractTarGz: NOT_STARTED for bad arguments or a missing archive,
     * UNCOMPLETED for a partial or failed extraction, COMPLETED when every entry was written.
     */
    public static final int COMPLETED = 3;
    public static final int UNCOMPLETED = 2;
    public static final int NOT_STARTED = 1;

    public static final String SUFFIX_TXT = ".txt";
    public static final String SUFFIX_ZIP = ".zip";

    /**
     * BUFF_SIZE (1 MiB) sizes the buffered streams used for zipping; BUFFER_SIZE (4096 bytes) is
     * the copy buffer used when extracting.
     */
    private static final int BUFF_SIZE = 1024 * 1024;
    private static final int EOF = -1;
    private static final int BUFFER_SIZE = 4096;

    /**
     * Returns null without creating the archive when there are no files. Otherwise it creates or
     * overwrites zipFile, and the finally block closes the stream even when adding an entry
     * throws.
     */
    public static File zipFiles(File[] files, File zipFile, String comment) throws IOException {
        if (files == null || files.length == 0) {
            return null;
        }

        ZipOutputStream output = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE));
        try {
            for (File aFile : files) {
                zipFile(aFile, output, "");
            }
            if (!TextUtils.isEmpty(comment)) {
                output.setComment(comment);
            }
        } finally {
            output.close();
        }
        return zipFile;
    }

    private static void zipFile(File file, ZipOutputStream output, String base) throws IOException {
        // The name is the parent's entry name plus a separator plus this file's name. For example,
        // base "" and "a.log" gives "a.log"; base "logs" and "a.log" gives "logs/a.log" when the
        // separator is '/'. Directories add no entry of their own, so an empty folder does not
        // appear in the zip.
        String entryName = base + (base.trim().length() == 0 ? "" : File.separator) + file.getName();
        if (!file.isDirectory()) {
            byte[] buf = new byte[1024 * 1024];
            BufferedInputStream input = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
            try {
                output.putNextEntry(new ZipEntry(entryName));
                int len;
                while ((len = input.read(buf)) != EOF) {
                    output.write(buf, 0, len);
                }
            } finally {
                input.close();
            }

            // The entry is closed only after the whole file has been copied and its input stream
            // closed.
            output.flush();
            output.closeEntry();
        } else {
            File[] listFiles = file.listFiles();
            for (File file1 : listFiles) {
                zipFile(file1, output, entryName);
            }
        }
    }

    /**
     * An empty archive path or target folder returns NOT_STARTED without touching the disk.
     */
    public static int extractTarGz(String tarGzFilePath, final String targetFolderPath) {
        if(       TextUtils.isEmpty(tarGzFilePath)
            || TextUtils.isEmpty(targetFolderPath)) {
            return NOT_STARTED;
        }

        final File in = new File(tarGzFilePath);
        return extractTarGz(in, targetFolderPath);
    }

    public static int extractTarGz(final File in, final String targetFolderPath) {
        FileInputStream    fis    = null;
        BufferedInputStream bis   = null;
        GzipCompressorInputStream gzip = null;
        TarArchiveInputStream tar = null;
        int ret = UNCOMPLETED;
        // ret stays UNCOMPLETED unless the loop over entries finishes; the early return below
        // gives NOT_STARTED instead.
        try {
            if(in == null
                    || TextUtils.isEmpty(targetFolderPath)
                    || !in.exists()) {
                LOGGER.error("failed: in:{}, out:{}",  in, targetFolderPath);
                return NOT_STARTED;
            }

            fis = new FileInputStream(in);
            bis = new BufferedInputStream(fis);
            gzip = new GzipCompressorInputStream(bis);
            tar  = new TarArchiveInputStream(gzip);
            final byte[] buffer  = new byte[BUFFER_SIZE];
            LOGGER.info("tar -xvf {} => {}", in.getAbsolutePath(), targetFolderPath);
            int    extractedSize = 0;
            boolean noInterruption = true;
            final File targetFolder = new File(targetFolderPath);
            for (TarArchiveEntry entry; (entry = tar.getNextTarEntry()) != null;) {
                LOGGER.debug("tar.entry: {}",   entry.getName());
                // The entry name is appended to the target path as is. For example, target "/out"
                // and entry "a/b.log" gives "/out/a/b.log".
                File targetFile = new File(targetFolderPath + "/" + entry.getName());
                // Example: with target "/out", the entry "../x" resolves to "/x", which is outside
                // "/out/". It is skipped and the result becomes UNCOMPLETED.
                if (!isInsideFolder(targetFolder, targetFile)) {
                    LOGGER.error("tar.entry outside of target folder skipped: {}", entry.getName());
                    noInterruption = false;
                    continue;
                }
                // A directory entry creates its folder, so empty folders in the archive are
                // recreated.
                if (entry.isDirectory()) {//to support the empty folder
                    targetFile.mkdirs();
                } else {
                    // Parent folders are created on demand, because file entries can come before,
                    // or without, an entry for their directory.
                    File parent = targetFile.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    int  len;
                    BufferedOutputStream bos = null;
                    try {
                        FileOutputStream    fos = new FileOutputStream(targetFile);
                        bos = new BufferedOutputStream(fos);
                        // tar.read returns -1 at the end of the current entry, not at the end of
                        // the archive, so this copies exactly one file.
                        while ( ( len = tar.read(buffer)) != EOF) {
                             bos.write(buffer, 0, len);
                             extractedSize += len;
                        }
                        bos.flush();
                    } catch (Exception e) {
                        LOGGER.error(Throwables.getStackTraceAsString(e));
                        noInterruption = false;
                    } finally {
                        FileUtils.close(bos);
                    }
                }
            }
            LOGGER.warn("extracted size:{}, noInterruption:{}, {}", extractedSize, noInterruption, targetFolderPath);
            ret = noInterruption ? COMPLETED : UNCOMPLETED;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            ret = UNCOMPLETED;
        } finally {
            FileUtils.close(tar);
            FileUtils.close(fis);
        }
        return ret;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The prefix ends with a
     * separator so that, for example, "/out2/x" is not taken as inside "/out". The folder path
     * itself also counts as inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

}
