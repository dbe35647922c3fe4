/*
 * Builds strings of random decimal digits from one shared generator; leading zeros are kept, and
 * an n of zero or less gives an empty string.
 */
package com.lannora.poverty.relief.utils;

import java.util.Random;

public class RandomUtil {

    private static Random random = new Random();

    /**
     * n random digits, for example "0382" for n = 4.
     */
    public static String randomNumber(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
