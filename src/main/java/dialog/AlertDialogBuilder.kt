package dialog

/** The app's alert dialogs are AppCompat's. */
typealias AlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder
