package listeners

/**
 * Implemented by the activity that hosts ValidateCodeFragment, which hands it the accepted code.
 */
interface ValidateCodeListener {
    fun onCodeValidated(code: String)
}
