package com.RenvoBex.Cooksters;

public final class TimeFormat {
    /**
     * Formats whole seconds and two digits of hundredths; e.g. 3.0625 becomes "3,06 s.".
     */
    public static String formatSeconds(float time) {
        int sec = (int) time;
        int centi = (int) ((time - ((float) sec)) * 100.0f);
        StringBuffer buf = new StringBuffer(60);
        buf.append(sec).append(",");
        if (centi < 10) {
            buf.append("0");
        }
        buf.append(centi).append(" s.");
        return buf.toString();
    }
}
