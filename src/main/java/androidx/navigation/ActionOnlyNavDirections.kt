/*
 * Wraps one action ID as NavDirections carrying an empty Bundle, with equality, hashing and string
 * form based only on that ID.
 */
package androidx.navigation

import android.os.Bundle
import androidx.annotation.IdRes

internal class ActionOnlyNavDirections(
    @IdRes
    override val actionId: Int,
) : NavDirections {

    override val arguments: Bundle = Bundle()

    override fun equals(other: Any?): Boolean {
        return this === other || (
                other != null && this.javaClass == other.javaClass &&
                        actionId == (other as ActionOnlyNavDirections).actionId
                )
    }

    override fun hashCode(): Int {
        // Equal IDs give equal hashes, which keeps this consistent with equals.
        return 31 + actionId
    }

    override fun toString(): String {
        return "ActionOnlyNavDirections(actionId=$actionId)"
    }
}
