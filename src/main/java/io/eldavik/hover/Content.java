package io.eldavik.hover;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Displayable {@link Content} that appears when a Hover Tab is selected.
 * <p>
 * {@link Content} is responsible for interfacing with the actual {@link View} that will be
 * displayed when this {@link Content} is selected.
 */
public interface Content {

    /**
     * The {@link View} that should be displayed when this {@link Content} is selected.
     *
     * @return {@link Content} view
     */
    @NonNull
    View getView();

    /**
     * MUST be {@code true} if this {@link Content} includes a full screen {@link View} that
     * you don't want underlying activities to gain focus, e.g., a full screen {@link android.webkit.WebView},
     * otherwise {@code false}.
     * <p>
     * If this is {@code false} the underlying activity will gain focus so that it may display
     * it's own modal experience, such as a dialog - even a dialog that visually appears on top
     * of this {@link Content}.
     * <p>
     * If you don't know what this means, just return {@code false}.  The only time you're likely
     * to return {@code true} is if you take up a full screen and need an enclosing activity
     * to yield back focus when it typically owns focus. Regardless of this attribute being {@code true}
     * or {@code false}, you will still receive back button events.  In general, you probably
     * don't want to mess with this.
     *
     * @return {@code true} if this {@link Content} includes a full screen {@link View}, otherwise
     * {@code false}
     */
    boolean isFullscreen();

    /**
     * This {@link Content}'s {@link View} was added to the {@link android.view.Window}, is
     * meant to be visible, and is ready to be shown.  If this {@code Content} included a {@link android.webkit.WebView}
     * or a {@link android.widget.VideoView}, those widgets may not have an app until data is
     * received, so this is a good time to kick off that activity as we know this content will be
     * displayed
     */
    void onShown();

    /**
     * This {@link Content}'s {@link View} has become invisible to the user and will be removed
     * from the {@link android.view.Window} at some point in the future.  {@link android.view.View#onDetachedFromWindow()}
     * and {@link #onShown()} may be called multiple times for a single {@link Content} if, for
     * instance, a lot of content comes from an activity that is capable of hiding the Hover
     * content when it's not in use.
     */
    void onHidden();

}
