package reader.usecases

import app.repository.ReaderRepository

class GetUserNameUseCase(private val repository: ReaderRepository) {
    operator fun invoke(): String = repository.getCurrentUserId()
}
