/*
 * Stateless singleton IntPredicate that accepts only the indices 0, 1 and 2.
 */
package app.core;

public final class IndexFilter implements IntPredicate {

    @org.jetbrains.annotations.NotNull
    public static final IndexFilter INSTANCE = new IndexFilter();

    @java.lang.Override
    public final boolean test(int index) {
        // 0 maps to 1, 1 to 2, 2 to 3 and anything else to 0; for example, 5 gives 0, so the test
        // is false.
        int mapped;
        if (index != 0) {
            mapped = 2;
            if (index != 1) {
                mapped = index != 2 ? 0 : 3;
            }
        } else {
            mapped = 1;
        }
        return mapped != 0;
    }
}
