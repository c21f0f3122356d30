package invitation

/** The state of an invitation; the factories module gives a new one to each screen that asks. */
class HoldStatus
