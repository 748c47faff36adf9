/*
 * Drives the chat screen. It forwards incoming chat events from the global EventBus to the view,
 * and while attached it also syncs the message history between the server and the local database.
 * loadData fetches the server history, stores it locally, and then always shows the view what the
 * database holds, so a failed network call still shows cached messages. Every stream is added to
 * the shared CompositeDisposable, and work runs on the io scheduler while results arrive on the ui
 * scheduler.
 */
package vn.vallatec.taxi.driver.ui.chat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ChatModel;
import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/*
 * Chat display interaction between client and driver
 * */

public class ChatPresenter<V extends ChatContract.View> extends BasePresenter<V> implements ChatContract.Presenter<V> {


    /**
     * Dependencies come from injection; the base class keeps the data manager, schedulers and
     * disposable container.
     */
    @Inject
    public ChatPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        // The view is attached before subscribing, so an event delivered right after registration
        // already has a view to reach.
        super.onAttach(mvpView);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetach() {
        // Unregistering comes before the base detach, so no event reaches this presenter once the
        // view is being let go.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /*
     * Driver receive message from client
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the view can update its widgets
        // directly.
        getMvpView().onChatEvent(event);
    }

    @Override
    public void loadData(String requestId) {
        // Chain: fetch the server history, convert each entry, insert the batch, then read it
        // back. Success and failure both end in loadDataLocal.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getChatMessageHistory(requestId)
                .flatMap(parser -> {
                    ArrayList<ChatMessageModel> listModels = new ArrayList<>();
                    /*
                     * Convert data server to ChatModel dataBase
                     * Insert Database
                     * */
                    for (ChatModel chatModel : parser.getData()) {
                        /*
                         * Convert ChatModel
                         * */
                        listModels.add(chatModel.convert());
                    }
                    /*
                     * Insert DataBase
                     * */
                    ChatMessageModel[] models = new ChatMessageModel[listModels.size()];
                    // The list is copied into a pre-sized array because the insert call takes an
                    // array; an empty history gives a zero-length array.
                    return getDataManager().getDBStore().insert(listModels.toArray(models));

                })
                .flatMap(aBoolean -> getDataManager().getDBStore().getAll(requestId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(chatMessageModels -> loadDataLocal(requestId),
                        throwable -> loadDataLocal(requestId)));
    }

    /*
     * Local load persistence Database
     * */
    private void loadDataLocal(String requestId) {
        // Reads every stored message for the request and passes it to the view. On error the view
        // gets null and must handle a null list.
        getCompositeDisposable().add(getDataManager().getDBStore()
                .getAll(requestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(chatMessageModels -> getMvpView().showData(chatMessageModels),
                        throwable -> getMvpView().showData(null)

                ));
    }

    @Override
    public void insertDB(ChatMessageModel _chatMessageModel) {
        // Stores one message in the background; the result is not passed anywhere, so the caller
        // gets no confirmation.
        getCompositeDisposable().add(getDataManager().getDBStore()
                .insert(_chatMessageModel)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe());
    }
}
