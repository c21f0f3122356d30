package app.di

import devices.RegisterDeviceUseCase
import org.koin.core.scope.Scope

object CollectionDefinition {
    /**
     * A new RegisterDeviceUseCase per call; scoping depends on how it is registered.
     */
    fun Scope.invoke(it: tx.a_2): RegisterDeviceUseCase = RegisterDeviceUseCase(repository = get())
}
