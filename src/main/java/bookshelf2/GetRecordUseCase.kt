package bookshelf2

import app.loan.DownloadState
import app.loan.DownloadState2
import app.loan.LoanRecord
import app.loan.RecordDataOpen
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.bookshelf.OpenRecordError
import kotlinx.coroutines.Dispatchers

class GetRecordUseCase(
    val repository: VelvitroRepository
) {
    /**
     * Emits at most one record, and the work upstream runs on the context given to flowOn.
     * Validation failures reach collectors as a thrown OpenRecordError.
     */
    operator fun invoke(recordId: String, forceRead: Boolean): Flow<LoanRecord> {
        return flow {

            // Obtener el registro del préstamo
            val record = repository.getLoanAllInfo(recordId)
            if (record == null) {
                // A missing record completes the flow with no value and no error.
                return@flow
            }

            // Validar estado de descarga
            val validationResult = validateOpen(record, forceRead)
            if (validationResult != null) {
                throw validationResult
            }

            when {
                // Caso: Contenido descargable (multimedia o eBook no gratuito)
                (record.isMedia || record.isEbook) &&
                        !record.isFree &&
                        (record.isEncrypted || record.isComicBook) -> {

                    // Queued records skip the storage check and getLoanIfRequired, and go straight
                    // to emitting.
                    if (record.availability == DownloadState.Queued) {
                        // Ya está en cola, emitir directamente con información de enlace
                        if (record.isMedia) {
                            // Para multimedia, solo emitir el registro
                            emit(record)
                        } else {
                            // Para eBooks, construir enlace de contenido
                            record.licenseInfo = repository.buildContentLink(record)
                            emit(record)
                        }
                    } else {
                        // Necesita descargar el archivo

                        // Validar conexión a internet antes de descargar
                        if (!repository.isStorageReady()) {
                            val error = OpenRecordError(DownloadState2.NotConnectionAvailable)
                            throw error
                        }

                        // Actualizar y obtener información del préstamo
                        val updatedRecord = repository.getLoanIfRequired(record)
                        // Only downloadUrl is taken from the updated loan; its other fields are
                        // not copied onto record.
                        record.downloadUrl = updatedRecord.downloadUrl

                        // The outer condition guarantees isEbook or isMedia. When both are true,
                        // the eBook path wins.
                        when {
                            // eBook: descargar y abrir el archivo
                            record.isEbook -> {
                                record.licenseInfo = repository.openRecord(record)
                                emit(record)
                            }

                            // Multimedia: solo emitir el registro
                            record.isMedia -> {
                                emit(record)
                            }
                        }
                    }
                }

                // Caso: Contenido gratuito
                record.isFree -> {

                    // Every free record lands here, including free HTML ones, because the first
                    // branch requires a record that is not free.
                    val path = repository.getRecordUrl(record.cacheKey)

                    record.licenseInfo = RecordDataOpen(pathFile = path)
                    emit(record)
                }

                // Caso: Contenido HTML
                record.isHtml -> {

                    // Decodificar el token HTML
                    val decryptUrl = repository.decryptToken(record.downloadUrl, "HTML")

                    // Only HTML records that are not free get this far.
                    record.licenseInfo = RecordDataOpen(pathFile = decryptUrl)
                    emit(record)
                }

                // Caso: Otros formatos (SCORM, ACSM, etc.)
                else -> {

                    // Verificar si es un formato especial o no está cifrado
                    val isSpecialFormat = record.isScorm || record.isAcsm || !record.isEncrypted

                    // Encrypted records that are neither SCORM nor ACSM complete without emitting
                    // anything.
                    if (isSpecialFormat) {
                        // Construir payload de reproducción para formatos especiales
                        val recordPayload = repository.describeLoan(record)

                        record.licenseInfo = RecordDataOpen(nubePlayerUrl = recordPayload)
                        emit(record)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Valida si el registro puede ser abierto
     * @return Error si hay algún problema, null si todo está correcto
     */
    private fun validateOpen(record: LoanRecord, forceRead: Boolean): OpenRecordError? {

        // Validar estado de descarga
        when {
            // Ya está siendo descargado
            record.availability == DownloadState.Stopped ||
                    record.availability is DownloadState.Paused ||
                    record.availability is DownloadState.DownloadingAll -> {
                // Records that are stopped, paused or downloading are rejected before any
                // connectivity check.
                val error = OpenRecordError(DownloadState2.Downloading)
                return error
            }

            // Si no está en cola, validar conexión
            record.availability != DownloadState.Queued -> {

                // Queued records skip both connectivity checks below.
                if (!repository.isStorageReady()) {
                    val error = OpenRecordError(DownloadState2.NotConnectionAvailable)
                    return error
                } else if(forceRead && repository.isAudioReady()) {
                    // When forceRead is set, a true result from isAudioReady rejects the open.
                    val error = OpenRecordError(DownloadState2.ConnectionMobileData)
                    return error
                }
            }
        }

        // Validar formato de descarga
        when {
            // The checks run in order and the first match wins. Learning experiences bypass the
            // format and downloadable checks, but not the video check.
            record.format.isEmpty() && !record.isLearningExperience -> {
                val error = OpenRecordError(DownloadState2.FormatIsEmpty)
                return error
            }

            !record.isDownloadable && !record.isLearningExperience -> {
                val error = OpenRecordError(DownloadState2.RecordNotCompatible)
                return error
            }

            repository.isSyncEnabled() && record.isVideo -> {
                val error = OpenRecordError(DownloadState2.DeviceNotCompatible)
                return error
            }
        }

        // Reached only when no rule above matched.
        return null // Todo valido
    }
}
