package interests

/**
 * The reader parameters the app keeps for the session.
 */
class ParamsConfig
