/*
 * Prints 0.222 and 0.357, then the same values formatted with "#.##" to at most two decimals (0.22
 * and 0.36), then shows that 1 and 1.0 compare equal.
 */
package com.pelnodor.peihuotong.inter;

import java.text.DecimalFormat;

public class Test {
    public static void main(String args[]) {
        double a = 0.222;
        System.out.println(a);

        double b = 0.357;
        System.out.println(b);

        DecimalFormat df = new DecimalFormat("#.##");
        System.out.println(df.format(a));
        System.out.println(df.format(b));


        double aa = 1;
        System.out.println(aa == 1.0);

        double bb = 1.0;
        System.out.println(aa == bb);
    }
}
