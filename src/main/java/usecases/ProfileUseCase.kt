/*
 * Holds a profile repository but declares no members or methods.
 */
package usecases

import app.repository.ProfileRepository

class ProfileUseCase(private val repository: ProfileRepository)
