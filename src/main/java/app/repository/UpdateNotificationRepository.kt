/*
 * Allows an app update check at most once per day by comparing a yyyy/MM/dd date string held in
 * session preferences with today's date. The flow emits exactly one Boolean, computed on the IO
 * dispatcher, and emits false at once when the resource data source reports itself unavailable.
 */
package app.repository

import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.text.SimpleDateFormat
import java.util.Date

class UpdateNotificationRepository(private val localFileDataSource: SessionPreferences, private val resourceDataSource: ResourceDataSource)  {

    fun canCheckAppUpdate() : Flow<Boolean> = flow {
        if(resourceDataSource.isUnavailable()){
            this@flow.emit(false)
            return@flow
        }
        val locale = localFileDataSource.getLocale()
        val formato = SimpleDateFormat("yyyy/MM/dd")
        val dia = formato.format(Date())
        // A stored date that is today or in the future blocks the check
        if(locale.isNotEmpty())
        {
            // The stored text parses to midnight of its day, so a value equal to today is still
            // before now and falls through to the string match below. Only dates after now reach
            // the else branch.
            if(formato.parse(locale).before(Date()))
            {
                // The date text contains no % sign, so String.format returns it unchanged and
                // ignores the formatter argument. This compares today's formatted text with the
                // stored text.
                val diaFormateado = String.format(dia, formato)
                val ultimaRevisionFormateada = String.format(locale, formato)
                if(diaFormateado == ultimaRevisionFormateada)
                {
                    this@flow.emit(false)
                    return@flow
                }
            }
            else
            {
                this@flow.emit(false)
                return@flow
            }
        }
        // Reached when nothing is stored or the stored day is earlier than today.
        this@flow.emit(true)
    }.flowOn(Dispatchers.IO)

    fun isLastNotificationUpdate(lastNotificationUpdateApp: String) : Boolean {
        return localFileDataSource.hasPermission(lastNotificationUpdateApp)
    }


}
