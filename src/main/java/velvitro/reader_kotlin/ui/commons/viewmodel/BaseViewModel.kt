/*
 * Shared base that gives subclasses preferences and the application context from Koin; both are
 * lazy, so they resolve on first access, not at construction.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.AppPreferences

abstract class BaseViewModel : ViewModel(), KoinComponent{

    val handlePreferences: AppPreferences by inject()
    val context: Context by inject()

}
