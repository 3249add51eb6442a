/*
 * Holds DEFAULT_VALUE, which is set to zero when the class initializes.
 */
package app.home;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new AtomicInteger(1);
    }
}
