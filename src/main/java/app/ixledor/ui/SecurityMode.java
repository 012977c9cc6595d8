/*
 * Five security modes, each carrying a display label that toString returns, so any list showing
 * the enum shows the label.
 */
package app.ixledor.ui;

public enum SecurityMode {
    DEACTIVE("غیر فعال"),
    NORMAL("نرمال"),
    ARM_STAY("غیر حضوری"),
    HOUR_24("24 ساعته"),
    PEDAL("پدال");

    public final String label;

    SecurityMode(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
