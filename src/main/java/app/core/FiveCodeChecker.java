/*
 * Singleton int predicate that accepts exactly 0 through 4: test(4) is true, while test(5) and
 * test(-1) are false.
 */
package app.core;

public final class FiveCodeChecker implements IntPredicate {
    public static final FiveCodeChecker INSTANCE = new FiveCodeChecker();

    @Override
    public final boolean test(int errorCode) {
        switch (errorCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }
}
