/*
 * Pairs the feedback screen's callbacks with the requests it makes: the presenter loads types for
 * a trip and submits one feedback, and answers through showData, showError or showDataSubmit.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Feedback;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class FeedbackContract {
    public interface View extends MVPView {
        void showError(String msg);

        void showData(ArrayList<Feedback.FeedbackType> data);

        void showDataSubmit(DataParser<?> data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * requestId is the trip id as text.
         */
        void loadData(String requestId);

        void createFeedback(String requestId, String feedbackIds, int feedbackTypeId, String comment,
                            String addressStart, String addressEnd, double latStart, double lngStart, double latEnd, double lngEnd);
    }
}
