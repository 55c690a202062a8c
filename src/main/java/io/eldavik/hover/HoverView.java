/*
 * Shows a Hover menu in an overlay window and switches it between two state objects, Collapsed and
 * Expanded. The public methods pass straight to the current state, and changeState calls
 * takeControl so the new state rebuilds the view tree and the window parameters. Both states share
 * the outer fields: the menu, the selected index, the content now shown and whether the view is in
 * the window. While collapsed, TabDragger turns touches into drags of the FloatingTab, and the
 * tab's position listener moves the small window to follow. Expanding waits for the tab's
 * disappear animation before building the strip and content, and collapsing clears the strip
 * before the floating tab returns.
 */
package io.eldavik.hover;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Hover menu in its own window over other apps. Collapsed, only a {@link FloatingTab} shows; it
 * can be dragged and docks at the nearer side of the screen, and a tap opens the menu. Open, the
 * window fills the screen: a strip with each section's tab on top, the selected section's
 * {@link Content} below. Back, or a tap outside the menu, collapses it again.
 */
public class HoverView extends FrameLayout implements HoverViewController {
    private static final Logger LOG = LoggerFactory.getLogger(HoverView.class.getSimpleName());
    /**
     * Background of the full-screen layer behind the open menu. A tap on that layer collapses the
     * menu.
     */
    private static final int DIM_COLOR = 0x99000000;

    private final WindowManager mWindowManager;
    private final FloatingTab mFloatingTab;
    private final TabDragger mDragger;
    /**
     * Both states are made once and reused, and code tests which one is current by comparing
     * mState to these fields by identity.
     */
    private final HoverViewState mCollapsed = new Collapsed();
    private final HoverViewState mExpanded = new Expanded();
    private HoverViewState mState;
    private HoverMenu mMenu;
    /**
     * Index of the selected section. setMenu resets it to 0, and showMenu clamps it to the section
     * count.
     */
    private int mSelected;
    /**
     * The content whose onShown has been called and whose onHidden has not. hideContent uses it so
     * each show gets exactly one matching hide.
     */
    private Content mShownContent;
    /**
     * Guards addView, removeView and updateViewLayout, which the window manager expects only in
     * the right order for a view.
     */
    private boolean mInWindow;
    private WindowManager.LayoutParams mWindowParams;

    public HoverView(@NonNull Context context, @NonNull WindowManager windowManager) {
        super(context);
        mWindowManager = windowManager;
        mFloatingTab = new FloatingTab(context);
        mDragger = new TabDragger(mFloatingTab);
        mFloatingTab.addOnPositionChangeListener(new FloatingTab.OnPositionChangeListener() {
            @Override
            public void onPositionChange(@NonNull Point position) {
                // Only the small collapsed window follows the tab. The expanded window stays full
                // screen, and a later collapse reads the tab's position again in
                // createWindowParams.
                if (mState == mCollapsed && mInWindow) {
                    mWindowParams.x = position.x;
                    mWindowParams.y = position.y;
                    mWindowManager.updateViewLayout(HoverView.this, mWindowParams);
                }
            }
        });
        // Starts docked at the right edge, a third down the screen.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // mState is still null here, so the position listener skips the window. A tab 168 px wide
        // on a screen 1080 by 2340 starts at (912, 780).
        mFloatingTab.setPosition(new Point(metrics.widthPixels - mFloatingTab.getTabSize(), metrics.heightPixels / 3));
        mState = mCollapsed;
        // In the constructor this only builds views and starts the drag handling, because the view
        // is not yet in a window and updateWindow does nothing.
        mState.takeControl(this);
    }

    public void setMenu(@Nullable HoverMenu menu) {
        mState.setMenu(menu);
    }

    @Override
    public void collapse() {
        mState.collapse();
    }

    /**
     * Opens the menu at the selected section.
     */
    public void expand() {
        // Repeated calls while expanded do nothing, so they do not restart the disappear animation
        // or rebuild the menu.
        if (mState != mExpanded) {
            changeState(mExpanded);
        }
    }

