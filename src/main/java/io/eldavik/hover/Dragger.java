package io.eldavik.hover;

import android.graphics.Point;
import android.support.annotation.NonNull;

/**
 * Responsible for drag-related touch gestures.
 * <p>
 * {@code Dragger} detects drag touch gestures and notifies a listener, but does no physical
 * dragging, themselves.
 */
public interface Dragger {

    /**
     * Start paying attention to touches.
     *
     * @param dragListener informed when drags occur
     * @param touchRegion exclusive region around the Hover view, outside which touches are ignored
     */
    void activate(@NonNull DragListener dragListener, @NonNull Point touchRegion);

    /**
     * Stop paying attention to touches.
     */
    void deactivate();

    /**
     * Turn on/off debug logging of drag events.
     *
     * @param enable true to turn on, false to turn off
     */
    void enableDebugMode(boolean enable);

    // Callback used to deliver drag events.
    interface DragListener {

        /**
         * Comes at the start of a touch, before it is known whether it becomes a tap or a drag.
         */
        void onPress(float x, float y);

        void onTap();

        /**
         * A drag is onDragStart, then onDragTo for each later position, then onReleasedAt with the
         * final position.
         */
        void onDragStart(float x, float y);
        void onDragTo(float x, float y);

        void onReleasedAt(float x, float y);
    }
}
