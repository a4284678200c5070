/*
 * Chooses the payment gateway endpoint. The two sandbox environments reported by EnvUtils each get
 * a fixed address, checked in that order; otherwise the configured GatewayConfig value is used.
 */
package net.velraria;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import config.GatewayConfig;

public abstract class GatewayUrls {
    public static String getGatewayUrl(Context context) {
        if (EnvUtils.isPreSandBox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (EnvUtils.isNewSanBox()) {
            return "https://mobilegw.dl.alipaydev.com/mgw.htm";
        }
        // Outside the sandbox modes every branch returns GatewayConfig.gatewayUrl, whether context
        // is null or the value is empty.
        if (context == null) {
            return GatewayConfig.gatewayUrl;
        }
        String readyUrl = GatewayConfig.gatewayUrl;
        return TextUtils.isEmpty(readyUrl) ? GatewayConfig.gatewayUrl : readyUrl;
    }

    /**
     * Returns the configured cashier address unchanged, with no sandbox check.
     */
    public static String getCashierUrl() {
        return GatewayConfig.cashierUrl;
    }
}
