/*
 * Converts domain user groups to their UI models, replacing each group's user list with its count
 * and mapping both group lists element by element.
 */
package usergroups.mapping

import groups.UserGroup
import groups.UserGroups
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

fun UserGroup.toUserGroupUi() =
    UserGroupUi(
        id = id,
        name = name,
        usersCount = users.count(),
        description = description,
        active = active
    )

fun UserGroups.toUserGroupsUi() =
    UserGroupsUi(
        groups = groups.map { it.toUserGroupUi() },
        otherGroups = otherGroups.map { it.toUserGroupUi() }
    )
