package vn.vallatec.taxi.driver.data.network;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import vn.vallatec.taxi.driver.data.models.CommonModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.BookingDataModel;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.data.models.xhd.FilterOption;
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.data.models.xhd.PartnerInbox;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportTypeModel;
import vn.vallatec.taxi.driver.data.models.xhd.RouteModel;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.data.models.xhd.TripTransferModel;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatsLevelModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;

/**
 * Retrofit endpoints for the partner, driver and trip-transfer screens. Every call is a POST. Ids
 * are sent as Strings even where the models hold ints, so callers must convert them first.
 */
public interface ApiXHDService {

    /**
     * Lấy chi tiết chuyến đi, lấy ds ghế đã đặt
     *
     * @param _id : trip_id
     */
    @FormUrlEncoded
    @POST("partner/trip-ticket-list")
    Observable<DataParser<ArrayList<SeatModel>>> getTicketsTrip(@Field("id") String _id);

    /**
     * Lấy toàn bộ option filter
     */
    @POST("partner/option-status-bookingcarforpartner")
    Observable<DataParser<ArrayList<FilterOption>>> getOptionStatusForTourQuote();

    /**
     * Lấy sơ đồ ghế đã đặt
     *
     * @param _id : trip_id
     */
    @FormUrlEncoded
    @POST("partner/trip-ticket-diagram")
    Observable<DataParser<ArrayList<ArrayList<SeatsLevelModel>>>> getTicketDiagramTrip(@Field("id") String _id);

    /**
     * Danh sách quản lí vé
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/ticket-list")
    Observable<DataParser<ArrayList<TicketModel>>> getTicketsList(@Field("page") int _page);

    /**
     * Danh sách yêu cầu cần xác nhận
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/ticket-confirm")
    Observable<DataParser<ArrayList<TicketModel>>> getTicketsConfirm(@Field("page") int _page);

    /**
     * Chi tiết yêu cầu/vé
     *
     * @param _id id
     */
    @FormUrlEncoded
    @POST("partner/ticket-detail")
    Observable<DataParser<ArrayList<TicketModel>>> getTicketDetail(@Field("id") String _id);

    /**
     * Cập nhật trạng thái trả lời
     *
     * @param _id     : id
     * @param _note   : note
     * @param _status : status
     */
    @FormUrlEncoded
    @POST("partner/reply-ticket")
    Observable<DataParser> replyTicket(@Field("id") String _id, @Field("note") String _note,
                                       @Field("status") int _status);

    /**
     * Cập nhật trạng thái trả lời: xhd task
     *
     * @param _id     : id
     * @param _note   : note
     * @param _status : status
     * @return DataParser
     */
    @FormUrlEncoded
    @POST("partner/reply-tour")
    Observable<DataParser> replyTour(@Field("id") String _id, @Field("note") String _note,
                                     @Field("status") int _status);

    /**
     * điều phối bookingcar
     */
    @FormUrlEncoded
    @POST("partner/booking-car-for-driver-reply")
    Observable<DataParser> replyTourForDriver(@Field("id") String _idReplyData, @Field("request_booking_id") String _idBooking,
                                              @Field("reply_note") String _note, @Field("reply_status") int _status);

    /**
     * Phân công tài xế cho xhd
     *
     * @param _xhd    : booking id
     * @param _driver : driver id
     * @return DataParser
     */
    @FormUrlEncoded
    @POST("partner/tour-driver")
    Observable<DataParser> assignDriverOfTour(@Field("id") String _xhd, @Field("driver_id_assign") String _driver);

    /**
     * Phân công tài xế cho ticket
     */
    @FormUrlEncoded
    @POST("partner/ticket-driver")
    Observable<DataParser> assignDriverOfTicket(@Field("id") String _ticket, @Field("driver_id_assign") String _driver);

    /**
     * Phân công Xe cho xhd
     */
    @FormUrlEncoded
    @POST("partner/tour-taxi")
    Observable<DataParser> assignVehicleOfTour(@Field("id") String _xhd, @Field("taxi_id") String _taxi);

