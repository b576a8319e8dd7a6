package com.zenrofen.etdriver.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts.
 */
public class PriceUtils {

    // cuts (never rounds up) to 2 decimals: "12.349" -> "12.34"; text that is no number -> "0.00"
    public static String roundDown2(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
