/*
 * Provides the Dagger bindings for the partner task screens. It creates the list and pager
 * adapters, with the pager built from the hosting fragment and the cached module list. It also
 * exposes each concrete quote, reply, buy and my-tasks presenter under its contract Presenter
 * interface, so consumers depend only on the interface.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import androidx.fragment.app.Fragment;

import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksPresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksPresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTaskContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTaskPresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourPresenter;

@dagger.Module
public class HomeTasksModule {

    @Provides
    HomeTasksAdapter providerHomeTasksAdapter() {
        return new HomeTasksAdapter();
    }

    @Provides
    HomeTasksVPAdapter providerHomeTasksVPAdapter(Fragment fragment, CacheDataModel dataModel) {
        // The pager gets its pages from CacheDataModel.getModuleList, which the fragment's
        // page-selection rule depends on through getItemCount.
        return new HomeTasksVPAdapter(fragment, dataModel.getModuleList());
    }

    @Provides
    QuoteTaskContract.Presenter<QuoteTaskContract.View> providerQuoteTaskPresenter(QuoteTaskPresenter<QuoteTaskContract.View> presenter) {
        return presenter;
    }

    @Provides
    ReplyTourContract.Presenter<ReplyTourContract.View> providerReplyTourPresenter(ReplyTourPresenter<ReplyTourContract.View> presenter) {
        return presenter;
    }

    @Provides
    BuyTasksContract.Presenter<BuyTasksContract.View> providerBuyTasksPresenter(BuyTasksPresenter<BuyTasksContract.View> presenter) {
        return presenter;
    }

    @Provides
    MyTasksContract.Presenter<MyTasksContract.View> providerMyTasksPresenter(MyTasksPresenter<MyTasksContract.View> presenter) {
        return presenter;
    }
}