    public void addToWindow() {
        mState.addToWindow();
    }

    public void removeFromWindow() {
        mState.removeFromWindow();
    }

    private void changeState(HoverViewState state) {
        // mState is set before takeControl so the disappear callback and the position listener
        // already see the new state.
        mState = state;
        state.takeControl(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // DOWN and UP are both consumed so the key does not reach other handlers, but only UP
        // acts, so one press collapses the menu once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mState.respondsToBackButton()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mState.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void hideContent() {
        if (mShownContent != null) {
            // onHidden runs while the content's view is still attached. Clearing the field
            // afterwards makes a second call do nothing.
            mShownContent.onHidden();
            detach(mShownContent.getView());
            mShownContent = null;
        }
    }

    /**
     * Window handling shared by both states; they differ in the window's size and focus.
     */
    private abstract class BaseState implements HoverViewState {

        abstract WindowManager.LayoutParams createWindowParams();

        @Override
        public void setMenu(@Nullable HoverMenu hoverMenu) {
            hideContent();
            mMenu = hoverMenu;
            mSelected = 0;
            // Running the current state's takeControl again rebuilds its views for the new menu
            // from section 0.
            takeControl(HoverView.this);
        }

        @Override
        public void addToWindow() {
            if (!mInWindow) {
                // The parameters are built for the state current when the view is added, so adding
                // while collapsed gives a window of the tab's size at the tab's position.
                mWindowParams = createWindowParams();
                mWindowManager.addView(HoverView.this, mWindowParams);
                mInWindow = true;
            }
        }

        @Override
        public void removeFromWindow() {
            if (mInWindow) {
                mWindowManager.removeView(HoverView.this);
                mInWindow = false;
            }
        }

        /**
         * Does nothing outside the window. addToWindow builds fresh parameters later in that case.
         */
        void updateWindow() {
            if (mInWindow) {
                mWindowParams = createWindowParams();
                mWindowManager.updateViewLayout(HoverView.this, mWindowParams);
            }
        }

        @Override
        public void makeUntouchableInWindow() {
            setTouchable(false);
        }

        @Override
        public void makeTouchableInWindow() {
            setTouchable(true);
        }

        private void setTouchable(boolean touchable) {
            if (!mInWindow) {
                return;
            }
            if (touchable) {
                // FLAG_NOT_TOUCHABLE makes the window ignore touches, which then go to whatever
                // lies beneath it.
                mWindowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            } else {
                mWindowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            }
            mWindowManager.updateViewLayout(HoverView.this, mWindowParams);
        }

        @Override
        public void close() {
            // The dragger is turned off first so no drag callback moves a window that is being
            // removed.
            mDragger.deactivate();
            hideContent();
            removeFromWindow();
        }

        WindowManager.LayoutParams baseParams(int width, int height, int flags) {
            // From Android O on, an app's overlay window must use TYPE_APPLICATION_OVERLAY.
            // Earlier versions use TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flags,
                    PixelFormat.TRANSLUCENT);
            // With TOP | LEFT gravity, params.x and params.y are offsets from the screen's
            // top-left corner, the same corner the tab's position names.
            params.gravity = Gravity.TOP | Gravity.LEFT;
            return params;
        }
    }

    /**
     * Only the floating tab, in a window of its own size at the tab's position.
     */
    private class Collapsed extends BaseState {

        @Override
        WindowManager.LayoutParams createWindowParams() {
            // FLAG_NOT_FOCUSABLE keeps key focus with the app beneath. Back therefore never
            // reaches this window while collapsed, which matches respondsToBackButton returning
            // false.
            WindowManager.LayoutParams params = baseParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            Point position = mFloatingTab.getPosition();
            params.x = position.x;
            params.y = position.y;
            return params;
        }

