package com.melsatra.mynetvue4.view.dialog;

/**
 * Colour and blur radius (in pixels) of the shadow that {@link ShadowViewHelper} draws.
 */
public class ShadowProperty {
    private int shadowColor;
    private int shadowRadius;

    public int getShadowColor() {
        return shadowColor;
    }

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }
}
