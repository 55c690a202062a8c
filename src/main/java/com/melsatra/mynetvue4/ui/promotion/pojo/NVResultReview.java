/*
 * Holds a keyword, a redirect value and two URL lists that start empty rather than null.
 */
package com.melsatra.mynetvue4.ui.promotion.pojo;

import java.util.ArrayList;
import java.util.List;

public class NVResultReview {
    public String interceptKeyword;

    public String redirect;

    public List<String> rejectUrls = new ArrayList<>();

    public List<String> interceptUrls = new ArrayList<>();
}
