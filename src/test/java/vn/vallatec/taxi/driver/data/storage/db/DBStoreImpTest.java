package vn.vallatec.taxi.driver.data.storage.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

@RunWith(RobolectricTestRunner.class)
public class DBStoreImpTest {

    @Test
    public void chatMessagesAreKeptPerRideUntilCleared() {
        DBStore store = new DBStoreImp(RuntimeEnvironment.getApplication());
        store.insert(new ChatMessageModel("m1", "d", "c", "Toi dang den", "On my way", 1, "vi", 1L, "r1", null, true),
                new ChatMessageModel("m2", "c", "d", "OK", "OK", 1, "vi", 2L, "r2", null, true)).subscribeOn(Schedulers.io()).blockingFirst();

        List<ChatMessageModel> ride1 = store.getAll("r1").subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, ride1.size());
        assertEquals("On my way", ride1.get(0).messageEn);

        store.deleteAllMessage().subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(0, store.getAll("r2").subscribeOn(Schedulers.io()).blockingFirst().size());
    }
}
