package hl

import androidx.room.Dao

/**
 * The Favorites table has no reader or writer on the device: favourites are read from the server.
 */
@Dao
interface FavoritesDao
