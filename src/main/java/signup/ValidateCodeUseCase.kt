package signup

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * Sends a sign-up (promotional) code to the library; the flow fails when the code is refused.
 */
class ValidateCodeUseCase(private val velvitroRepository: VelvitroRepository) {
    operator fun invoke(promoCode: String): Flow<Boolean> = velvitroRepository.notifyValidateCode(promoCode)
}
