/*
 * Shared IntPredicate that accepts an int only if a switch maps it to a nonzero code.
 */
package app.core;

public final class ValidFlagPredicate implements IntPredicate {
    public static final ValidFlagPredicate instance;

    static {
        instance = new ValidFlagPredicate();
    }

    // Only the values 0 to 4 map to a known flag.
    @Override
    public final boolean test(int value) {
        // Value 0 keeps the starting code 2, and values 1 to 4 map to 1, 3, 4 and 5. Anything
        // else, negatives included, maps to 0, so test(0) is true and test(7) is false.
        int mapped = 2;
        switch(value) {
            case 0: {
                break;
            }
            case 1: {
                mapped = 1;
                break;
            }
            case 2: {
                mapped = 3;
                break;
            }
            case 3: {
                mapped = 4;
                break;
            }
            case 4: {
                mapped = 5;
                break;
            }
            default: {
                mapped = 0;
            }
        }
        return mapped != 0;
    }
}
