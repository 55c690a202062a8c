package com.melsatra.mynetvue4.ui.pay;

import java.util.Map;

/**
 * The result map that the Alipay PayTask returns; its "resultStatus" holds the status code
 * ("9000" = paid) and "result" the result text.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
