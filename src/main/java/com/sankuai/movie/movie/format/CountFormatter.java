/*
 * Static helpers turn counts into short labels: above a threshold a value is divided by 10000 and
 * suffixed with 万 or w, and most methods also cap large values at a fixed label, while smaller
 * values print as plain digits. roundToSeconds instead divides by 1000 with rounding. Each method
 * is independent, and each starts with the same PatchProxy dispatch guard.
 */
package com.sankuai.movie.movie.format;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Formats counts into short display strings.
 */
public final class CountFormatter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own yyyy-MM-dd instance
     * on its first get().
     */
    public static final ThreadLocal<DateFormat> DATE_FORMATS = new ThreadLocal<DateFormat>() {

        @Override
        protected DateFormat initialValue() {
            return createFormat();
        }

        private DateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Above 9999 the value is divided by 10000 and cut, not rounded, to one decimal: 12345 gives
     * 1.2万 and 10000 gives 1.0万. Negatives and values up to 9999 print unchanged.
     */
    public static String formatWan(long number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 7179916)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 7179916);
        }
        if (number > 9999) {
            return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toString() + "万";
        } else {
            return String.valueOf(number);
        }

    }

    public static String formatWanInt(int number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 8171841)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 8171841);
        }

        // #.0 always shows one decimal, rounds half-even by default and uses the default locale's
        // decimal separator.
        DecimalFormat formatter = new DecimalFormat("#.0");

        // Above 9999999 gives 1000万+; from 100000 up, exact multiples of 100000 drop the decimal
        // (200000 gives 20万) and others keep one (123456 gives 12.3万, 150000 gives 15.0万).
        if (number > 9999999) {
            return "1000万+";
        } else if (number > 99999) {
            if (number % 100000 == 0) {
                return number / 10000 + "万";
            } else {
                return formatter.format(new BigDecimal(number / 10000.0)) + "万";
            }
        } else {
            return String.valueOf(number);
        }

    }

  public static String formatWLong(long number) {
   if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 12263496)) {
    return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 12263496);
   }

   DecimalFormat formatter = new DecimalFormat("#.0");

   // Above 999999 gives 100w+; exact multiples of 100000 give whole w (300000 gives 30w); other
   // values from 100000 up get one decimal and a plus, so 123456 gives 12.3w+.
   if (number > 999999) {
    return "100w+";
   } else if (number > 99999) {
    if (number % 100000 == 0) {
     return number / 10000 + "w";
    } else {
     return formatter.format(new BigDecimal(number / 10000.0)) + "w+";
    }
   } else {
    return String.valueOf(number);
   }

  }

    public static String formatWInt(int number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 15128884)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 15128884);
        }

        DecimalFormat formatter = new DecimalFormat("#.0");

        // The cap uses > 100000, so 100000 itself reaches the 万 branch and gives 10万 while 100001
        // gives 10万+. From 10000 up, multiples of 10000 are whole (20000 gives 2万) and others keep
        // one decimal (12345 gives 1.2万).
        if (number > 100000) {
            return "10万+";
        } else if (number > 9999) {
            if (number % 10000 == 0) {
                return number / 10000 + "万";
            } else {
                return formatter.format(new BigDecimal(number / 10000.0)) + "万";
            }
        } else {
            return String.valueOf(number);
        }

    }

    public static String formatNinetyNinePlus(int number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 11717430)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 11717430);
        }

        if (number > 99) {
            return "99+";
        } else {
            return String.valueOf(number);
        }

    }

    public static long roundToSeconds(long number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 6829163)) {
            return (long) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 6829163);
        }

        // Long.MIN_VALUE + 1 marks an unset time and counts as zero
        if (number == -9223372036854775807L) {
            number = 0;
        }
        // Adding 500 before integer division rounds halves up for non-negative input: 1499 gives 1
        // and 1500 gives 2. For negative input Java division truncates toward zero, so -1600 gives
        // -1.
        return (number + 500) / 1000;
    }

    public static String formatWLimited(long number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 2271646)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 2271646);
        }

        // #.# drops a trailing zero, so 150001 becomes 15.0001 and prints as 15w.
        DecimalFormat formatter = new DecimalFormat("#.#");

        // Values from 10000000 up are capped at 999w+.
        if (number >= 10000000) {
            return "999w+";
        } else if (number >= 100000) {
            if (number % 100000 == 0) {
                return number / 10000 + "w";
            }
            double w = number / 10000.0;
            // Rounding can lift a value just under 10000000 to 1000, as 9999960 gives 999.996
            // which prints as 1000, so that case is capped to 999w+ too.
            if ("1000".equals(formatter.format(new BigDecimal(w)))) {
                return "999w+";
            }
            return formatter.format(new BigDecimal(w)) + "w";
        } else {
            return String.valueOf(number);
        }
    }

}
