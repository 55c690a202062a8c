package io.eldavik.hover;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * The sections of a Hover menu. Each section has a tab view, shown in the menu's tab strip and in
 * the floating tab, and the {@link Content} shown while the section is selected.
 */
public abstract class HoverMenu {

    public abstract int getSectionCount();

    /**
     * The same view each time for a given index.
     */
    @NonNull
    public abstract View getTabView(int index);

    @NonNull
    public abstract Content getContent(int index);
}
