/*
 * Template for tasks that keep a downloadable tar.gz resource current. A subclass supplies the
 * resource record; the base downloads it to the record's cache path, extracts it into the record's
 * directory, checks the result, and only then calls the subclass's publish step. Progress lives in
 * the record's downloaded, extracted and needToUpgrade flags, so each run can resume from the
 * first missing stage instead of starting over. Once a resource is found, notifyChanged is called
 * on every path, including failures and exceptions.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.common.log.CompressUtils;
import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NvSyncUrlResource extends BaseNvDataSyncTask {

    public NvSyncUrlResource(@NvSyncTaskType.SyncTaskType int taskType) {
        super(taskType);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet set) {
        boolean ok = true;
        NvUrlResource res = getResource(set);
        // No configured resource counts as success, and notifyChanged is not called.
        if (null == res)
            return true;

        try {
            ok = doSynchronizeResource(set, res);
            if (!ok)
                return ok;
            ok = publishResource(set, res);
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            return false;
        } finally {
            res.notifyChanged();
        }
        return ok;
    }

    private boolean doSynchronizeResource(NvDataSet set, NvUrlResource res) {
        String tarGzPath = res.generateCachePath();
        String extractedPath = res.generateExtractedDir();
        boolean compressedOk = checkCompressedResource(set, res);

        // Fast path: a non-empty extracted folder, a valid archive and no pending upgrade mean
        // there is nothing to do, and needToUpgrade is left as it is.
        if (checkDecompressedResource(set, res, extractedPath) && compressedOk && !res.isNeedToUpgrade())
            return true;

        // The archive is reused only if the file is valid and the record says it was downloaded.
        // If either is missing, a fresh download is triggered.
        boolean downloadOk = compressedOk && res.isDownloaded();
        if (!downloadOk) {
            downloadOk = downloadResource(set, res, tarGzPath);
            res.setDownloaded(downloadOk);
        }
        if (!downloadOk) {
            LOGGER.warn("failed to download: {}, {}", res.getId(), res.getResourceUrl());
            return false;
        }

        boolean extracted = res.isExtracted() && compressedOk;
        if (!extracted) {
            // Re-checks the archive after a fresh download. If the file is still not valid,
            // downloaded is cleared so the next run fetches again.
            extracted = downloadOk && checkCompressedResource(set, res);
            if (!extracted) {
                res.setDownloaded(false);
                LOGGER.warn("uncompleted: {}, {}", res.getId(), res.getResourceUrl());
                return false;
            }
            extracted = extractResources(set, res, extractedPath);
            res.setExtracted(extracted);
        }
        // An extraction failure also clears downloaded, so the next run re-downloads the archive
        // rather than re-extracting the same one.
        if (!extracted) {
            res.setDownloaded(false);
            LOGGER.warn("failed to extract: {}, {}", res.getId(), res.getResourceUrl());
            return false;
        }
        // A folder that stays empty after extraction clears extracted, so the next run extracts
        // again.
        boolean ok = checkDecompressedResource(set, res, extractedPath);
        if (!ok) {
            res.setExtracted(false);
            LOGGER.warn("decompressed res not found: {}, {}", res.getId(), res.getResourceUrl());
            return false;
        }
        // The upgrade flag is cleared only once every stage has passed.
        res.setNeedToUpgrade(false);
        return true;
    }

    protected abstract NvUrlResource getResource(@NonNull NvDataSet set);
    protected abstract boolean publishResource(NvDataSet set, NvUrlResource resource);

    /**
     * Copies the URL stream into the archive path and returns true once the copy finishes. Both
     * streams are closed in finally whether the copy succeeds or throws, and errors are logged and
     * return false.
     */
    protected boolean downloadResource(@NonNull NvDataSet set, NvUrlResource res, String tarGzPath) {
        if (null == set || null == res)
            return false;

        String url = res.getResourceUrl();
        if (TextUtils.isEmpty(url))
            return false;

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            if (TextUtils.isEmpty(tarGzPath)) {
                LOGGER.warn("tarGzPath invalid!");
                return false;
            }
            is = getUrlInputStream(url);
            fos = new FileOutputStream(tarGzPath);
            int downloaded = IOUtils.copy(is, fos);
            LOGGER.warn("{} bytes downloaded: {} <= {}", downloaded, tarGzPath, url);
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
        } finally {
            FileUtils.close(is);
            FileUtils.close(fos);
        }
        return false;
    }

    protected boolean checkCompressedResource(@NonNull NvDataSet set, NvUrlResource res) {
        if (null == res)
            return false;
        String tarGzPath = res.generateCachePath();
        return FileUtils.isValidFile(tarGzPath);
    }

    protected boolean extractResources(@NonNull NvDataSet set, NvUrlResource res, String extractedPath) {
        boolean ok = FileUtils.checkAndMkdirs(extractedPath);
        if (!ok)
            return false;
        String tagGzPath = res.generateCachePath();
        mLogger.info("NvSyncUrlResource: tagGzPath:{}, extractedPath:{}", tagGzPath, extractedPath);
        int totalFiles = CompressUtils.extractTarGz(tagGzPath, extractedPath);
        // Success requires exactly three extracted files. With four, for example, this returns
        // false and the caller clears downloaded.
        return totalFiles == 3;
    }

    protected boolean checkDecompressedResource(@NonNull NvDataSet set, NvUrlResource res, String extractedPath) {
        // Only checks that the folder has content, not which files it holds.
        return !FileUtils.isEmptyFolder(extractedPath);
    }

    Logger mLogger = LoggerFactory.getLogger(NvSyncUrlResource.class);
}
