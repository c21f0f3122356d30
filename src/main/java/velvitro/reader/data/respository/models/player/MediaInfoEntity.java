/*
 * Room entity for the MediaInfo table. Each row is one track or part. The key is a separately
 * generated id, so many rows can share one resource_id. Columns without ColumnInfo, such as path,
 * language, size and physical, take their field names as column names, so renaming one of those
 * fields changes the schema.
 */
package velvitro.reader.data.respository.models.player;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One track or part of a media record.
 */
@Entity(tableName = "MediaInfo")
public class MediaInfoEntity {
    /**
     * On insert, an id of 0 tells Room to let SQLite assign the next key.
     */
    @PrimaryKey(autoGenerate = true) public int id;
    @ColumnInfo(name = "resource_id") public String resourceId;
    @ColumnInfo(name = "numero_informatico") public String informaticsNumber;
    @ColumnInfo(name = "titulo") public String title;
    public String path;
    @ColumnInfo(name = "in_cloud") public boolean inCloud;
    @ColumnInfo(name = "longitud_segundos_mp3") public long secondsLongMp3;
    public String language;
    public String subtitle;
    @ColumnInfo(name = "id_externo") public String externalId;
    @ColumnInfo(name = "nubeplayer_id") public String nubeplayerId;
    @ColumnInfo(name = "ocs_id") public String ocsId;
    @ColumnInfo(name = "ocs_resource_id") public String ocsResourceId;
    public long size;
    @ColumnInfo(name = "external_type") public String externalType;
    public boolean physical;
    @ColumnInfo(name = "file_format") public String fileFormat;
    /**
     * Boxed Integer, so this column accepts null and a part may have no position. The primitive
     * fields map to NOT NULL columns.
     */
    @ColumnInfo(name = "num_order") public Integer order;
}
