/*
 * Enum with exactly two constants, CL and AP, and no other members.
 */
package app.device.db;

public enum ConnectionType {
    CL,
    AP;
}
