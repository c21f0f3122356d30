/*
 * Gson-mapped pair of flags read from canCreateExperiences and canCreateUserGroups in the book
 * club configuration.
 */
package app.bookclub.model

import com.google.gson.annotations.SerializedName

data class BookClubConfigurationResponse(
    @SerializedName("canCreateExperiences")
    val canCreateExperiences: Boolean,
    @SerializedName("canCreateUserGroups")
    val canCreateUserGroups: Boolean,
)
