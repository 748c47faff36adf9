/*
 * Contract for the chat screen. The presenter stores messages confirmed by the socket with
 * insertDB and loads a request's history with loadData. Results come back through View.showData,
 * and pushed chat events arrive through onChatEvent.
 */
package vn.vallatec.taxi.driver.ui.chat;

import java.util.List;

import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ChatContract {
    public interface View extends MVPView {

        void onChatEvent(ChatEvent chatEvent);

        void showData(List<ChatMessageModel> data);

    }


    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void insertDB(ChatMessageModel chatMessageModel);

        void loadData(String requestId);
    }
}
