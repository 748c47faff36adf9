/*
 * Dagger module for the support screens. It builds the two list adapters directly and binds each
 * contract's presenter interface to its concrete presenter class, which Dagger supplies as the
 * parameter. None of the methods carries a scope annotation, so each request for one of these
 * types calls the method again.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailContract;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailPresenter;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackContract;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackPresenter;
import vn.vallatec.taxi.driver.ui.support.report.ReportAdapter;
import vn.vallatec.taxi.driver.ui.support.report.ReportContract;
import vn.vallatec.taxi.driver.ui.support.report.ReportPresenter;

@Module
public class SupportModule {
    /**
     * Each call returns a new, empty adapter.
     */
    @Provides
    AboutAdapter providerAboutAdapter() {
        return new AboutAdapter();
    }

    @Provides
    ReportAdapter providerReportAdapter() {
        return new ReportAdapter();
    }

    /**
     * Pass-through binding: callers ask for the interface and receive the concrete
     * SupportPresenter.
     */
    @Provides
    SupportContract.Presenter<SupportContract.View> providerSupportPresenter(SupportPresenter<SupportContract.View> presenter) {
        return presenter;
    }

    @Provides
    FeedbackContract.Presenter<FeedbackContract.View> providerFeedbackPresenter(FeedbackPresenter<FeedbackContract.View> presenter) {
        return presenter;
    }

    @Provides
    ReportContract.Presenter<ReportContract.View> providerReportPresenter(ReportPresenter<ReportContract.View> presenter) {
        return presenter;
    }

    @Provides
    SupportDetailContract.Presenter<SupportDetailContract.View> providerSupportDetailPresenter(SupportDetailPresenter<SupportDetailContract.View> presenter) {
        return presenter;
    }
}
