package app.core;

public final class ValidStateCheck implements IntPredicate {

    public static final ValidStateCheck INSTANCE = new ValidStateCheck();

    // Only the codes 0, 1 and 2 map to a known state.
    @Override
    public final boolean test(int i) {
        // Maps 0 to 1, 1 to 2, 2 to 3 and any other code to 0, which means invalid.
        int state;
        if (i != 0) {
            state = 2;
            if (i != 1) {
                state = i != 2 ? 0 : 3;
            }
        } else {
            state = 1;
        }
        return state != 0;
    }
}
