package com.RenvoBex.Cooksters;

public final class TimeFormat {
    /**
     * Formats whole seconds and hundredths; e.g. 3.05 becomes "3,005 s." since centi under 10 gets
     * two zeros.
     */
    public static String formatSeconds(float time) {
        int sec = (int) time;
        int centi = (int) ((time - ((float) sec)) * 100.0f);
        StringBuffer buf = new StringBuffer(60);
        buf.append(sec).append(",");
        if (centi < 10) {
            buf.append("00");
        } else if (centi < 100) {
            buf.append("0");
        }
        buf.append(centi).append(" s.");
        return buf.toString();
    }
}
