/*
 * Copies the three keys of a payment or auth result map into fields, so callers can read the
 * status and result after the SDK call returns.
 */
package com.nordetor.dmxxyykbdd.alipay;

import java.util.Map;

/** The result map of the Alipay SDK (PayTask.payV2, AuthTask.authV2): resultStatus, result, memo. */
public class PayResultParser {
    protected String resultStatus;
    protected String result;
    protected String memo;

    public PayResultParser(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and a missing key leaves only that field null;
        // toString then prints null inside the braces.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
