package io.eldavik.hover;

/**
 * What content shown in a Hover menu may ask of the menu's view.
 */
public interface HoverViewController {

    /**
     * Hides the open menu, leaving only the floating tab on screen.
     */
    void collapse();
}
