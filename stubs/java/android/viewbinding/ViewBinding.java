package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding library's interface, which the data binding runtime's
 * ViewDataBinding implements.
 */
public interface ViewBinding {
    View getRoot();
}
