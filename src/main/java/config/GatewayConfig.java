/*
 * Holds gateway settings in public mutable static fields, which the static initializer sets once
 * when the class loads; any code may overwrite them later, and the gateway starts disabled.
 */
package config;

public abstract class GatewayConfig {
    public static String gatewayUrl;
    public static boolean enabled;
    public static String cashierUrl;
    public static String publicKey;

    static {
        GatewayConfig.enabled = false;
        GatewayConfig.gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
        GatewayConfig.cashierUrl = "https://mclient.alipay.com/wapcashier/api/cashierMainMergeRequest.htm";
        GatewayConfig.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    }
}
