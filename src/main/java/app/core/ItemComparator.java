/*
 * Orders EvaluationValue items so that every SystemItem sorts after all other items and two
 * SystemItems compare equal. Other pairs are ordered by name, or by the integer the resolver
 * returns for the pair when a resolver is set.
 */
package app.core;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ItemComparator implements Comparator {
   public final CallableFunction resolver;
   public final EvaluationContext context;

   public ItemComparator(CallableFunction resolver, EvaluationContext context) {
      super();
      this.resolver = resolver;
      this.context = context;
   }

   @Override
   public final int compare(Object first, Object second) {
      EvaluationValue left = (EvaluationValue)first;
      EvaluationValue right = (EvaluationValue)second;
      // Starting at 1 means a SystemItem on the left against a non-system item on the right sorts
      // after it.
      int result = 1;
      if (left instanceof SystemItem) {
         if (right instanceof SystemItem) {
            return 0;
         }
      } else if (right instanceof SystemItem) {
         result = -1;
      } else if (this.resolver == null) {
         result = left.getName().compareTo(right.getName());
      } else {
         List values = Arrays.asList(new EvaluationValue[]{left, right});
         // The resolver is called with the context and the two-element list; the unwrapped value
         // is cast to int, so any value that is not an Integer throws ClassCastException.
         result = (int)ResultUnwrapper.unwrap(this.resolver.call(this.context, values).getValue());
      }

      return result;
   }
}
