package com.melsatra.mynetvue4.view.loadImage;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of the {@link LoadImage} views on screen so that their pending picture loads can be
 * cancelled together, for example when the list showing them goes away.
 */
public class LoadHelper {
    private static final LoadHelper INSTANCE = new LoadHelper();

    private final Set<LoadImage> mViews = Collections.newSetFromMap(new WeakHashMap<LoadImage, Boolean>());

    private LoadHelper() {
    }

    public static LoadHelper getInstance() {
        return INSTANCE;
    }

    synchronized void register(LoadImage view) {
        mViews.add(view);
    }

    synchronized void unregister(LoadImage view) {
        mViews.remove(view);
    }

    /**
     * Cancels the Picasso loads still pending for every known view.
     */
    public void stop() {
        List<LoadImage> views;
        synchronized (this) {
            views = new ArrayList<>(mViews);
        }
        for (LoadImage view : views) {
            Picasso.with(view.getContext()).cancelRequest(view);
        }
    }
}
