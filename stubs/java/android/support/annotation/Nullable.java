package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Android support library's Nullable annotation.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
