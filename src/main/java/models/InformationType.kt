package models

/**
 * The sections that InformationActivity opens; [code] is the position in declaration order, which
 * the launching intent passes.
 */
enum class InformationType(val code: Int) {
    ABOUT(0),
    TERMS(1),
    PRIVACY(2),
    ACCESSIBILITY(3),
    REGISTER(4),
    CREATE_ADOBE_ACCOUNT(5),
    FORGOT_PASSWORD(6),
    ACCESSIBILITY_CERTIFICATE(7),
    OTHER(8)
}
