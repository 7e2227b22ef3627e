/*
 * Lists five SQL aggregate functions, each with an integer code and the keyword it emits into a
 * query.
 */
package com.samsung.android.sdk.healthdata;

public enum b_2 {
    SUM(0) {
        @Override
        public String toSqlLiteral() {
            return "SUM";
        }
    },
    MIN(1) {
        @Override
        public String toSqlLiteral() {
            return "MIN";
        }
    },
    MAX(2) {
        @Override
        public String toSqlLiteral() {
            return "MAX";
        }
    },
    AVG(3) {
        @Override
        public String toSqlLiteral() {
            return "AVG";
        }
    },
    COUNT(4) {
        @Override
        public String toSqlLiteral() {
            return "COUNT";
        }
    };

    private final int mValue;

    b_2(int value) {
        mValue = value;
    }

    public static b_2 from(int value) {
        // Codes equal declaration order (SUM 0 to COUNT 4), so a checked code indexes values()
        // directly; from(2) gives MAX, while -1 or 5 throw.
        if (value < 0 || value > b_2.COUNT.getValue())
            throw new IllegalArgumentException("Invalid range : " + value);

        return values()[value];
    }

    public int getValue() {
        return mValue;
    }

    public abstract String toSqlLiteral();
}
