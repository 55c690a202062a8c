/*
 * Carries one flag, showActivities, starting true, that the presenter toggles.
 */
package com.melsatra.mynetvue4.ui.promotion;

public class PromotionModel {
    public boolean showActivities   = true;

    public PromotionModel() {
    }
}
