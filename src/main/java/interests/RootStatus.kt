/*
 * Root-detection outcomes; toString returns the stored label, not the constant name.
 */
package interests

enum class RootStatus(private val status: String){
    NOT_ROOTED("Not Rooted"),
    SUPER_USER_APP_ROOTED("SuperUser_App_Rooted"),
    CAN_EXECUTE_COMMAND_SU("Can_Execute_Command_SU_Rooted");
    override fun toString() = this.status
}
