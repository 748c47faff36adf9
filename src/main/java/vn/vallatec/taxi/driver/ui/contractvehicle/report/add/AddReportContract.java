/*
 * Pairs the report screen's presenter and view interfaces. The view calls the three presenter
 * requests, and the presenter answers through the matching show method, passing null data and an
 * optional message on failure.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import java.util.ArrayList;
import java.util.List;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportTypeModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class AddReportContract {

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadConfig();
        void uploadImageReport(String requesrId, String filePath);
        /**
         * A null id means create; any other id names the report to edit, and deleteImagesId only
         * matters then.
         */
        void addEditReport(String requesrId, String listId, String content, double lat, double lng,
                           double money,
                           ArrayList<ReportImageModel> images,List<Integer> deleteImagesId, String id);
    }

    public interface View  extends MVPView {
        void showDataConfig(ArrayList<ReportTypeModel> data, String mess);
        void showDataUpload(ReportImageModel data, String imageUrl, String mess);
        void showData(DataParser data, String mess);
    }
}
