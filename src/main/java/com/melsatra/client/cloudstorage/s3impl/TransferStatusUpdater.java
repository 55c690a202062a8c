package com.melsatra.client.cloudstorage.s3impl;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the transfer records of one NVS3Client and tells the listeners registered for a key
 * about its state and progress. Thread safe; listeners are called on the updating thread.
 */
public class TransferStatusUpdater {
    private final Map<String, TransferRecord> transfers = new HashMap<>();
    private final Map<String, List<TransferListener>> listeners = new HashMap<>();

    public synchronized void addTransfer(TransferRecord record) {
        transfers.put(record.key, record);
    }

    /**
     * A listener registered twice for a key is called once.
     */
    public synchronized void registerListener(String key, TransferListener listener) {
        List<TransferListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void updateState(String key, TransferState state) {
        for (TransferListener listener : listenersOf(key)) {
            listener.onStateChanged(key, state);
        }
    }

    /**
     * Stores the numbers in the key's record (if any) and reports them.
     */
    public void updateProgress(String key, long bytesCurrent, long bytesTotal) {
        synchronized (this) {
            TransferRecord record = transfers.get(key);
            if (record != null) {
                record.bytesCurrent = bytesCurrent;
                record.bytesTotal = bytesTotal;
            }
        }
        for (TransferListener listener : listenersOf(key)) {
            listener.onProgressChanged(key, bytesCurrent, bytesTotal);
        }
    }

    /**
     * A listener for the SDK's request progress that adds the bytes read to the key's record; a
     * reset event takes back what it had added.
     */
    public ProgressListener newProgressListener(final String key) {
        return new ProgressListener() {
            private long added;

            @Override
            public void progressChanged(ProgressEvent event) {
                long current;
                long total;
                synchronized (TransferStatusUpdater.this) {
                    TransferRecord record = transfers.get(key);
                    if (record == null) {
                        return;
                    }
                    if (event.getEventCode() == ProgressEvent.RESET_EVENT_CODE) {
                        record.bytesCurrent -= added;
                        added = 0;
                    } else {
                        record.bytesCurrent += event.getBytesTransferred();
                        added += event.getBytesTransferred();
                    }
                    current = record.bytesCurrent;
                    total = record.bytesTotal;
                }
                updateProgress(key, current, total);
            }
        };
    }

    public synchronized void clear() {
        transfers.clear();
        listeners.clear();
    }

    private synchronized List<TransferListener> listenersOf(String key) {
        List<TransferListener> list = listeners.get(key);
        return list == null ? new ArrayList<TransferListener>() : new ArrayList<>(list);
    }
}
