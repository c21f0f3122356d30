/*
 * Maps each Variance value to its TypeVariance; the when covers all three values, so it needs no
 * else branch.
 */
package typesystem

import types.Variance

fun Variance.toTypeVariance(): TypeVariance =
    when (this) {
        Variance.INVARIANT -> TypeVariance.INV
        Variance.IN_VARIANCE -> TypeVariance.IN
        Variance.OUT_VARIANCE -> TypeVariance.OUT
    }
