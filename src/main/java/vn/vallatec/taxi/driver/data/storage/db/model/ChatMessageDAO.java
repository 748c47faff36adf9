/*
 * Declares the chat_message queries: inserts that abort on a repeated message_id, deletion of
 * every row or of one request's rows, and reading one request's messages.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ChatMessageDAO {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(ChatMessageModel... chatMessageModels);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(ArrayList<ChatMessageModel> chatMessageModels);

    @Query("DELETE FROM chat_message")
    void deleteAll();

    @Query("DELETE FROM chat_message where request_id = :requestId")
    void delete(String requestId);

    /**
     * Rows come back ordered by time descending, so index 0 of the list holds the latest message
     * of that request.
     */
    @Query("SELECT * FROM chat_message where request_id = :requestId order by time desc")
    List<ChatMessageModel> getAll(String requestId);

}
