/*
 * Builds the navigation directions that lead out of the More screen. Each companion factory
 * returns a NavDirections value that the caller hands to a NavController. All but one of them
 * carry only an action id. The user account route also carries a flag and an optional groups
 * object, which a private class packs into a Bundle whenever its arguments are read.
 */
package velvitro.reader_kotlin.ui.more.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.pichincha.R
import java.io.Serializable
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The private constructor means no instance is ever created, so callers reach everything through
 * the companion.
 */
class MoreFragmentDirections private constructor() {
    companion object {
        /**
         * Each no-argument factory wraps one action id in an ActionOnlyNavDirections, so the
         * destination receives an empty argument set.
         */
        fun holdsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_holdsFragment)
        fun bookClubAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_bookClubFragment)
        /**
         * This is the only factory that passes data, and availableGroups may be null.
         */
        fun actionToUserAccountFragment(showGroup: Boolean, availableGroups: UserGroupsUi?): NavDirections =
            ActionToUserAccountFragment(showGroup, availableGroups)

        fun eventsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_eventsFragment)
        fun invitationsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_invitationsFragment)
        fun gamificationAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_gamificationFragment)
        fun historyAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_historyFragment)
        fun purchaseSuggestionsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_purchaseSuggestionsFragment)
        fun settingsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsFragment)
        fun notificationAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_notificationFragment)
        fun statisticsTabletAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_statisticsTabletFragment)
        fun statisticsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_statisticsFragment)
        fun careerPlanAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_careerPlanFragment)
        fun challengesTabletAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_challengesTabletFragment)
        fun helpAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_helpFragment)
        fun settingsInformationAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsInformationFragment)
        fun introductionAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_introductionActivity)
        fun learningProfileAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_learningProfileFragment)
        fun challengesMainAction(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_challengesMainFragment)
    }

    /**
     * The class keeps the two arguments as immutable fields and exposes them through the
     * NavDirections contract of an action id plus a Bundle.
     */
    private class ActionToUserAccountFragment(private val showGroup: Boolean, private val availableGroups: UserGroupsUi?) :
        NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_userAccountFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("show_group", showGroup)
                // The check runs on UserGroupsUi's declared class, not on the instance, so it
                // works even when availableGroups is null; Parcelable is tried before
                // Serializable, so a type that implements both is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(UserGroupsUi::class.java)) {
                    // A null availableGroups survives the nullable cast and is stored as null
                    // under the same key.
                    putParcelable("available_groups", availableGroups as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserGroupsUi::class.java)) {
                    putSerializable("available_groups", availableGroups as Serializable?)
                } else {
                    // If UserGroupsUi implements neither interface, every read of arguments
                    // throws, including reads made when the value is null.
                    throw UnsupportedOperationException(UserGroupsUi::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            }

        /**
         * Equality is by value, so two directions built from equal arguments compare equal; the
         * groups comparison relies on UserGroupsUi's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToUserAccountFragment) return false
            if (showGroup != other.showGroup) return false
            if (availableGroups != other.availableGroups) return false
            return true
        }

        override fun hashCode(): Int {
            var result = showGroup.hashCode()
            // For example, showGroup true with null groups gives 31 * 1231 + 0 = 38161, because a
            // JVM Boolean true hashes to 1231 and null contributes 0.
            result = 31 * result + (availableGroups?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionMoreFragmentToUserAccountFragment(showGroup=$showGroup, availableGroups=$availableGroups)"
        }
    }
}
