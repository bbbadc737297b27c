// Stand-in for the platform-internal interface com.android.internal.util.Predicate: Fresco 0.12.0
// refers to it (Fresco.initialize), and android-all 15 (the Robolectric runtime used here) lacks it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
