/*
 * Lets the bridge register a named Java object with page script and run script text.
 */
package com.renviza.jsbridge;

interface NvJsEvaluator {
    void addJsObject(Object jsObject, String name);
    void evaluateJs(String javascript);
}
