/*
 * Empty class; instances are only created and passed to MyCouponPresenter.
 */
package com.melsatra.mynetvue4.ui.promotion;

public class MyCouponModel {

}
