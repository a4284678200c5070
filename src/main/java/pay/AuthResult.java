/*
 * Extends PayResultParser, whose result, resultStatus and memo fields come from the raw map. The
 * constructor splits result on "&" and keeps the values of auth_code and result_code.
 */
package pay;

import android.text.TextUtils;

import com.nordetor.dmxxyykbdd.alipay.PayResultParser;

import java.util.Map;

/**
 * Alipay auth result: the result map plus the fields of its result string
 * ("success=true&result_code=200&auth_code=...&user_id=..."), optionally with their quotes removed.
 */
public class AuthResult extends PayResultParser {
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
        // With an empty result, both codes stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: "success=true&result_code=200&auth_code=\"x\"" with removeBrackets true gives
        // resultCode "200" and authCode "x". If a key repeats, its last occurrence wins.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code=")) {
                authCode = strip(value.substring("auth_code=".length()), removeBrackets);
            } else if (value.startsWith("result_code=")) {
                resultCode = strip(value.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private static String strip(String value, boolean removeBrackets) {
        // The length check stops a lone quote character from reaching substring(1, 0), which would
        // throw.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        // resultCode is not part of this text.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
