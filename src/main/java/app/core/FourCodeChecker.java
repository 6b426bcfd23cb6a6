/*
 * Singleton int predicate that accepts exactly 0 through 3: test(3) is true, while test(4) and
 * test(-1) are false.
 */
package app.core;

public final class FourCodeChecker implements IntPredicate {
    public static final FourCodeChecker INSTANCE = new FourCodeChecker();

    @Override
    public final boolean test(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
