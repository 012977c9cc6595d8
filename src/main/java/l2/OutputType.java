/*
 * Two output modes. Rows store the ordinal: PERMANENT is 0 and TEMPORARY is 1.
 */
package l2;

public enum OutputType {
    PERMANENT,
    TEMPORARY;
}
