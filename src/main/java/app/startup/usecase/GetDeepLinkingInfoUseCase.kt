package app.startup.usecase

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class GetDeepLinkingInfoUseCase(
    private val repository: VelvitroRepository
) {
    /**
     * Emits each stored account name unchanged, calling saveSessionData before re-emitting it;
     * flatMapConcat keeps the names in their original order.
     */
    operator fun invoke() : Flow<String?> {
        return repository.getAccountName()
            .flatMapConcat { accountName ->
                repository.saveSessionData("")
                flowOf (accountName)
            }
    }
}
