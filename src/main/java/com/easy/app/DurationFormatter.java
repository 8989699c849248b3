/*
 * Formats a millisecond duration as compact text such as +1d2h3m4s567ms, writing into one shared
 * char buffer guarded by a lock. writeDuration splits the value into units and calls appendUnit
 * for each one; unitWidth predicts those widths so the output can be right-aligned in a field. The
 * public overloads copy as many buffer chars as writeDuration reports into a StringBuilder or
 * PrintWriter.
 */
package com.easy.app;

import java.io.PrintWriter;

public final class DurationFormatter {
    private static final Object LOCK = new Object();
    /**
     * Shared by all callers, so it is read and written only while LOCK is held; writeDuration
     * replaces it with a larger array when fieldLen exceeds its length.
     */
    private static char[] BUFFER = new char[24];

    public static void formatDuration(long duration, StringBuilder builder) {
        synchronized (LOCK) {
            builder.append(BUFFER, 0, writeDuration(duration, 0));
        }
    }

    public static void formatDuration(long duration, PrintWriter pw, int fieldLen) {
        synchronized (LOCK) {
            int length = writeDuration(duration, fieldLen);
            pw.print(new String(BUFFER, 0, length));
        }
    }

    /**
     * Predicts how many chars appendUnit writes for a unit: its digits plus unitLen suffix chars,
     * or 0 when the unit is skipped. force and digitsMin mirror appendUnit's always and zeroPad.
     */
    private static int unitWidth(int value, int unitLen, boolean force, int digitsMin) {
        if (value <= 99 && (!force || digitsMin < 3)) {
            if (value <= 9 && (!force || digitsMin < 2)) {
                return (force || value > 0) ? unitLen + 1 : 0;
            }
            return unitLen + 2;
        }
        return unitLen + 3;
    }

    private static int writeDuration(long duration, int fieldLen) {
        if (BUFFER.length < fieldLen) {
            BUFFER = new char[fieldLen];
        }
        char[] buffer = BUFFER;
        // Zero prints a single 0 with no sign or unit, right-aligned in fieldLen.
        if (duration == 0) {
            int pos = 0;
            int padLen = fieldLen - 1;
            while (pos < padLen) {
                buffer[pos] = ' ';
                pos++;
            }
            buffer[pos] = '0';
            return pos + 1;
        }
        // '+' or '-'
        int sign;
        if (duration > 0) {
            sign = 43;
        } else {
            duration = -duration;
            sign = 45;
        }
        // Example: 93784567 gives 567 ms, then 93784 seconds split into 1 day, 2 hours, 3 minutes
        // and 4 seconds.
        int millis = (int) (duration % 1000);
        int seconds = (int) Math.floor(duration / 1000);
        int days = 0;
        if (seconds >= 86400) {
            days = seconds / 86400;
            seconds -= days * 86400;
        }
        int hours;
        if (seconds >= 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        } else {
            hours = 0;
        }
        int minutes;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        } else {
            minutes = 0;
        }
        int pos = 0;
        // With fieldLen 12 and 61000 ms, the predicted widths are 0+0+2+3+5 plus 1 for the sign,
        // giving 11, so one leading space is written and the result is " +1m01s000ms".
        if (fieldLen != 0) {
            int unitWidth = unitWidth(days, 1, false, 0);
            int unitWidth2 = unitWidth + unitWidth(hours, 1, unitWidth > 0, 2);
            int unitWidth3 = unitWidth2 + unitWidth(minutes, 1, unitWidth2 > 0, 2);
            int unitWidth4 = unitWidth3 + unitWidth(seconds, 1, unitWidth3 > 0, 2);
            for (int totalWidth = unitWidth4 + unitWidth(millis, 2, true, unitWidth4 > 0 ? 3 : 0) + 1; totalWidth < fieldLen; totalWidth++) {
                buffer[pos] = ' ';
                pos++;
            }
        }
        buffer[pos] = (char) sign;
        int start = pos + 1;
        int zeroPad;
        // Zero padding applies only in padded mode; unpadded output uses as few digits as
        // possible, so -1500 gives -1s500ms.
        if (fieldLen != 0) {
            zeroPad = 2;
        } else {
            zeroPad = 0;
        }
        int appendUnit = appendUnit(buffer, days, 'd', start, false, 0);
        int appendUnit2 = appendUnit(buffer, hours, 'h', appendUnit, appendUnit != start, zeroPad);
        int appendUnit3 = appendUnit(buffer, minutes, 'm', appendUnit2, appendUnit2 != start, zeroPad);
        int appendUnit4 = appendUnit(buffer, seconds, 's', appendUnit3, appendUnit3 != start, zeroPad);
        // In padded mode, milliseconds take three digits whenever a larger unit precedes them.
        int appendUnit5 = appendUnit(buffer, millis, 'm', appendUnit4, true, (zeroPad == 0 || appendUnit4 == start) ? 0 : 3);
        buffer[appendUnit5] = 's';
        return appendUnit5 + 1;
    }

    private static int appendUnit(char[] buffer, int value, char unit, int pos, boolean always, int zeroPad) {
        if (!always && value <= 0) {
            return pos;
        }
        int start = pos;
        if ((always && zeroPad >= 3) || value > 99) {
            int hundreds = value / 100;
            buffer[pos] = (char) (hundreds + 48);
            pos++;
            value -= hundreds * 100;
        }
        if ((always && zeroPad >= 2) || value > 9 || start != pos) {
            int tens = value / 10;
            buffer[pos] = (char) (tens + 48);
            pos++;
            value -= tens * 10;
        }
        buffer[pos] = (char) (value + 48);
        pos++;
        buffer[pos] = unit;
        return pos + 1;
    }

    public static void formatDuration(long duration, PrintWriter destination) {
        formatDuration(duration, destination, 0);
    }

    public static void formatDuration(long time, long now, PrintWriter pw) {
        if (time == 0) {
            pw.print("--");
        } else {
            formatDuration(time - now, pw, 0);
        }
    }
}