    /**
     * Phân công Xe cho ticket
     */
    @FormUrlEncoded
    @POST("partner/ticket-taxi")
    Observable<DataParser> assignVehicleOfTicket(@Field("id") String _ticket, @Field("taxi_id") String _taxi);

    /**
     * Danh sách InBox Broadcast
     */
    @FormUrlEncoded
    @POST("partner/inbox")
    Observable<DataParser<ArrayList<PartnerInbox>>> getInboxList(@Field("page") int _page);

    /**
     * Chi tiết tin BroadCast
     *
     * @param _id : id
     */
    @FormUrlEncoded
    @POST("partner/inbox-detail")
    Observable<DataParser<ArrayList<PartnerInbox>>> getInboxDetail(@Field("id") String _id);

    /**
     * Notification
     *
     * @param _page : phan trang
     */
    @FormUrlEncoded
    @POST("partner/notification")
    Observable<DataParser<ArrayList<NotificationModel>>> getNotifications(@Field("page") int _page);

    /**
     * Check Read Notification
     *
     * @param _idNotification : id
     */
    @FormUrlEncoded
    @POST("partner/read-notification")
    Observable<DataParser> readNotification(@Field("id") String _idNotification);

    /**
     * Check Read Inbox
     *
     * @param _id : id
     */
    @FormUrlEncoded
    @POST("partner/read-inbox")
    Observable<DataParser> readInbox(@Field("id") String _id);

    /**
     * Danh sách Xe quản lí
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/car-list")
    Observable<DataParser<ArrayList<VehicleModel>>> getVehicles(@Field("page") int _page);

    /**
     * Danh sách các chuyến phục vụ cho xhd này
     *
     * @param _idTour request_booking_id
     */
    @FormUrlEncoded
    @POST("partner/route-trip-xhd")
    Observable<DataParser<ArrayList<RouteModel>>> getRoutesTour(@Field("request_booking_id") String _idTour);

    /**
     * Danh sach quản lí xhd
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/tour-list")
    Observable<DataParser<ArrayList<TourModel>>> getMyTours(@Field("page") int _page);

    /**
     * Danh sách QL XHD ( Báo giá, đang thực hiên, đã hoàn thành)
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/tour-confirm")
    Observable<DataParser<ArrayList<TourModel>>> getToursQuote(@Field("page") int _page, @Field("status") int status);

    /**
     * DS xe, Lái
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/driver-list")
    Observable<DataParser<ArrayList<DriverModel>>> getDrivers(@Field("page") int _page);

    /**
     * Danh sách XE và lái
     *
     * @param _page : phân trang
     * @param _idTour request_booking_id
     */
    @FormUrlEncoded
    @POST("partner/driver-list-v2")
    Observable<DataParser<ArrayList<DriverModel>>> getDriversV2(@Field("page") int _page, @Field("request_booking_id") String _idTour);

    /**
     * Danh sách XHD Mua
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/tour-publish")
    Observable<DataParser<ArrayList<TourModel>>> getToursBuy(@Field("page") int _page);

    /**
     * Chi tiết XHD
     *
     * @param _id : id
     */
    @FormUrlEncoded
    @POST("partner/tour-detail")
    Observable<DataParser<ArrayList<TourModel>>> getTourDetailOld(@Field("id") String _id);

    /**
     * Uses a different path from getTourDetailOld but has the same request field and the same
     * response type, so the two can be swapped without changing the caller's parsing.
     */
    @FormUrlEncoded
    @POST("partner/booking-car-detail")
    Observable<DataParser<ArrayList<TourModel>>> getTourDetailNew(@Field("id") String _id);

    /**
     * Danh sach quản lý xhd người lái
     *
     * @param _page : phân trang
     */
    @FormUrlEncoded
    @POST("partner/tour-publish-driver")
    Observable<DataParser<ArrayList<TourModel>>> getToursBuyDriver(@Field("page") int _page);

    /**
     * Bắt đầu chuyến
     *
     * @param _idTour : id
     */
    @FormUrlEncoded
    @POST("partner/booking-car-driver-start")
    Observable<DataParser> startTour(@Field("request_booking_id") String _idTour);

    /**
     * Header values of 60000 for connect, read and write apply only to this upload. They take
     * effect only if the HTTP client reads these header names; otherwise they are just sent as
     * ordinary headers. The returned ReportImageModel is what later becomes the
     * departure_km_image_path in saveNoteStartTour.
     */
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000"})
    @Multipart
    @POST("partner/upload-departure-km-image")
    Observable<DataParser<ReportImageModel>> uploadImageStartTour(@Part MultipartBody.Part _imgFile,@Part("request_booking_id") String _idBooking);

    /**
     * Kết thúc chuyến
     *
     * @param _idTour : id
     */
    @FormUrlEncoded
    @POST("partner/booking-car-driver-finish")
    Observable<DataParser> endTour(@Field("request_booking_id") String _idTour);

    /**
     * Same timeout headers as the start-tour upload. The path returned from this upload is then
     * passed to saveNoteEndTour as final_km_image_path.
     */
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000"})
    @Multipart
    @POST("partner/upload-final-km-image")
    Observable<DataParser<ReportImageModel>> uploadImageEndTour(@Part MultipartBody.Part _imgFile,@Part("request_booking_id") String _idBooking);

    /**
     * Lưu note
     * */
    @FormUrlEncoded
    @POST("partner/save-departure-km")
    Observable<DataParser> saveNoteStartTour(@Field("request_booking_id") String _idTour, @Field("departure_km") double _km, @Field("departure_km_image_path") String _path, @Field("departure_time") String _timeDeparture);

    /**
     * Lưu note
     * */
    @FormUrlEncoded
    @POST("partner/save-final-km")
    Observable<DataParser> saveNoteEndTour(@Field("request_booking_id") String _idTour, @Field("final_km") double _km, @Field("final_km_image_path") String _path, @Field("final_time") String _timeFinish);


    /**
     * Danh sách danh mục
     */
    @POST("partner/driver-report-type-list")
    Observable<DataParser<ArrayList<ReportTypeModel>>> getReportTypeList();

    /*
     * Chi phí phát sinh
     */

    /**
     * Upload hình ảnh
     *
     * @param _imgFile   image file
     * @param _idBooking request_booking_id
     */
    @Headers({"CONNECT_TIMEOUT:60000", "READ_TIMEOUT:60000", "WRITE_TIMEOUT:60000"})
    @Multipart
    @POST("partner/upload-driver-report-image")
    Observable<DataParser<ReportImageModel>> addImageReport(@Part MultipartBody.Part _imgFile, @Part("request_booking_id") String _idBooking);

    /**
     * Tạo nhật kí chi phí phát sinh
     *
     * @param _idXHD        request_booking_id
     * @param listIdReport  report_type_list
     * @param _content      report_content
     * @param _latitude     latitude
     * @param _longitude    longitude
     * @param _stringMoneys money.
     * @param pathServerImgs image[]: Đường dẫn ảnh được trả về khi upload ảnh
     * @return DataParser
     */
    @FormUrlEncoded
    @POST("partner/add-driver-report")
    Observable<DataParser> addReport(@Field("request_booking_id") String _idXHD, @Field("report_type_list") String listIdReport, @Field("report_content") String _content, @Field("latitude") double _latitude,
                                     @Field("longitude") double _longitude, @Field("money") String _stringMoneys, @Field("image[]") List<String> pathServerImgs);

    /**
     * Danh sách nhật ký
     *
     * @param _idTour request_booking_id
     */
    @FormUrlEncoded
    @POST("partner/driver-report-list")
    Observable<DataParser<ArrayList<ReportModel>>> getReportList(@Field("request_booking_id") String _idTour);


    /**
     * Danh sách các khoản chi phí phát sinh
     */
    @FormUrlEncoded
    @POST("partner/driver-report-list-team")
    Observable<DataParser<ArrayList<ReportModel>>> getReportListForLeader(@Field("page") int _page,
                                                                          @Field("from-date") String _fromDate,
                                                                          @Field("to-date") String _toDate,
                                                                          @Field("keyword") String _textSearch);

    /**
     * Sửa chi phí phát sinh
     *
     * @param _idXHD        request_booking_id
     * @param listIdReport  report_type_list
     * @param _content      report_content
     * @param _latitude     latitude
     * @param _longitude    longitude
     * @param _stringMoneys money.
     * @param pathServerImgs image[]: Đường dẫn ảnh được trả về khi upload ảnh
     * @return DataParser
     */
    @FormUrlEncoded
    @POST("partner/edit-driver-report")
    Observable<DataParser> editReport(@Field("request_booking_id") String _idXHD,
                                      @Field("report_type_list") String listIdReport,
                                      @Field("report_content") String _content,
                                      @Field("latitude") double _latitude,
                                      @Field("longitude") double _longitude,
                                      @Field("money") String _stringMoneys,
                                      @Field("image[]") List<String> pathServerImgs,
                                      @Field("image_deleted[]") List<String> image_deleted, @Field("id") String id);

    /**
     * Danh sách chuyến ( Admin )
     */
    @POST("driver/current-booking-list/")
    Observable<DataParser<ArrayList<BookingDataModel>>> getCurrentBookings();

    /**
     * Danh sach nhiệm vụ theo chuyến
     */
    @FormUrlEncoded
    @POST("driver/task/list-v2")
    Observable<DataParser<ArrayList<TaskModel>>> getTaskList(@Field("trip_id")String _trip_id,@Field("view_type") int _viewType);

    /**
     * Lấy link tracking
     */
    @FormUrlEncoded
    @POST("driver/get-tracking-link")
    Observable<DataParser<CommonModel>> getTrackingLink(@Field("booking_id") String _tourId, @Field("trip_id") String _tripId);

    /**
     * Returns a raw JSONObject rather than a DataParser, so the converter must be able to build a
     * JSONObject and the caller parses the route itself. The origin, destination and waypoints are
     * passed through as strings already formatted by the caller.
     */
    @FormUrlEncoded
    @POST("driver/shortest-path")
    Observable<JSONObject> getShortestPath(@Field("booking_id") String _tourId, @Field("trip_id") String _tripId,
                                  @Field("origin") String _currentLatLng, @Field("destination") String _finalAddress,
                                   @Field("waypoints") String _listTask);

    /**
     * Sends both status_id and status_name, so the caller must keep them from the same
     * ShippingStatusModel. Otherwise the server receives a mismatched pair.
     */
    @FormUrlEncoded
    @POST("driver/shipping-update")
    Observable<DataParser> updateShipping(@Field("booking_id") String _idShipping,
                @Field("trip_id") String _idTrip,
                @Field("status_id") String _shippingStatusId,
                @Field("status_name") String _shippingStatusName,  @Field("note") String _note);

    /**
     * Lists the statuses available for a given booking and trip pair; the chosen entry feeds the
     * status_id and status_name fields of updateShipping.
     */
    @FormUrlEncoded
    @POST("driver/shipping-status")
    Observable<DataParser<ArrayList<ShippingStatusModel>>> getShippingStatus(@Field("booking_id") String _idShipping, @Field("trip_id") String _idTrip);


    /*
     * Ask for Time Off
     */

    /**
     * get Time Off Driver
     * @param _idXHD  id_driver
     * @param month month
     * @param year year
     */
    @FormUrlEncoded
    @POST("driver/time-off/list/1")
    Observable<DataParser<ArrayList<TimeOffModel>>> getTimeOffDriver(@Field("id_driver")String _idXHD,
                                                                          @Field("month")int month,
                                                                          @Field("year")int year);

    /**
     * get Time Off of Vehicle
     * @param _idTaxi taxi_id
     * @param month month
     * @param year year
     */
    @FormUrlEncoded
    @POST("taxi/time-off/list/1")
    Observable<DataParser<ArrayList<TimeOffModel>>> getTimeOffVehicle(@Field("taxi_id")String _idTaxi,
                                                                            @Field("month")int month,
                                                                            @Field("year")int year);

    /**
     * insert Time Off Driver
     * @param _idXHD id_driver
     * @param start start
     * @param end end
     * @param note note
     */
    @FormUrlEncoded
    @POST("driver/time-off/insert")
    Observable<DataParser> insertTimeOffDriver(@Field("id_driver")String _idXHD,
                                                                     @Field("start_time")String start,
                                                                     @Field("end_time")String end,
                                                                     @Field("note")String note);

    /**
     * insert Time Off of vehicle
     * @param _idTaxi taxi_id
     * @param start start
     * @param end end
     * @param note note
     */
    @FormUrlEncoded
    @POST("taxi/time-off/insert")
    Observable<DataParser> insertTimeOffVehicle(@Field("taxi_id")String _idTaxi,
                                                                        @Field("start_time")String start,
                                                                        @Field("end_time")String end,
                                                                        @Field("note")String note);

    /**
     * Update Time Off driver
     * @param _idXHD id_driver
     * @param _idTimeOff time_id
     * @param start start
     * @param end end
     * @param note note
     */
    @FormUrlEncoded
    @POST("driver/time-off/update")
    Observable<DataParser> updateTimeOffDriver(@Field("id_driver")String _idXHD,
                                                                        @Field("time_id")String _idTimeOff,
                                                                        @Field("start_time")String start,
                                                                        @Field("end_time")String end,
                                                                        @Field("note")String note);

    /**
     * Update Time Off of vehicle
     * @param _idTaxi taxi_id
     * @param _idTimeOff time_id
     * @param start start
     * @param end end
     * @param note note
     */
    @FormUrlEncoded
    @POST("taxi/time-off/update")
    Observable<DataParser> updateTimeOffVehicle(@Field("taxi_id")String _idTaxi,
                                                                        @Field("time_id")String _idTimeOff,
                                                                        @Field("start_time")String start,
                                                                        @Field("end_time")String end,
                                                                        @Field("note")String note);

    /**
     * Delete Time Off driver
     * @param _idXHD id_driver
     * @param _idTimeOff time_id
     */
    @FormUrlEncoded
    @POST("driver/time-off/delete")
    Observable<DataParser> deleteTimeOffDriver(@Field("time_id")String _idTimeOff, @Field("id_driver")String  _idXHD);

    /**
     * Delete Time Off of vehicle
     * @param _idTaxi taxi_id
     * @param _idTimeOff time_id
     */
    @FormUrlEncoded
    @POST("taxi/time-off/delete")
    Observable<DataParser> deleteTimeOffVehicle(@Field("time_id")String _idTimeOff, @Field("taxi_id")String  _idTaxi);

    /*
     *  Trip Transfer
     */
    @FormUrlEncoded
    @POST("trip-transfer/list")
    Observable<DataParser<ArrayList<TripTransferModel>>> getTripTransfers(@Field("view_type")int _viewType);

    /**
     * Detail of a single transfer still comes back as a list, so callers read the first element
     * and must handle an empty list.
     */
    @FormUrlEncoded
    @POST("trip-transfer/detail")
    Observable<DataParser<ArrayList<TripTransferModel>>> getTripTransfersDetail(@Field("trip_transfer_id")String _idTripTransfer);

    /**
     * Next possible statuses for one transfer; an entry from here supplies the status id and name
     * for updateShippingTransfer.
     */
    @FormUrlEncoded
    @POST("trip-transfer/next-status")
    Observable<DataParser<ArrayList<ShippingStatusModel>>> getShippingStatusTransfer(@Field("request_transfer_id")String _idTripTransfer);

    /**
     * As in updateShipping, the status id and name must come from the same status entry.
     */
    @FormUrlEncoded
    @POST("trip-transfer/update-status")
    Observable<DataParser> updateShippingTransfer(@Field("request_transfer_id")String _idTripTransfer,
                                                  @Field("status_id")String _statusId,
                                                  @Field("status_name")String _statusName,
                                                  @Field("note")String  note);

}
