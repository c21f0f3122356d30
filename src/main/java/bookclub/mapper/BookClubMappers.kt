/*
 * Turns a book club configuration response into a Subscription, passing its two permission flags
 * in order.
 */
package bookclub.mapper

import app.bookclub.model.BookClubConfigurationResponse
import profile.Subscription

fun BookClubConfigurationResponse.toSubscription() = Subscription(canCreateExperiences, canCreateUserGroups)
