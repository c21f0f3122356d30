/*
 * Keeps annotations in step between a local store and a remote API. Most public methods return
 * cold Flows that run their storage and network calls on Dispatchers.IO, so nothing happens until
 * a collector subscribes. Remote saves are sent with the client id and user id read from
 * SessionPreferences. getAnnotationsFromBookId2 merges one record's remote and local notes by
 * comparing dates, while getSessionInfo pushes every local note and then deletes every note from
 * getAllNotes on both sides.
 */
package app.repository

import app.download.ApiService
import app.download.ReaderStorage
import app.download.SessionPreferences
import app.reader.annotation.Annotation
import app.reader.annotation.HighlightColor
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AnnotationsRepository constructor(
    private val remoteDataSource: ApiService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: SessionPreferences,
) {
    /**
     * Picks insert or update by whether a local copy was found, so callers need not know if the
     * note already exists.
     */
    private suspend fun handleNoteOperation(updatedNote: Annotation, localNote: Annotation?) {
        if (localNote == null) {
            localDataSource.insertNote(updatedNote)
        } else {
            localDataSource.updateNote(updatedNote)
        }
    }

    /**
     * The deleted flag is set on the in-memory object first, but if the remote delete throws,
     * saveNote is skipped and the stored copy keeps its old state.
     */
    private suspend fun removeAnnotationTotal(note: Annotation) {
        note.deleted = true
        remoteDataSource.deleteAnnotation(note.annotationId)
        localDataSource.saveNote(note)
    }

    /**
     * The ids are read when this method is called, not when the flow is collected. The empty catch
     * swallows any failure, so the flow then ends without emitting true.
     */
    suspend fun getSessionInfo(): Flow<Boolean> {
        val libraryConfig = localFileDataSource.clientLibrary
        val clientID: String = libraryConfig.clientId
        val userID: String = localFileDataSource.getUserId()
        return flow {

            val localAnnotations = localDataSource.getNotes()
            localAnnotations.forEach { note ->
                val response = remoteDataSource.saveNoteRemote(
                    annotation = note,
                    userId = userID,
                    libraryVersion = clientID
                )
                // A null response leaves the note unsynced, so it is sent again on the next call.
                if (response != null) {
                    localDataSource.updateNote(note.copy(isSync = true))
                }
            }
            val localDeleteNotes = localDataSource.getAllNotes()
            localDeleteNotes.forEach { note ->
                remoteDataSource.deleteAnnotation(note.annotationId)
                localDataSource.removeNoteById(note.annotationId)
            }
            emit(true)
        }.flowOn(Dispatchers.IO).catch {}
    }

    /**
     * The local removal runs first, so a failing remote delete still leaves the note gone locally.
     * The exception reaches the collector.
     */
    suspend fun deleteBookById(record: String): Flow<Unit> {
        return flow {
            localDataSource.removeNoteById(record)
            remoteDataSource.deleteAnnotation(record)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun pushAnnotation(note: Annotation): Flow<Annotation?> {
        return flow {
            val libraryConfig = localFileDataSource.clientLibrary
            val clientID: String = libraryConfig.clientId
            val userId: String = localFileDataSource.getUserId()
            val response = remoteDataSource.saveNoteRemote(
                annotation = note,
                userId = userId,
                libraryVersion = clientID
            )
            // The note is stored as synced even when the response is null.
            localDataSource.insertNote(note.copy(isSync = true))
            emit(response)
        }.catch {
            // Any failure, including one from the insert above, stores the note unsynced and emits
            // the input note instead of a response.
            localDataSource.insertNote(note)
            emit(note)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun updateAnnotation(
        noteId: String,
        annotationId: String,
        annotationColor: HighlightColor?,
        annotationText: String?,
    ): Flow<Annotation?> {
        return flow {
            // With nothing to change, null is emitted and neither store is touched.
            if (annotationColor == null && annotationText == null) {
                return@flow emit(null)
            }
            val libraryVersion: String = localFileDataSource.clientLibrary.clientId
            val userId: String = localFileDataSource.getUserId()
            val existingNote = localDataSource.getNoteById(annotationId, noteId)
                ?: return@flow emit(null)
            // For example, with a null text and a new colour, the existing notes text is kept and
            // only the colour changes.
            val updatedNote = existingNote.copy(
                notes = annotationText ?: existingNote.notes,
                color = annotationColor ?: existingNote.color,
            )
            // The local update happens before the remote call, so a remote failure keeps the local
            // change and reaches the collector.
            localDataSource.updateNote(updatedNote)
            val remoteNote = remoteDataSource.saveNoteVersion(updatedNote, userId, libraryVersion)
            emit(remoteNote)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun saveLocalAnnotation(annotation: Annotation) {
        localDataSource.insertNote(annotation)
    }

    fun getAnnotationsFromBookId2(recordId: String): Flow<List<Annotation>> {
        return flow {
            try {
                val libraryConfig = localFileDataSource.clientLibrary
                val clientID: String = libraryConfig.clientId
                val userID: String = localFileDataSource.getUserId()

                // Obtener notas remotas
                val notesRemote =
                    remoteDataSource.getAnnotationsFromBookId(clientID, userID, recordId)
                        .toMutableList()
                val existingNotes = ArrayList<String>()

                // Procesar notas remotas
                for (remoteNote in notesRemote) {
                    val localNote: Annotation? =
                        localDataSource.getNoteById(remoteNote.bookId, remoteNote.annotationId)
                    try {
                        // Say the remote date is 10. A local date of 12 pushes the local copy, 10
                        // does nothing, and 8 or no local copy stores the remote note. In every
                        // case the remote version is what ends up in the emitted list.
                        if (localNote != null && localNote.date >= remoteNote.date) {
                            if (localNote.date > remoteNote.date) {
                                remoteDataSource.saveNoteRemote(localNote, userID, clientID)
                            }
                        } else {
                            handleNoteOperation(remoteNote, localNote)
                        }
                        // Only ids whose handling did not throw IOException count as present
                        // remotely.
                        existingNotes.add(remoteNote.annotationId)
                    } catch (e: IOException) {
                        // a note that failed to sync is not marked as existing
                    }
                }

                // Procesar notas locales
                val localNotes = localDataSource.getNotesByBookId(recordId) as List<*>
                for (localNote in localNotes) {
                    if (existingNotes.contains((localNote as Annotation).annotationId)) {
                        // A deleted note that the server still has is removed on both sides, but
                        // it is not added to the result.
                        if (localNote.deleted) {
                            try {
                                removeAnnotationTotal(localNote)
                            } catch (e: IOException) {
                                // retried on the next sync
                            }
                        }
                        continue
                    }

                    // The note is appended in finally whether or not the push succeeds. isSync is
                    // not updated here.
                    if (!localNote.deleted && !localNote.isSync) {
                        try {
                            remoteDataSource.saveNoteRemote(localNote, userID, clientID)
                        } catch (e: IOException) {
                            // the note is still returned as part of the list
                        } finally {
                            notesRemote.add(localNote)
                        }
                    } else {
                        // Already synced or deleted notes that the server lacks are saved again
                        // but left out of the result.
                        localDataSource.saveNote(localNote)
                    }
                }

                // The list holds the remote notes in server order, followed by the unsynced local
                // ones.
                emit(notesRemote)
            } catch (e: Exception) {
                throw e
            }
        }.flowOn(Dispatchers.IO)
    }
}
