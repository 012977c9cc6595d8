/*
 * Two zone type constants, with NC at ordinal 0 and NO at ordinal 1.
 */
package r2;

/**
 * Stored by ordinal, so the constants must keep this order.
 */
public enum ZoneType {
    NC,
    NO
}
