/*
 * Enumerates three product kinds; declaration order fixes each entry's ordinal.
 */
package app.nube

enum class NubeProduct {
    NUBE_READER,
    NUBE_PLAYER,
    NUBE_COURSE
}
