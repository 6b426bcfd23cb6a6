/*
 * Defines constant prime fields for 2 and 3 and builds polynomial extension fields over GF(2) from
 * a list of exponents. The exponents are checked before the field object is built.
 */
package app.core;

import java.math.BigInteger;

public abstract class GF2Polynomials {
        public static final PrimeField GF_2 =
            new PrimeField(BigInteger.valueOf(2L));
        public static final PrimeField GF_3 =
            new PrimeField(BigInteger.valueOf(3L));

        /**
         * For example, {0, 1, 3} passes. {1, 3} fails the constant-term check, and {0, 3, 3} fails
         * the increasing check because each exponent must be strictly larger than the one before
         * it.
         */
        public static GenericPolynomialField fromExponents(int[] exponents) {
            if (exponents[0] != 0) {
                throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
            } else {
                int i = 1;

                while (i < exponents.length) {
                    if (exponents[i] <= exponents[i - 1]) {
                        throw new IllegalArgumentException("Polynomial exponents must be montonically increasing");
                    }

                    ++i;
                }

                return new GenericPolynomialField(GF_2, new PolynomialExponents(exponents));
            }
        }
    }
