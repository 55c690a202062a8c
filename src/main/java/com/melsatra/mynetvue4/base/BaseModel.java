package com.melsatra.mynetvue4.base;

/**
 * Common base of the screen models that presenters are bound to.
 */
public class BaseModel {
}