        @Override
        public void takeControl(@NonNull HoverView hoverView) {
            hideContent();
            removeAllViews();
            // The tab's face is the selected section's tab view. With no menu or no sections, the
            // tab has no face.
            mFloatingTab.setTabView(mMenu == null || mMenu.getSectionCount() == 0 ? null : mMenu.getTabView(mSelected));
            addView(mFloatingTab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            updateWindow();
            mFloatingTab.appear(null);
            // The touch region is the whole tab, square and of the tab's size, centred on it.
            int size = mFloatingTab.getTabSize();
            mDragger.activate(new Dragger.DragListener() {
                @Override
                public void onPress(float x, float y) {
                }

                @Override
                public void onTap() {
                    expand();
                }

                @Override
                public void onDragStart(float x, float y) {
                    onDragTo(x, y);
                }

                @Override
                public void onDragTo(float x, float y) {
                    int half = mFloatingTab.getTabSize() / 2;
                    // Keeps the finger at the tab's centre. With a 168 px tab, a drag at (500,
                    // 900) puts the top-left corner at (416, 816).
                    mFloatingTab.setPosition(new Point((int) x - half, (int) y - half));
                }

                @Override
                public void onReleasedAt(float x, float y) {
                    // The glide to the edge runs through FloatingTab.dock, whose frame updates
                    // move the window through the position listener.
                    mFloatingTab.dock(dockPosition(x, y), null);
                }
            }, new Point(size, size));
        }

        /**
         * The nearer side edge at the release height, kept on screen.
         */
        private Point dockPosition(float x, float y) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int size = mFloatingTab.getTabSize();
            // On a screen 1080 by 2340 with a 168 px tab, x = 400 docks at 0 and x = 700 at 912. y
            // = 100 gives 16, and y = 2300 is clamped to 2172.
            int dockX = x < metrics.widthPixels / 2f ? 0 : metrics.widthPixels - size;
            int dockY = Math.max(0, Math.min(metrics.heightPixels - size, (int) y - size / 2));
            return new Point(dockX, dockY);
        }

        @Override
        public void collapse() {
            // Already collapsed.
        }

        @Override
        public boolean respondsToBackButton() {
            return false;
        }

        @Override
        public void onBackPressed() {
        }
    }

    /**
     * The open menu in a full-screen, focusable window.
     */
    private class Expanded extends BaseState {
        private LinearLayout mTabStrip;
        private FrameLayout mContentFrame;

        @Override
        WindowManager.LayoutParams createWindowParams() {
            // Flags 0 make the window both focusable and touchable, so it receives back and the
            // dim layer's taps.
            return baseParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0);
        }

        @Override
        public void takeControl(@NonNull HoverView hoverView) {
            mDragger.deactivate();
            // Touches stay off during the disappear animation, so nothing acts on the menu before
            // it is built.
            makeUntouchableInWindow();
            mFloatingTab.disappear(new Runnable() {
                @Override
                public void run() {
                    // The menu may have been collapsed again meanwhile.
                    if (mState == Expanded.this) {
                        showMenu();
                    }
                }
            });
        }

