/*
 * Invoking deletes the user's photo through the repository, while send passes a picture file to
 * sendUserPhoto.
 */
package reader.usecases

import app.repository.UserPhotoRepository

class GetUserInfoUseCase(private val repository: UserPhotoRepository) {
    operator fun invoke() = repository.deleteUserPhoto()
    fun send(picture: java.io.File) = repository.sendUserPhoto(picture)
}
