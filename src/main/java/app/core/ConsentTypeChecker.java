/*
 * Accepts only the integers 0 through 4; every other value, negatives included, fails the test.
 */
package app.core;

public final class ConsentTypeChecker implements IntPredicate {
    public static final ConsentTypeChecker INSTANCE = new ConsentTypeChecker();

    @Override // app.core.IntPredicate
    public final boolean test(int i) {
        if (i != 0) {
            return i == 1 || i == 2 || i == 3 || i == 4;
        }
        return true;
    }
}
