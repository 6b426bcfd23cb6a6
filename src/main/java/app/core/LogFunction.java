/*
 * Implements a script-callable log function: it evaluates its arguments, maps an optional numeric
 * level to the logger's level code, and passes a message plus up to three extra string arguments
 * to the holder's logger along with the two flags fixed at construction. Every path returns the
 * undefined value.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends CallableFunction {
    public final CallbackHolder holder;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public LogFunction(CallbackHolder callbackHolder, boolean z, boolean z2) {
        super("log");
        this.holder = callbackHolder;
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    @Override // app.core.CallableFunction
    public final EvaluationValue call(EvaluationContext evaluationContext, List list) {
        int i;
        ResultUnwrapper.checkArgCount(1, "log", list);
        int size = list.size();
        UndefinedValue undefined = EvaluationValue.UNDEFINED;
        CallbackHolder callbackHolder = this.holder;
        // With one argument that argument is the message, logged at level 3 with no extra
        // arguments.
        if (size == 1) {
            ((SharedHolder) callbackHolder.logger).logEvent(3, evaluationContext.evaluate((EvaluationValue) list.get(0)).stringValue(), Collections.emptyList(), this.firstFlag, this.secondFlag);
            return undefined;
        }
        // With two or more arguments the first is a numeric level converted to int and the second
        // is the message; for example level 2 logs at 4, level 3 at 1, and level 4 at the default
        // 3.
        int level = ResultUnwrapper.toInt(evaluationContext.evaluate((EvaluationValue) list.get(0)).numberValue());
        // map the requested level onto the logger's level; unknown levels log at 3
        if (level == 2) {
            i = 4;
        } else if (level == 3) {
            i = 1;
        } else if (level == 5) {
            i = 5;
        } else if (level == 6) {
            i = 2;
        } else {
            i = 3;
        }
        String g = evaluationContext.evaluate((EvaluationValue) list.get(1)).stringValue();
        if (list.size() == 2) {
            ((SharedHolder) callbackHolder.logger).logEvent(i, g, Collections.emptyList(), this.firstFlag, this.secondFlag);
            return undefined;
        }
        ArrayList arrayList = new ArrayList();
        // Only positions 2 to 4 are kept, so at most three extras reach the logger; seven
        // arguments pass only the third, fourth and fifth.
        for (int i2 = 2; i2 < Math.min(list.size(), 5); i2++) {
            arrayList.add(evaluationContext.evaluate((EvaluationValue) list.get(i2)).stringValue());
        }
        ((SharedHolder) callbackHolder.logger).logEvent(i, g, arrayList, this.firstFlag, this.secondFlag);
        return undefined;
    }
}
