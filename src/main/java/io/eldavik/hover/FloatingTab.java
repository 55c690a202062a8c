/*
 * Holds the tab's screen position in mPosition and reports it to listeners instead of moving
 * itself. setPosition changes it at once; dock animates it, with PositionProperty writing each
 * coordinate, DockUpdateListener notifying every frame and DockEndListener running the caller's
 * callback and then notifying once more. Listeners always receive a copy of the position. appear
 * and disappear only scale the tab, and onMeasure fixes its size so the oval outline is a circle.
 */
package io.eldavik.hover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The round tab that floats on screen while a Hover menu is collapsed. It has a position on the
 * screen (its top-left corner); it does not move itself but tells its listeners, which move the
 * window holding it. The nested listener classes DockEndListener and DockUpdateListener report the
 * end of a docking move and each of its frames.
 */
public class FloatingTab extends FrameLayout {
    private static final int TAB_SIZE_DP = 56;
    private static final int ELEVATION_DP = 6;
    private static final long APPEAR_DURATION_MS = 150;
    private static final long DOCK_DURATION_MS = 250;

    /**
     * Side length in pixels, rounded to nearest: 56 dp at density 1.5 gives 84 + 0.5 = 84.5,
     * truncated to 84.
     */
    private final int mTabSize;
    /**
     * Written by setPosition and, during docking, by PositionProperty; getPosition hands out
     * copies, so it changes only through those paths.
     */
    private final Point mPosition = new Point();
    private final List<OnPositionChangeListener> mListeners = new ArrayList<>();
    /**
     * Null until the first dock call. It is cancelled before any new dock or setPosition, so two
     * animations never write mPosition at once.
     */
    private ObjectAnimator mDockAnimator;

    public interface OnPositionChangeListener {
        void onPositionChange(@NonNull Point position);
    }

    public FloatingTab(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mTabSize = (int) (TAB_SIZE_DP * density + 0.5f);
        setElevation(ELEVATION_DP * density);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Together with clipping to the outline, this makes the square child render as a
                // circle and the elevation shadow follow that circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    public int getTabSize() {
        return mTabSize;
    }

    /**
     * Shows the given view as the tab's face, taking it from any earlier parent.
     */
    public void setTabView(@Nullable View tabView) {
        removeAllViews();
        if (tabView == null) {
            return;
        }
        // addView throws when the view still has a parent, so it is detached from its old parent
        // first.
        if (tabView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tabView.getParent()).removeView(tabView);
        }
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void appear(@Nullable final Runnable onAppeared) {
        // Starting at zero scale makes the tab grow from nothing around its pivot, which defaults
        // to the centre.
        setScaleX(0f);
        setScaleY(0f);
        setVisibility(VISIBLE);
        animate().scaleX(1f).scaleY(1f).setDuration(APPEAR_DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener belongs to the view's shared property animator. It is cleared so it
                // does not fire again at the end of later animate() calls.
                animate().setListener(null);
                if (onAppeared != null) {
                    onAppeared.run();
                }
            }
        }).start();
    }

    public void disappear(@Nullable final Runnable onDisappeared) {
        animate().scaleX(0f).scaleY(0f).setDuration(APPEAR_DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                // Hidden only once the shrink has finished, so the animation stays visible.
                setVisibility(INVISIBLE);
                if (onDisappeared != null) {
                    onDisappeared.run();
                }
            }
        }).start();
    }

    @NonNull
    public Point getPosition() {
        // A copy, so callers cannot move the tab without listeners being told.
        return new Point(mPosition);
    }

    /**
     * Jumps to the given position, stopping any docking move.
     */
    public void setPosition(@NonNull Point position) {
        if (mDockAnimator != null) {
            mDockAnimator.cancel();
        }
        mPosition.set(position.x, position.y);
        notifyListenersOfPositionChange();
    }

    /**
     * Glides to the given position; onDocked runs when it is reached or the move is cancelled.
     */
    public void dock(@NonNull Point dockPosition, @Nullable Runnable onDocked) {
        // Cancelling an Animator also calls onAnimationEnd, so the earlier move's onDocked runs
        // and listeners are notified here, before the new move starts.
        if (mDockAnimator != null) {
            mDockAnimator.cancel();
        }
        // Runs from the current position, not from the last target. From (0, 100) to (300, 100), x
        // steps through the values in between while y stays at 100.
        mDockAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt(new PositionProperty(true), mPosition.x, dockPosition.x),
                PropertyValuesHolder.ofInt(new PositionProperty(false), mPosition.y, dockPosition.y));
        mDockAnimator.setDuration(DOCK_DURATION_MS);
        mDockAnimator.addListener(new DockEndListener(this, onDocked));
        mDockAnimator.addUpdateListener(new DockUpdateListener(this));
        mDockAnimator.start();
    }

    public void addOnPositionChangeListener(@NonNull OnPositionChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPositionChangeListener(@NonNull OnPositionChangeListener listener) {
        mListeners.remove(listener);
    }

    void notifyListenersOfPositionChange() {
        Point position = getPosition();
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (OnPositionChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPositionChange(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are forced to EXACTLY mTabSize whatever the parent asks, so the tab is always
        // square.
        int spec = MeasureSpec.makeMeasureSpec(mTabSize, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    /**
     * One coordinate of the tab's position, for the docking animation.
     */
    private static class PositionProperty extends Property<FloatingTab, Integer> {
        private final boolean mX;

        PositionProperty(boolean x) {
            // The name is only a label; the animator reads and writes through get and set.
            super(Integer.class, x ? "positionX" : "positionY");
            mX = x;
        }

        @Override
        public Integer get(FloatingTab tab) {
            return mX ? tab.mPosition.x : tab.mPosition.y;
        }

        @Override
        public void set(FloatingTab tab, Integer value) {
            if (mX) {
                tab.mPosition.x = value;
            } else {
                tab.mPosition.y = value;
            }
        }
    }

    /**
     * Listens for the end of the docking animation.
     */
    private static class DockEndListener implements Animator.AnimatorListener {

        final FloatingTab floatingTab;
        final Runnable onDocked;

        DockEndListener(FloatingTab floatingTab, Runnable onDocked) {
            super();
            this.floatingTab = floatingTab;
            this.onDocked = onDocked;
        }

        public void onAnimationCancel(Animator animator) {
        }

        /**
         * Reached both at the target and after a cancel. After a cancel, the position is wherever
         * the move stopped.
         */
        public void onAnimationEnd(Animator animator) {
            if (onDocked != null) {
                onDocked.run();
            }

            floatingTab.notifyListenersOfPositionChange();
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
        }
    }

    /**
     * Listens for each frame of the docking animation.
     */
    private static class DockUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        final FloatingTab floatingTab;

        DockUpdateListener(FloatingTab floatingTab) {
            super();
            this.floatingTab = floatingTab;
        }

        /**
         * Each frame only triggers a notification; the coordinates themselves are written by
         * PositionProperty.
         */
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            floatingTab.notifyListenersOfPositionChange();
        }
    }
}
