package config

/**
 * The kind of library; Configuration2.profile.type holds one of these names.
 */
enum class ProfileType {
    DEFAULT,
    LIBRARY,
    CORPORATE,
    SCHOOL,
    ACADEMIC
}
