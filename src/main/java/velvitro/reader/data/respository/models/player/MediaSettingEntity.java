/*
 * Room entity holding one playback speed for each resource.
 */
package velvitro.reader.data.respository.models.player;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MediaSetting")
public class MediaSettingEntity {
    /**
     * The resource id is the key, so each resource has at most one speed row.
     */
    @PrimaryKey @NonNull @ColumnInfo(name = "resource_id") public String resourceId = "";
    public float speed;
}
