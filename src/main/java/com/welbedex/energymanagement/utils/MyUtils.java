package com.welbedex.energymanagement.utils;

/**
 * Helpers shared by the screens.
 */
public class MyUtils {

    /**
     * The check code of a collector serial: six upper-case hex digits taken from a rolling
     * sum over the serial's characters.
     */
    public static String getDatalogCode(String sn) {
        long sum = 7;
        for (char c : sn.trim().toUpperCase().toCharArray()) {
            sum = (sum * 31 + c) % 16777213L;
        }
        return String.format("%06X", sum);
    }
}
