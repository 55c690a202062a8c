package com.melsatra.mynetvue4.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Keeps the text on one line and cuts it with "..." at the end when it does not fit.
     */
    public static void setTextViewEllipsize(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
