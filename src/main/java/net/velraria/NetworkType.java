/*
 * Each constant carries a mobile subtype code. forSubtype finds the constant by code, so the order
 * of declaration does not matter.
 */
package net.velraria;

/** Connection type by the mobile subtype of TelephonyManager (NETWORK_TYPE_*), plus WIFI and NONE. */
public enum NetworkType {
    WIFI(0),
    NETWORK_TYPE_1(1),
    NETWORK_TYPE_2(2),
    NETWORK_TYPE_4(4),
    NETWORK_TYPE_5(5),
    NETWORK_TYPE_6(6),
    NETWORK_TYPE_12(12),
    NETWORK_TYPE_8(8),
    NETWORK_TYPE_3(3),
    NETWORK_TYPE_13(13),
    NETWORK_TYPE_11(11),
    NETWORK_TYPE_9(9),
    NETWORK_TYPE_10(10),
    NETWORK_TYPE_15(15),
    NETWORK_TYPE_20(20),
    NONE(-1);

    private final int code;

    NetworkType(int code) {
        this.code = code;
    }

    public static NetworkType forSubtype(int subtype) {
        for (NetworkType type : values()) {
            // WIFI is skipped, so subtype 0 gives NONE. Any code not listed, such as 7, also falls
            // through to NONE.
            if (type != WIFI && type.code == subtype) {
                return type;
            }
        }
        return NONE;
    }
}
