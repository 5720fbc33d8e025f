/*
 * Each method turns the doubles into BigDecimal through valueOf, which uses their shortest decimal
 * string. It then does the exact decimal operation and converts back to double.
 */
package com.syrovio.garden.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary floating point error (0.1 * 3 gives 0.3).
 */
public class MyMath {

    private MyMath() {
    }

    public static double sub(double v1, double v2) {
        // E.g. sub(0.3, 0.1) gives 0.2, where plain double subtraction gives 0.19999999999999998.
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to scale decimal places.
     *
     * @throws IllegalAccessException when scale is negative
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("The scale must be a positive integer or zero");
        }
        // E.g. div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67; a v2 of 0 makes divide throw
        // ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
