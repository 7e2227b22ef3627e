/*
 * Builds SQLite expressions that group a millisecond timestamp column into buckets of minutes,
 * hours, days, weeks, months, quarters or half-years. Each constant converts the column to
 * seconds, shifts it either by the caller's offset expression or into device local time, and
 * formats the result so that rows in the same bucket share one string. The caller passes the
 * column name, an optional offset and a multiplier; only minute, hour and month grouping read the
 * multiplier.
 */
package com.samsung.android.sdk.healthdata;

public enum c {
    MINUTELY(0) {
        @Override
        public String toSqlLiteral(String timeTypeName, String local, int customUnit) {
            // With an offset, the inner term becomes column/1000+offset/1000, 'unixepoch', so the
            // offset is read as milliseconds; without one, the localtime modifier supplies the
            // shift. Either way, the outer 'unixepoch' formats the already shifted seconds without
            // shifting them again.
            String customTail;
            if (local != null) {
                customTail = "+" + local + CUSTOM_LOCAL_TAIL;
            } else {
                customTail = DEFAULT_LOCAL;
            }

            int timeUnit = 60;
            // Dividing by baseTime and multiplying back floors to a bucket start. Example:
            // customUnit 15 gives 900 s, and an epoch second of 2000 becomes 2000/900*900 = 1800.
            int baseTime = timeUnit * customUnit;
            return "strftime('%Y-%m-%d %H:%M', (strftime('%s', " + timeTypeName + "/1000" + customTail + ")/" + "(" + baseTime + "))*" + "(" + baseTime + ")" + ", 'unixepoch')";
        }
    },
    HOURLY(1) {
        @Override
        public String toSqlLiteral(String timeTypeName, String local, int customUnit) {
            String customTail;
            if (local != null) {
                customTail = "+" + local + CUSTOM_LOCAL_TAIL;
            } else {
                customTail = DEFAULT_LOCAL;
            }

            int timeUnit = 3600;
            // Same flooring with hour units: customUnit 6 gives 21600 s buckets, each labelled by
            // its starting hour.
            int baseTime = timeUnit * customUnit;
            return "strftime('%Y-%m-%d %H', (strftime('%s', " + timeTypeName + "/1000" + customTail + ")/" + "(" + baseTime + "))*" + "(" + baseTime + ")" + ", 'unixepoch')";
        }
    },
    DAILY(2) {
        @Override
        public String toSqlLiteral(String timeTypeName, String local, int customUnit) {
            String customTail;
            if (local != null) {
                customTail = "+" + local + CUSTOM_LOCAL_TAIL;
            } else {
                customTail = DEFAULT_LOCAL;
            }
            // customUnit is ignored; each calendar day of the shifted time forms one group.
            return "strftime('%Y-%m-%d', strftime('%s', " + timeTypeName + "/1000" + customTail + ")" + ", 'unixepoch')";
        }
    },
    WEEKLY(3) {
        @Override
        public String toSqlLiteral(String timeTypeName, String local, int customUnit) {
            String customTail;
            if (local != null) {
                customTail = "+" + local + CUSTOM_LOCAL_TAIL;
            } else {
                customTail = DEFAULT_LOCAL;
            }
            // %W is SQLite's Monday-based week of the year, so rows group by year plus that
            // number, and customUnit is ignored.
            return "strftime('%Y-%W', strftime('%s', " + timeTypeName + "/1000" + customTail + ")" + ", 'unixepoch')";
        }
    },
    MONTHLY(4) {
        @Override
        public String toSqlLiteral(String timeTypeName, String local, int customUnit) {
            String customTail;
            if (local != null) {
                customTail = "+" + local + CUSTOM_LOCAL_TAIL;
            } else {
                customTail = DEFAULT_LOCAL;
            }
            String intermediate;
            // 3 and 6 give quarters and half-years labelled by their first month; any other value,
            // including 1, 2 or 12, falls back to one month. Example: a May row gives its year
            // followed by -04 for 3 and -01 for 6.
            switch (customUnit) {
                case 3: // 3 Month: Quarterly No Period specification.
                    intermediate =
                            "strftime('%Y', strftime('%s', " + timeTypeName + "/1000" + customTail + "), 'unixepoch')" +
                                    " || '-' || " +
                                    "CASE" +
                                    " strftime('%m', strftime('%s', " + timeTypeName + "/1000" + customTail + "), 'unixepoch')" +
                                    " WHEN '01' THEN '01'" +
                                    " WHEN '02' THEN '01'" +
                                    " WHEN '03' THEN '01'" +
                                    " WHEN '04' THEN '04'" +
                                    " WHEN '05' THEN '04'" +
                                    " WHEN '06' THEN '04' " +
                                    " WHEN '07' THEN '07'" +
                                    " WHEN  '08' THEN '07'" +
                                    " WHEN '09' THEN '07' " +
                                    " WHEN '10' THEN '10'" +
                                    " WHEN '11' THEN '10'" +
                                    " WHEN '12' THEN '10'" +
                                    " END";
                    break;
                case 6: // Half-year unit. No period specification
                    // Months are compared as zero-padded text, so '01' to '06' sort at or below
                    // '06' and fall in the first half.
                    intermediate =
                            "strftime('%Y', strftime('%s', " + timeTypeName + "/1000" + customTail + "), 'unixepoch')" +
                                    " || '-' || " +
                                    "CASE " +
                                    " WHEN strftime('%m', strftime('%s', " + timeTypeName + "/1000" + customTail + "), 'unixepoch')" +
                                    " <= '06' THEN '01'" +
                                    " ELSE '07'" +
                                    " END";
                    break;
                default: // 1 Month
                    intermediate = "strftime('%Y-%m', datetime(strftime('%s', " + timeTypeName + "/1000" + customTail + "), 'unixepoch'))";
                    break;
            }
            return intermediate;
        }
    };

    /**
     * Used when no offset is given, so the inner conversion applies the device's local time zone.
     */
    private static final String DEFAULT_LOCAL = ", 'unixepoch', 'localtime'";
    /**
     * Closes the offset term; the offset is divided by 1000, like the column.
     */
    private static final String CUSTOM_LOCAL_TAIL = "/1000, 'unixepoch'";

    private final int mValue;

    c(int value) {
        mValue = value;
    }

    public static c from(int value) {
        // Codes equal declaration order, so from(3) returns WEEKLY; values outside 0 to 4 throw.
        if (value < 0 || value > c.MONTHLY.getValue())
            throw new IllegalArgumentException("Invalid range : " + value);

        return values()[value];
    }

    public int getValue() {
        return mValue;
    }

    public abstract String toSqlLiteral(String timeTypeName, String local, int customUnit);
}
