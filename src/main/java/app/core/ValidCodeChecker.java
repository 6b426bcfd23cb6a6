/*
 * Shared predicate that accepts exactly the ints 0 through 3 and rejects everything else,
 * including negatives.
 */
package app.core;

public final class ValidCodeChecker implements IntPredicate {
    public static final ValidCodeChecker instance = new ValidCodeChecker();

    @Override
    public final boolean test(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
