/*
 * Declares the location queries: inserts that abort on a repeated uid, deletes matched by each
 * model's uid, and a read capped at 30 rows.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(LocationModel... locationModels);

    @Delete
    void delete(LocationModel... locationModels);

    @Delete
    void delete(List<LocationModel> locationModels);

    @Query("SELECT * FROM location limit 30")
    List<LocationModel> getAll();
}