        private void showMenu() {
            removeAllViews();
            // Clearing the tab's face frees the selected section's tab view so it can move into
            // the strip. updateWindow then switches the window to full screen.
            mFloatingTab.setTabView(null);
            updateWindow();

            View dim = new View(getContext());
            dim.setBackgroundColor(DIM_COLOR);
            dim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapse();
                }
            });
            addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            mTabStrip = new LinearLayout(getContext());
            mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
            column.addView(mTabStrip, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mContentFrame = new FrameLayout(getContext());
            column.addView(mContentFrame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

            int count = mMenu == null ? 0 : mMenu.getSectionCount();
            int size = mFloatingTab.getTabSize();
            for (int i = 0; i < count; i++) {
                final int index = i;
                View tab = mMenu.getTabView(i);
                // A view may have only one parent, and adding a view that still has one throws, so
                // each tab view is first taken from wherever it was.
                detach(tab);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
                mTabStrip.addView(tab, new LinearLayout.LayoutParams(size, size));
            }
            if (count > 0) {
                // The selection is clamped for a menu that shrank: an index of 4 with 3 sections
                // selects section 2. With no sections, no content is shown.
                select(Math.min(mSelected, count - 1));
            }
            makeTouchableInWindow();
            // Focus lets the back key reach dispatchKeyEvent.
            requestFocus();
        }

        private void select(int index) {
            // The old content is hidden first, so its onHidden comes before the new content's
            // onShown. The selected tab is drawn at full opacity and the others at half.
            hideContent();
            mSelected = index;
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
            }
            Content content = mMenu.getContent(index);
            View view = content.getView();
            detach(view);
            mContentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mShownContent = content;
            content.onShown();
        }

        @Override
        public void collapse() {
            // Tabs in the strip keep their click listeners otherwise.
            if (mTabStrip != null) {
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    mTabStrip.getChildAt(i).setOnClickListener(null);
                    mTabStrip.getChildAt(i).setAlpha(1f);
                }
                // Emptying the strip frees the tab views, so Collapsed.takeControl can put the
                // selected one back into the floating tab.
                mTabStrip.removeAllViews();
            }
            // Collapsed.takeControl hides the content, restores the floating tab and shrinks the
            // window to the tab at its stored position.
            changeState(mCollapsed);
        }

        @Override
        public boolean respondsToBackButton() {
            return true;
        }

        @Override
        public void onBackPressed() {
            collapse();
        }
    }

    /**
     * Turns touches on the floating tab into press, tap and drag events, in screen coordinates.
     */
    private static class TabDragger implements Dragger, View.OnTouchListener {
        private final View mView;
        private final int mTouchSlop;
        private DragListener mListener;
        /**
         * Width and height in pixels of the touch area, centred on the view.
         */
        private Point mTouchRegion;
        private boolean mDebug;
        /**
         * mTracking is true from a DOWN inside the region until UP or CANCEL. mDragging becomes
         * true once the finger moves beyond the touch slop.
         */
        private boolean mDragging;
        private boolean mTracking;
        private float mDownX;
        private float mDownY;

        TabDragger(View view) {
            mView = view;
            // The distance in pixels a finger may move before a tap becomes a drag.
            mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }

        @Override
        public void activate(@NonNull DragListener dragListener, @NonNull Point touchRegion) {
            mListener = dragListener;
            mTouchRegion = touchRegion;
            mView.setOnTouchListener(this);
        }

        @Override
        public void deactivate() {
            mView.setOnTouchListener(null);
            mListener = null;
            mTracking = false;
            mDragging = false;
        }

        @Override
        public void enableDebugMode(boolean enable) {
            mDebug = enable;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mListener == null) {
                return false;
            }
            // Raw screen coordinates are used because the window itself moves during a drag, so
            // coordinates relative to the view would shift under the finger.
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Touches outside the region around the tab's centre are ignored.
                    mTracking = Math.abs(event.getX() - v.getWidth() / 2f) <= mTouchRegion.x / 2f
                            && Math.abs(event.getY() - v.getHeight() / 2f) <= mTouchRegion.y / 2f;
                    if (!mTracking) {
                        return false;
                    }
                    mDragging = false;
                    mDownX = x;
                    mDownY = y;
                    log("press", x, y);
                    mListener.onPress(x, y);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!mTracking) {
                        return false;
                    }
                    // The first move beyond the slop starts the drag, and later moves report
                    // onDragTo. With a slop of 24, a move of (15, 20) has a length of 25 and
                    // starts it.
                    if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                        mDragging = true;
                        log("drag start", x, y);
                        mListener.onDragStart(x, y);
                    } else if (mDragging) {
                        mListener.onDragTo(x, y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!mTracking) {
                        return false;
                    }
                    mTracking = false;
                    if (mDragging) {
                        log("release", x, y);
                        mListener.onReleasedAt(x, y);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        log("tap", x, y);
                        mListener.onTap();
                    }
                    mDragging = false;
                    return true;
                default:
                    return false;
            }
        }

        private void log(String what, float x, float y) {
            if (mDebug) {
                LOG.debug("{} at {},{}", what, x, y);
            }
        }
    }
}
