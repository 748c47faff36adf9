/*
 * Pairs the report screen's view with its presenter. The presenter uploads one image at a time and
 * submits the report. The view gets separate callbacks for upload and submit results, each with a
 * message that may be null.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.UploadReport;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ReportContract {

    public interface Presenter<V extends View> extends MVPPresenter<V>  {

        void uploadImage(Context context, Uri uri);

        void submitReport(String title, String notes, ArrayList<ReportAdapter.ReportImage> images);
    }

    public interface View extends MVPView {
        void showError(String _msg);

        /**
         * Carries the picked URI back with the server reply so the view can show the local file.
         */
        void showData(UploadReport _data, Uri _uri);

        void showErrorSubmit(String _msg);

        void showSuccessSubmit(String _msg);
    }
}
