/*
 * Holds one location row: a text data payload keyed by a uid that every new instance fills with a
 * random UUID.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

@Entity(tableName = "location")
public class LocationModel {
    @PrimaryKey
    @NonNull
    public String uid=UUID.randomUUID().toString();

    @ColumnInfo(name = "data")
    public String data;
}
