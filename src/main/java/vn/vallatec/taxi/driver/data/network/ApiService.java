/*
 * Declares the driver app's HTTP API as a Retrofit interface, which Retrofit turns into a working
 * client at runtime through Retrofit.create. Each method stands for one request. Its annotation
 * sets the verb and path, and its parameters become form fields, multipart parts, path segments or
 * a full URL. Almost every call is a POST, and most of them wrap the decoded JSON in DataParser,
 * either bare or around a model or a list of models. The calls cover login and session checks,
 * trip and SmartBox meter events, payments and QR codes, wallet and revenue, driver registration,
 * shift-off printing, inbox, chat and map lookups. The interface holds no state, so call order
 * matters only where one call's response carries the value that another call's parameter expects.
 */
package vn.vallatec.taxi.driver.data.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.ChatModel;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.CheckActiveModel;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.data.models.CheckStatusModel;
import vn.vallatec.taxi.driver.data.models.CheckVersionModel;
import vn.vallatec.taxi.driver.data.models.CommonModel;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.data.models.Feedback;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.data.models.GeocodeAddressModel;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.LoginModel;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.data.models.PickupModel;
import vn.vallatec.taxi.driver.data.models.ProfileModel;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.SearchAddressModel;
import vn.vallatec.taxi.driver.data.models.SearchData;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.data.models.ShiftOffSOSModel;
import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.TripDetailHistory;
import vn.vallatec.taxi.driver.data.models.TripRevenueModel;
import vn.vallatec.taxi.driver.data.models.UploadReport;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.data.models.registration.InviteCodeModel;
import vn.vallatec.taxi.driver.data.models.registration.ProvinceModel;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;

public interface ApiService {
    //login
    @FormUrlEncoded
    @POST("driver/login_by_phone")
    Observable<LoginModel> login(@Field("phone") String phone,
                                 @Field("password") String password,
                                 @Field("driver_type") String driver_type);

    /**
     * Sends a single form field, taxi_code. The response type is DataParser with no type argument,
     * so Gson has no model to map any payload to. Callers of this method see the generic envelope
     * and nothing more specific.
     */
    @FormUrlEncoded
    @POST("driver/sign_in_taxicode")
    Observable<DataParser> loginByTaxiCode(@Field("taxi_code") String taxi_code);

    /**
     * Has the same shape as loginByTaxiCode, with one taxi_code field and an untyped DataParser
     * result, but posts to the sign-out path. Sending a taxi code to the wrong one of these two
     * paths compiles without error, so pick the method by its path rather than its parameters.
     */
    @FormUrlEncoded
    @POST("driver/sign_out")
    Observable<DataParser> logout(@Field("taxi_code") String taxi_code);

    @POST("driver/check_status_network")
    Observable<DataParser<CheckStatusModel>> checkStatus();

    //lấy danh sách công ty
    @FormUrlEncoded
    @POST("company/list")
    Observable<DataParser<ArrayList<CompanyModel>>> getCompanyList(@Field("phone") String phone,
                                                                   @Field("company_id") int company_id);

    //refresh token
    @POST("driver/login_by_phone_no_pass")
    Observable<RefreshTokenModel> refreshToken();

    //check active
    @POST("driver/check_active")
    Observable<CheckActiveModel> checkActive();

    //check phone
    @FormUrlEncoded
    @POST
    Observable<CheckPhoneModel> checkPhone(@Url String url,
                                           @Field("phone") String phone,
                                           @Field("company_id") int company_id,
                                           @Field("package") String packageName,
                                           @Field("platfom") String platfom);

    //lấy radio
    @POST("driver/get-lastest-news-audio")
    Observable<DataParser<RadioModel>> getRadio();

    //check update app
    @POST("driver/check_version/{company_id}")
    Observable<CheckVersionModel> checkVersion(@Path("company_id") int company_id);

    /**
     * The three values go out as form fields. If bluetooth_name or bluetooth_mac is null, that key
     * is dropped from the body rather than sent empty, and the server receives only what is
     * present.
     */
    @FormUrlEncoded
    @POST("driver/bluetooth_name/update")
    Observable<DataParser> updateBluetooth(@Field("taxi_code") String taxi_code,
                                           @Field("bluetooth_name") String bluetooth_name,
                                           @Field("bluetooth_mac") String bluetooth_mac);

    //search
    @FormUrlEncoded
    @POST("search")
    Observable<DataParser<ArrayList<SearchData>>> search(@Field("key") String key);

    //search v2
    @FormUrlEncoded
    @POST("search-useful-info")
    Observable<DataParser<ArrayList<SearchData>>> searchV2(@Field("key") String key);

    //search chi tiết địa điểm
    @FormUrlEncoded
    @POST("search-detail")
    Observable<DataParser<ArrayList<SearchData>>> getSearchDataByID(@Field("id") String idSearch);

    //search chi tiết địa điểm v2
    @FormUrlEncoded
    @POST("search-detail-useful-info")
    Observable<DataParser<ArrayList<SearchData>>> getSearchV2ByID(@Field("id") String idSearch);

    //thời gian thực hiện hành trình Smartbox
    @FormUrlEncoded
    @POST("smartbox/start-time")
    Observable<DataParser> smartBoxStart(@Field("request_id") String request_id,
                                         @Field("start_time") String start_time,
                                         @Field("trip_id") String trip_id,
                                         @Field("box_id") String box_id,
                                         @Field("bluetooth_name") String bluetooth_name,
                                         @Field("version_box") String verion_box);

    /**
     * Mirrors smartBoxStart field for field, except that end_time replaces start_time. The Java
     * parameter named version is sent under the key version_box, because the annotation, not the
     * parameter name, sets the key on the wire.
     */
    @FormUrlEncoded
    @POST("smartbox/end-time")
    Observable<DataParser> smartBoxEnd(@Field("request_id") String request_id,
                                       @Field("end_time") String end_time,
                                       @Field("trip_id") String trip_id,
                                       @Field("box_id") String box_id,
                                       @Field("bluetooth_name") String bluetooth_name,
                                       @Field("version_box") String version);

    /**
     * Every meter reading is a String, so each value is sent exactly as the caller formatted it,
     * with no numeric conversion here. For example, a caller passing "12.5" for taximeter_km puts
     * taximeter_km=12.5 in the body. The caller owns the decimal separator and precision.
     */
    @FormUrlEncoded
    @POST("smartbox/update-money")
    Observable<DataParser> smartBoxUpdateMoney(@Field("request_id") String request_id,
                                               @Field("smartbox_id") String smartbox_id,
                                               @Field("taximeter_km") String taximeter_km,
                                               @Field("taximeter_money") String taximeter_money,
                                               @Field("waiting_time") String waiting_time,
                                               @Field("waiting_money") String waiting_money,
                                               @Field("trip_id") String trip_id,
                                               @Field("box_id") String box_id,
                                               @Field("bluetooth_name") String bluetooth_name,
                                               @Field("version_box") String version);

    //lấy danh sách chuyến đi theo ngày
    @FormUrlEncoded
    @POST("driver/request/history_by_date/v2")
    Observable<DataParser<ArrayList<HistoryByDayModel>>> getHistoriesByDay(@Field("date") String date, @Field("page") int page, @Field("number") int number);

    /**
     * The profile arrives as an ArrayList of ProfileModel, even though the request carries no
     * filter. Callers must pick the element they need and handle an empty list themselves.
     */
    @POST("driver/profile")
    Observable<DataParser<ArrayList<ProfileModel>>> getProfile();

    //tạo ticket support
    @FormUrlEncoded
    @POST("support/request-support")
    Observable<DataParser> insertAliMap(@Field("lat") double lat,
                                        @Field("lng") double lng,
                                        @Field("address_google") String address_google,
                                        @Field("acronym_address") String acronym_address,
                                        @Field("dtt") String dtt,
                                        @Field("phone_list") String phone_list);

    //tạo report
    @FormUrlEncoded
    @POST("support/request-support")
    Observable<DataParser> submitReport(@Field("title") String title,
                                        @Field("note") String note,
                                        @Field("os_info") String os_info,
                                        @Field("image[]") ArrayList<String> image);

    //upload hình ảnh report
    @Multipart
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("support/upload-image")
    Observable<DataParser<UploadReport>> uploadReport(@Part MultipartBody.Part file);

    /**
     * Retrofit turns the double coordinates into strings with Double.toString. A latitude of
     * 10.7769 is sent as lat=10.7769, and a very small value can come out in exponent form, such
     * as 1.0E-4.
     */
    @FormUrlEncoded
    @POST("driver/location_operate")
    Observable<DataParser<ArrayList<OperatorModel>>> getListOperator(@Field("lat") double lat,
                                                                     @Field("lng") double lng);

    //lấy voucher
    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("v2/loyalty/voucher-check")
    Observable<DataParser<ArrayList<Voucher>>> checkVoucher(@Field("request_id") String request_id,
                                                            @Field("card_token") String card_token,
                                                            @Field("pin") String pin);

    /**
     * Carries the same three timeout-named headers, each valued 60000, as checkVoucher. amount is
     * a caller-formatted String while total_money is a double, so the two figures reach the body
     * through different conversions. The checksum string is sent verbatim. Any mismatch between it
     * and the other fields is left for the server to find.
     */
    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("v2/loyalty/voucher-apply")
    Observable<DataParser> applyVoucher(@Field("request_id") String request_id,
                                        @Field("card_token") String card_token,
                                        @Field("card_num") String card_num,
                                        @Field("amount") String amount,
                                        @Field("total_money") double total_money,
                                        @Field("checksum") String checksum);

    //tạo ticket feedback
    @FormUrlEncoded
    @POST("feedback/create")
    Observable<DataParser> createFeedback(@Field("request_id") String request_id,
                                          @Field("feedback_id") String feedback_id,
                                          @Field("feedback_type_id") int feedback_type_id,
                                          @Field("comment") String comment,
                                          @Field("start_address") String start_address,
                                          @Field("end_address") String end_address,
                                          @Field("lat_start") double lat_start,
                                          @Field("lng_start") double lng_start,
                                          @Field("lat_end") double lat_end,
                                          @Field("lng_end") double lng_end);

    //lấy loại feedback
    @FormUrlEncoded
    @POST("feedback/type")
    Observable<DataParser<ArrayList<Feedback.FeedbackType>>> getFeedbacks(@Field("request_id") String request_id);

    /**
     * Sends both the new and the previous FCM token in one request. Passing null for
     * last_fcm_token drops that key entirely.
     */
    @FormUrlEncoded
    @POST("driver/update_fcm_token")
    Observable<DataParser> updateFCMToken(@Field("fcm_token") String fcm_token,
                                          @Field("last_fcm_token") String last_fcm_token);

    //đổi mật khẩu
    @FormUrlEncoded
    @POST("driver/profile/update_password")
    Observable<DataParser> updatePassword(@Field("password") String password,
                                          @Field("newpassword") String newpassword);

    /**
     * The whole backup goes in one data field, which the caller serializes. Form encoding
     * percent-escapes characters such as braces and quotes, so the raw text must not be
     * pre-encoded, or it would be escaped twice.
     */
    @FormUrlEncoded
    @POST("driver/location/backup")
    Observable<DataParser> backupLocation(@Field("data") String data);

    //lấy ví
    @POST("v2/wallet/summary")
    Observable<DataParser<ArrayList<WalletModel>>> getWallet();

    //thông tin chuyến hiện tại
    @FormUrlEncoded
    @POST("request/detail/status")
    Observable<DataParser<ArrayList<TripDataDetail>>> getTripDetailInTrip(@Field("request_id") String request_id,
                                                                          @Field("smartbox_id") int smartbox_id);

    //lấy url báo cáo 33
    @POST("driver/get-url-report33")
    Observable<DataParser<ArrayList<CommonModel>>> getUrlBieuMau33();

    /**
     * id_request is a long and is sent as plain decimal digits. For example, 1234567890123L
     * becomes id_request=1234567890123. queue_order and status_type go out as int strings.
     */
    @FormUrlEncoded
    @POST("driver-stats/request-missed")
    Observable<DataParser> missingRequest(@Field("id_request") long id_request,
                                          @Field("queue_order") int queue_order,
                                          @Field("status_type") int status_type);

    /**
     * Shares the group2 path prefix with the trip-continue calls further down. The end point is
     * given as two doubles plus a free-text address_end. A null address drops only that key, while
     * both coordinates are always sent.
     */
    @FormUrlEncoded
    @POST("group2/request/update-end-address")
    Observable<DataParser> updateAddressEnd(@Field("request_id") String request_id,
                                            @Field("lat_end") double lat_end,
                                            @Field("lng_end") double lng_end,
                                            @Field("address_end") String address_end);

    /**
     * request_id is a long here, while most request calls take a String. A long always serializes
     * as digits with no quotes, so 42L is sent as request_id=42.
     */
    @FormUrlEncoded
    @POST("driver/write-log")
    Observable<DataParser> writeLog(@Field("request_id") long request_id,
                                    @Field("cmd") String cmd,
                                    @Field("notes") String notes);

    //sự kiện hệ thống mất kết nối với SmartBox
    @FormUrlEncoded
    @POST("smartbox/disconnect")
    Observable<DataParser> logBoxDisconnect(@Field("box_id") String box_id,
                                            @Field("disconnect_at") String disconnect_at,
                                            @Field("reconnect_at") String reconnect_at);

    //sự kiện hệ thống mất điện với SmartBox
    @FormUrlEncoded
    @POST("smartbox/power-loss")
    Observable<DataParser> logBoxPowerLoss(@Field("box_id") String box_id,
                                           @Field("power_loss_at") String power_loss_at,
                                           @Field("power_back_on_at") String power_back_on_at);

    //lưu lỗi hệ thống của SmartBox
    @FormUrlEncoded
    @POST("smartbox/write-error")
    Observable<DataParser> logBoxError(@Field("box_id") String box_id,
                                       @Field("message") String message,
                                       @Field("type") int type);

    //kiểm tra sự cố gian lận trên SmartBox
    @FormUrlEncoded
    @POST("smartbox/cheating")
    Observable<DataParser> smartBoxCheatingRequest(@Field("lat") double lat,
                                                   @Field("lng") double lng,
                                                   @Field("box_id") String box_id,
                                                   @Field("money") String money,
                                                   @Field("distance") String distance,
                                                   @Field("taximeter_km") String taximeter_km,
                                                   @Field("taximeter_money") String taximeter_money,
                                                   @Field("waiting_time") int waiting_time,
                                                   @Field("waiting_money") String waiting_money,
                                                   @Field("start_time") String start_time,
                                                   @Field("end_time") String end_time,
                                                   @Field("trip_id") String trip_id,
                                                   @Field("smartbox_id") int smartbox_id,
                                                   @Field("taxi_serial") String taxi_serial,
                                                   @Field("bluetooth_name") String bluetooth_name,
                                                   @Field("version_box") String version);

    /**
     * makeNotifyCall and makeCallBeowulf post to the same notify-call path with the same two keys.
     * They differ only in the Java type of request_id. A String "42" and a long 42 produce the
     * same body, request_id=42&alert=…, so either can be used as long as the id is numeric.
     */
    @FormUrlEncoded
    @POST("driver/notify-call")
    Observable<DataParser> makeNotifyCall(@Field("request_id") String request_id,
                                          @Field("alert") String alert);

    /**
     * Long-typed twin of makeNotifyCall. Because the id is a primitive, the request_id key is
     * always present, whereas the String version drops the key when it is given null.
     */
    @FormUrlEncoded
    @POST("driver/notify-call")
    Observable<DataParser> makeCallBeowulf(@Field("request_id") long request_id,
                                           @Field("alert") String alert);

    //đã sẵn sàng nhận request
    @FormUrlEncoded
    @POST("driver-stats/driver-ready")
    Observable<DataParser> sendLogReady(@Field("ready") int ready);

    /**
     * Uses the same nine-field body as paymentByCash and generateQRCodeVnDriver. Only this variant
     * adds the three 60000-valued timeout headers. Both amount and subcharge are doubles, so
     * 150000.0 goes on the wire as 150000.0, not 150000.
     */
    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("payment/qr-code/generate")
    Observable<DataParser<ArrayList<QRCodeModel>>> generateQRCode(@Field("request_id") String request_id,
                                                                  @Field("amount") double amount,
                                                                  @Field("subcharge") double subcharge,
                                                                  @Field("method_id") int method_id,
                                                                  @Field("taxi_code") String taxi_code,
                                                                  @Field("driver_code") String driver_code,
                                                                  @Field("driver_phone") String driver_phone,
                                                                  @Field("taxi_serial") String taxi_serial,
                                                                  @Field("client_phone") String client_phone);

    /**
     * Posts a money estimate tied to request_id, as a double. The result is an untyped DataParser,
     * so only the envelope comes back to the caller.
     */
    @FormUrlEncoded
    @POST("payment/tokenization/money-estimate")
    Observable<DataParser> addMoneyEstimateTokenization(@Field("request_id") String request_id,
                                                        @Field("money_estimate") double money_estimate);

    //thanh toán tokenization
    @FormUrlEncoded
    @POST("payment/by-tokenization")
    Observable<PaymentTokenizationModel.PaymentTokenizationParser> paymentByTokenization(@Field("request_id") String request_id,
                                                                                         @Field("amount") double amount,
                                                                                         @Field("method_id") int method_id,
                                                                                         @Field("pin") String pin);

    //thanh toán tokenization v2
    @FormUrlEncoded
    @POST("payment/pay-request")
    Observable<PaymentTokenizationModel.PaymentTokenizationParser> paymentByTokenizationV2(@Field("request_id") String request_id,
                                                                                           @Field("amount") double amount,
                                                                                           @Field("method_id") int method_id);

    //thanh toán bằng tiền mặt
    @FormUrlEncoded
    @POST("payment/by-cash")
    Observable<DataParser> paymentByCash(@Field("request_id") String request_id,
                                         @Field("amount") double amount,
                                         @Field("subcharge") double subcharge,
                                         @Field("method_id") int method_id,
                                         @Field("taxi_code") String taxi_code,
                                         @Field("driver_code") String driver_code,
                                         @Field("driver_phone") String driver_phone,
                                         @Field("taxi_serial") String taxi_serial,
                                         @Field("client_phone") String client_phone);

    //yêu cầu thanh toán
    @FormUrlEncoded
    @POST("payment/request-pay")
    Observable<PaymentTokenizationModel.PaymentTokenizationParser> requestPaymentToClient(@Field("request_id") String request_id,
                                                                                          @Field("amount") double amount,
                                                                                          @Field("method_id") int method_id);

    /**
     * Polls payment status by trace_id. retry_num is sent as given, so the caller owns the count,
     * for example 0 on the first try and 1 on the next. The response is a list of
     * CheckPaymentStatus, which may be empty.
     */
    @FormUrlEncoded
    @POST("payment/check-status")
    Observable<DataParser<ArrayList<CheckPaymentStatus>>> checkPaymentStatus(@Field("request_id") String request_id,
                                                                             @Field("retry_num") int retry_num,
                                                                             @Field("trace_id") String trace_id);

    /**
     * Takes the same retry_num polling shape as checkPaymentStatus on a separate path. It keys the
     * lookup by pay_request_id instead of trace_id and returns the same list type.
     */
    @FormUrlEncoded
    @POST("payment/pay-status")
    Observable<DataParser<ArrayList<CheckPaymentStatus>>> checkPaymentStatusV2(@Field("request_id") String request_id,
                                                                               @Field("retry_num") int retry_num,
                                                                               @Field("pay_request_id") String pay_request_id);

    //tạo yêu cầu upload ảnh
    @Multipart
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("driver_registration/upload_image")
    Observable<DataParser> uploadImageRegistration(@Part MultipartBody.Part file,
                                                   @Part("company_id") int company_id,
                                                   @Part("type") int type,
                                                   @Part("phone") RequestBody phone,
                                                   @Part("reg_id") int reg_id);

    //gửi tin nhắn OTP đăng ký
    @FormUrlEncoded
    @POST("driver_registration/generate_otp")
    Observable<DataParser> generateOTPRegistration(@Field("phone") String phone,
                                                   @Field("company_id") String company_id,
                                                   @Field("province_id") String province_id);

    //verify OTP đăng ký
    @FormUrlEncoded
    @POST("driver_registration/check_otp")
    Observable<DataParser> verifyOTPRegistration(@Field("phone") String phone,
                                                 @Field("company_id") String company_id,
                                                 @Field("otp") String otp,
                                                 @Field("province_id") String province_id);

    @FormUrlEncoded
    @POST
    Observable<DataParser> checkPhoneRegistration(@Url String url,
                                                  @Field("phone") String phone,
                                                  @Field("company_id") int company_id,
                                                  @Field("province_id") String province_id);

    @FormUrlEncoded
    @POST
    Observable<DataParser<RegistrationInfoModel>> registrationLogin(@Url String url,
                                                                    @Field("phone") String phone,
                                                                    @Field("company_id") int company_id,
                                                                    @Field("password") String password);

    //lấy danh sách tỉnh
    @FormUrlEncoded
    @POST("driver_registration/options/province")
    Observable<DataParser<ArrayList<ProvinceModel>>> getProvincesRegistration(@Field("company_id") int company_id);

    //tạo mật khẩu cho đăng ký
    @FormUrlEncoded
    @POST("driver_registration/create_password")
    Observable<DataParser<RegistrationInfoModel>> createPassRegistration(@Field("company_id") int company_id,
                                                                         @Field("phone") String phone,
                                                                         @Field("password") String password,
                                                                         @Field("province_id") String province_id,
                                                                         @Field("invitation_code") String invitation_code);

    //cập nhật mật khẩu đăng ký
    @FormUrlEncoded
    @POST("driver_registration/update_password")
    Observable<DataParser> updatePassForgotRegister(@Field("phone") String phone,
                                                    @Field("company_id") String company_id,
                                                    @Field("password") String password);

    /**
     * Sends the link text and company_id as form fields. The link is percent-encoded by form
     * encoding, so the caller passes it raw. The payload is a list of InviteCodeModel.
     */
    @FormUrlEncoded
    @POST("driver_registration/dynamic-link")
    Observable<DataParser<ArrayList<InviteCodeModel>>> getDynamicLinkRegistration(@Field("link") String link,
                                                                                  @Field("company_id") int company_id);

    //lấy hóa đơn
    @FormUrlEncoded
    @POST("payment/invoice")
    Observable<DataParser<ArrayList<InvoiceModel>>> getInvoice(@Field("request_id") String request_id,
                                                               @Field("payment_tokenization") String payment_tokenization);

    //update tiền phụ thu
    @FormUrlEncoded
    @POST("payment/surcharge/update")
    Observable<DataParser> addSurcharge(@Field("request_id") String request_id,
                                        @Field("surcharge") double surcharge,
                                        @Field("note") String note);

    /**
     * Returns a raw Gson JsonObject instead of a model, so no field mapping happens here. Callers
     * must look up keys on the tree themselves and handle any that are absent.
     */
    @FormUrlEncoded
    @POST("driver/price/config")
    Observable<JsonObject> getPriceConfig(@Field("taxi_code") String taxi_code);

    //lấy chi tiết cấp độ đánh giá
    @FormUrlEncoded
    @POST("driver/level/meta")
    Observable<DataParser<ArrayList<StatLevel>>> getLevelStatDetail(@Field("driver_level") int level);

    //lấy danh sách cấp độ đánh giá
    @POST("driver/level/list")
    Observable<DataParser<ArrayList<StatLevel>>> getLevelStats();

    /**
     * Posts coordinates to the maps/geocoding path and gets a list of SearchAddressModel. Callers
     * should expect the list to be empty when no address is found.
     */
    @FormUrlEncoded
    @POST("maps/geocoding")
    Observable<DataParser<ArrayList<SearchAddressModel>>> geocoding(@Field("lat") double lat,
                                                                    @Field("lng") double lng);

    //return address base on latlng
    @FormUrlEncoded
    @POST("https://cachemap.example/tot/geocode?language=vi")
    Observable<ArrayList<GeocodeAddressModel>> getAddressFromLocation(@Query("latlng") String latlng,
                                                                      @Field("type_source") String type_source,
                                                                      @Field("from_source") String from_source);

    /**
     * Sends a POST with an empty body, because there are no parameters and no form encoding. The
     * response shares the SupportModel list type with getSupports and getSupportDetail.
     */
    @POST("about")
    Observable<DataParser<ArrayList<SupportModel>>> about();

    /**
     * One of five group2 trip-continue calls, together with cancel, confirm-cancel, finish and
     * request detail. Each of them takes a long request_id sent as a single form field.
     */
    @FormUrlEncoded
    @POST("group2/driver/accept")
    Observable<DataParser> acceptTripContinue(@Field("request_id") long request_id);

    /**
     * money is the only double. Every other value, including lat_end and lng_end, is a
     * caller-formatted String. Elsewhere coordinates are passed as doubles, so here the caller
     * decides their precision. A null in any String drops that key from the body.
     */
    @FormUrlEncoded
    @POST("payment/money/update")
    Observable<DataParser> addMoneyTrip(@Field("request_id") String request_id,
                                        @Field("money") double money,
                                        @Field("note") String note,
                                        @Field("smartbox_id") String smartbox_id,
                                        @Field("taximeter_km") String taximeter_km,
                                        @Field("taximeter_money") String taximeter_money,
                                        @Field("taximeter_time") String taximeter_time,
                                        @Field("taximeter_time_money") String taximeter_time_money,
                                        @Field("trip_id_box") String trip_id_box,
                                        @Field("lat_end") String lat_end,
                                        @Field("lng_end") String lng_end,
                                        @Field("distance") String distance);

    /**
     * Sends the withdrawal amount, fee type, target bank id and the wallet password in one form
     * body. The payload maps to a single CallWithdrawModel, the same type that createTopUpIncome
     * returns.
     */
    @FormUrlEncoded
    @POST("wallet/income/withdrawal")
    Observable<DataParser<CallWithdrawModel>> callWithdrawRevenue(@Field("money") double money,
                                                                  @Field("fee_type") int fee_type,
                                                                  @Field("driver_bank_id") int driver_bank_id,
                                                                  @Field("password") String password);

    /**
     * Cancels by request_id together with the data_qr string and method_id. The data_qr text is
     * sent verbatim after form encoding.
     */
    @FormUrlEncoded
    @POST("payment/qr-code/cancel")
    Observable<DataParser> cancelQRCodeMCC(@Field("request_id") String request_id,
                                           @Field("data_qr") String data_qr,
                                           @Field("method_id") int method_id);

    /**
     * Long request_id, sent as digits. It shares the group2 driver prefix with accept,
     * confirm-cancel and finish.
     */
    @FormUrlEncoded
    @POST("group2/driver/cancel")
    Observable<DataParser> cancelTripContinue(@Field("request_id") long request_id);

    /**
     * The response maps directly to CheckMoneyWithdrawModel with no DataParser wrapper, so Gson
     * binds that model's fields to the top-level JSON object.
     */
    @FormUrlEncoded
    @POST("wallet/income/check-money")
    Observable<CheckMoneyWithdrawModel> checkMoneyWithdraw(@Field("money") double money,
                                                           @Field("fee_type") int fee_type);

    /**
     * Sends only the wallet password as a form field. Whether it matched is carried in the untyped
     * DataParser envelope.
     */
    @FormUrlEncoded
    @POST("wallet/check-password")
    Observable<DataParser> checkPassWallet(@Field("password") String password);

    /**
     * A parameterless POST with an empty body. The result is a list of ShiftOffSOSModel, the same
     * type that the SOS create and close calls return.
     */
    @POST("smartbox/shiftoff/sos/check")
    Observable<DataParser<ArrayList<ShiftOffSOSModel>>> checkSOSShiftOf();

    /**
     * Polls a top-up by topup_id, using the same caller-supplied retry_num pattern as the payment
     * status checks.
     */
    @FormUrlEncoded
    @POST("wallet/topup/check-status")
    Observable<DataParser<ArrayList<CheckTopUp>>> checkStatusTopUp(@Field("topup_id") String topup_id,
                                                                   @Field("retry_num") int retry_num);

    /**
     * Sends only request_id and returns the untyped DataParser envelope.
     */
    @FormUrlEncoded
    @POST("request/check-use-2way")
    Observable<DataParser> checkUse2Way(@Field("request_id") String request_id);

    /**
     * Same long request_id body as cancelTripContinue, but posted to the confirm-cancel path.
     * Accept, cancel, confirm-cancel and finish can be told apart only by their paths.
     */
    @FormUrlEncoded
    @POST("group2/driver/confirm-cancel")
    Observable<DataParser> confirmCancelTripContinue(@Field("request_id") long request_id);

    /**
     * parent_id is a String, so passing null omits it from the body, while smartbox_id, as an int,
     * is always sent. Coordinates are doubles converted with Double.toString.
     */
    @FormUrlEncoded
    @POST("driver/request/pickup/create")
    Observable<DataParser<ArrayList<PickupModel>>> createPickup(@Field("address") String address,
                                                                @Field("lat") double lat,
                                                                @Field("lng") double lng,
                                                                @Field("smartbox_id") int smartbox_id,
                                                                @Field("parent_id") String parent_id);

    /**
     * from_sos is an int flag sent as digits, for example from_sos=1. The resulting
     * ShiftOffPrintModel list has the same type that the update, end, history and detail calls
     * return.
     */
    @FormUrlEncoded
    @POST("smartbox/shiftoff/print/create")
    Observable<DataParser<ArrayList<ShiftOffPrintModel>>> createPrintShiftOff(@Field("from_sos") int from_sos,
                                                                              @Field("box_id") String box_id);

    /**
     * Sends a POST with no body and returns the same ShiftOffSOSModel list type as checkSOSShiftOf
     * and updateSOSShiftOff.
     */
    @POST("smartbox/shiftoff/sos/create")
    Observable<DataParser<ArrayList<ShiftOffSOSModel>>> createSOSShiftOff();

    /**
     * Wallet support ticket keyed by history_wallet_id. Its sibling createSupportIncome posts to
     * the income path with history_income_id and an extra withdraw_id.
     */
    @FormUrlEncoded
    @POST("wallet/support")
    Observable<DataParser> createSupportDeposit(@Field("subject") String subject,
                                                @Field("support_type") String support_type,
                                                @Field("content") String content,
                                                @Field("history_wallet_id") String history_wallet_id);

    /**
     * Same subject, type and content fields as createSupportDeposit, plus two income-side ids. A
     * null withdraw_id simply drops that key.
     */
    @FormUrlEncoded
    @POST("wallet/income/support")
    Observable<DataParser> createSupportIncome(@Field("subject") String subject,
                                               @Field("support_type") String support_type,
                                               @Field("content") String content,
                                               @Field("history_income_id") String history_income_id,
                                               @Field("withdraw_id") String withdraw_id);

    /**
     * Sends money, password and billing_type_id. The payload shares the single CallWithdrawModel
     * type with callWithdrawRevenue.
     */
    @FormUrlEncoded
    @POST("wallet/topup")
    Observable<DataParser<CallWithdrawModel>> createTopUpIncome(@Field("money") double money,
                                                                @Field("password") String password,
                                                                @Field("billing_type_id") int billing_type_id);

    /**
     * createTopUpMoMo, createTopUpVnPay and createTopUpZaloPay have identical signatures and
     * return types. They differ only in the path segment that names the provider.
     */
    @FormUrlEncoded
    @POST("wallet/topup/momo/create")
    Observable<DataParser<ArrayList<TopUpDepositModel>>> createTopUpMoMo(@Field("amount") double amount);

    /**
     * Same one-field amount body as the other two top-up create calls, on the vnpay path.
     */
    @FormUrlEncoded
    @POST("wallet/topup/vnpay/create")
    Observable<DataParser<ArrayList<TopUpDepositModel>>> createTopUpVnPay(@Field("amount") double amount);

    /**
     * Same one-field amount body, on the zalopay path.
     */
    @FormUrlEncoded
    @POST("wallet/topup/zalopay/create")
    Observable<DataParser<ArrayList<TopUpDepositModel>>> createTopUpZaloPay(@Field("amount") double amount);

    /**
     * Looks up a single shift-off history entry by history_id, but the result is still a
     * ShiftOffPrintModel list.
     */
    @FormUrlEncoded
    @POST("smartbox/shiftoff/history/detail")
    Observable<DataParser<ArrayList<ShiftOffPrintModel>>> detailHistoryShiftOff(@Field("history_id") String history_id);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Finishes a print identified by print_id, with the print data, a status and an error_code,
     * all as Strings. updatePrintShiftOff uses the same print_id key.
     */
    @FormUrlEncoded
    @POST("smartbox/shiftoff/print/end")
    Observable<DataParser<ArrayList<ShiftOffPrintModel>>> endPrintShiftOff(@Field("data") String data,
                                                                           @Field("print_id") String print_id,
                                                                           @Field("status") String status,
                                                                           @Field("error_code") String error_code);

    /**
     * Long request_id sent as digits, on the group2 finish path.
     */
    @FormUrlEncoded
    @POST("group2/driver/finish")
    Observable<DataParser> finishTripForContinue(@Field("request_id") long request_id);

    /**
     * Starts the forgot-password flow with a phone and a type_app string. The result is a
     * ForgotPassModel list, the same type returned by the OTP, verify and update calls in this
     * flow.
     */
    @FormUrlEncoded
    @POST("authen/generate_auth")
    Observable<DataParser<ArrayList<ForgotPassModel>>> generateAuthForgotPass(@Field("phone") String phone,
                                                                              @Field("type_app") String type_app);

    /**
     * Adds an authen_key field to the phone and type_app body. The key is sent as given, and a
     * null key drops it from the request.
     */
    @FormUrlEncoded
    @POST("authen/generate_otp")
    Observable<DataParser<ArrayList<ForgotPassModel>>> generateOTPForgotPass(@Field("phone") String phone,
                                                                             @Field("authen_key") String authen_key,
                                                                             @Field("type_app") String type_app);

    /**
     * Has the same nine parameters and keys as generateQRCode, but posts to a different path and
     * carries no timeout-named headers. Both methods return a QRCodeModel list.
     */
    @FormUrlEncoded
    @POST("payment/update-and-generate-qr")
    Observable<DataParser<ArrayList<QRCodeModel>>> generateQRCodeVnDriver(@Field("request_id") String request_id,
                                                                          @Field("amount") double amount,
                                                                          @Field("subcharge") double subcharge,
                                                                          @Field("method_id") int method_id,
                                                                          @Field("taxi_code") String taxi_code,
                                                                          @Field("driver_code") String driver_code,
                                                                          @Field("driver_phone") String driver_phone,
                                                                          @Field("taxi_serial") String taxi_serial,
                                                                          @Field("client_phone") String client_phone);

    /**
     * A parameterless POST with an empty body that returns a list of BankModel. Elsewhere in this
     * interface, an int driver_bank_id is what callWithdrawRevenue takes.
     */
    @POST("wallet/income/banks")
    Observable<DataParser<ArrayList<BankModel>>> getBanksForWithdraw();

    /**
     * getBillingDeposit and getBillingsOfStatisticBusiness both return BillingModel lists with no
     * parameters and differ only in path.
     */
    @POST("wallet/billing-type")
    Observable<DataParser<ArrayList<BillingModel>>> getBillingDeposit();

    /**
     * Sends an empty POST body. The province scoping named in the path is not driven by any
     * parameter here.
     */
    @POST("wallet/statistic-business/get-billings-by-province")
    Observable<DataParser<ArrayList<BillingModel>>> getBillingsOfStatisticBusiness();

    /**
     * Loads chat messages for one request_id as a list of ChatModel. getMessageTemplateChat is
     * keyed by the client phone instead.
     */
    @FormUrlEncoded
    @POST("message/lists")
    Observable<DataParser<ArrayList<ChatModel>>> getChatMessageHistory(@Field("request_id") String request_id);

    /**
     * Dates are Strings sent exactly as the caller formats them. payment_method_id, as an int, is
     * always present in the body.
     */
    @FormUrlEncoded
    @POST("wallet/statistic-business/get-data-by-days")
    Observable<DataParser<ArrayList<StatisticBusinessModel>>> getDataOfStatisticBusiness(@Field("start_date") String start_date,
                                                                                         @Field("end_date") String end_date,
                                                                                         @Field("payment_method_id") int payment_method_id);

    /**
     * Loads one wallet entry by an int wallet_id, while getDepositsHistory pages through the
     * entries. Both return lists of DepositHistoryDetail.
     */
    @FormUrlEncoded
    @POST("v2/wallet/detail")
    Observable<DataParser<ArrayList<DepositHistoryDetail>>> getDepositDetailHistory(@Field("wallet_id") int wallet_id);

    /**
     * Paging is driven by the caller: page and number are sent as given, for example
     * page=2&number=20. No paging state is kept here.
     */
    @FormUrlEncoded
    @POST("v2/wallet/list")
    Observable<DataParser<ArrayList<DepositHistoryDetail>>> getDepositsHistory(@Field("page") int page,
                                                                               @Field("number") int number);

    /**
     * Sends a single int operator_id and gets a list of DriverOperatorModel.
     */
    @FormUrlEncoded
    @POST("driver/list_driver_operator")
    Observable<DataParser<ArrayList<DriverOperatorModel>>> getDriversOperator(@Field("operator_id") int operator_id);

    /**
     * getEContractDetail and getTermOfEContract take the same request_id body and the same
     * EContract list type. They differ only in path.
     */
    @FormUrlEncoded
    @POST("e-contract/detail")
    Observable<DataParser<ArrayList<EContract>>> getEContractDetail(@Field("request_id") String request_id);

    /**
     * The template lookup is keyed by phone_client. A null phone drops the key and sends a form
     * body with no fields.
     */
    @FormUrlEncoded
    @POST("message/template")
    Observable<DataParser<ArrayList<ChatSuggestModel>>> getMessageTemplateChat(@Field("phone_client") String phone_client);

    /**
     * radius is an int, so only whole units can be requested. Coordinates are doubles converted
     * with Double.toString.
     */
    @FormUrlEncoded
    @POST("place-list")
    Observable<DataParser<ArrayList<OperatorModel>>> getOperatorsAround(@Field("lat") double lat,
                                                                        @Field("lng") double lng,
                                                                        @Field("radius") int radius);

    /**
     * Unlike the QR generate calls, this returns a single QRCodeModel instead of a list.
     */
    @FormUrlEncoded
    @POST("driver/my-qr")
    Observable<DataParser<QRCodeModel>> getQRCodeMCC(@Field("driver_code") String driver_code,
                                                     @Field("driver_phone") String driver_phone);

    /**
     * Returns the same WalletModel list type as getWallet, but from the income info path, so
     * callers must keep the two results apart by source.
     */
    @POST("v2/wallet/income/info")
    Observable<DataParser<ArrayList<WalletModel>>> getRevenue();

    /**
     * Both ends of the date range are Strings passed through unchanged. The caller owns the date
     * format.
     */
    @FormUrlEncoded
    @POST("driver/revenue/by_day")
    Observable<DataParser<ArrayList<HistoryRevenueSummaryByDay>>> getRevenueByDay(@Field("date_from") String date_from,
                                                                                  @Field("date_to") String date_to);

    /**
     * Sends only request_id and returns a list of TripRevenueModel for that trip.
     */
    @FormUrlEncoded
    @POST("newapi/request/wallet-detail")
    Observable<DataParser<ArrayList<TripRevenueModel>>> getRevenueDetailOfTrip(@Field("request_id") String request_id);

    /**
     * Alongside page and number, income_type and income_pending are ints that are always sent,
     * while income_month is a String dropped when null. For example, page=1, number=20,
     * income_type=0, income_pending=0 and income_month "2024-05" produce all five keys.
     */
    @FormUrlEncoded
    @POST("v2/wallet/income/list")
    Observable<DataParser<ArrayList<RevenueHistoryModel>>> getRevenuesHistory(@Field("page") int page,
                                                                              @Field("number") int number,
                                                                              @Field("income_type") int income_type,
                                                                              @Field("income_pending") int income_pending,
                                                                              @Field("income_month") String income_month);

    /**
     * Detail lookup by an int wallet_id, returning a list of RevenueHistoryDetailModel.
     */
    @FormUrlEncoded
    @POST("v2/wallet/income/detail")
    Observable<DataParser<ArrayList<RevenueHistoryDetailModel>>> getRevenuesHistoryDetail(@Field("wallet_id") int wallet_id);

    /**
     * The payload maps to a single WalletSettingModel rather than a list.
     */
    @POST("wallet/setting")
    Observable<DataParser<WalletSettingModel>> getSettingsWallet();

    /**
     * getStatsDashboard and getStatsHome share the StatsDashboardModel list type and empty body.
     * Only their level-stats paths differ.
     */
    @POST("driver/level/stats")
    Observable<DataParser<ArrayList<StatsDashboardModel>>> getStatsDashboard();

    /**
     * Empty-body POST to the stats-home path.
     */
    @POST("driver/level/stats-home")
    Observable<DataParser<ArrayList<StatsDashboardModel>>> getStatsHome();

    @POST
    Observable<DataParser<ArrayList<SupportModel>>> getSupportDetail(@Url String url);

    /**
     * Sends an empty POST body and returns a list of SupportModel.
     */
    @POST("help/menu")
    Observable<DataParser<ArrayList<SupportModel>>> getSupports();

    /**
     * Same request_id body and EContract list type as getEContractDetail.
     */
    @FormUrlEncoded
    @POST("e-contract/terms-of")
    Observable<DataParser<ArrayList<EContract>>> getTermOfEContract(@Field("request_id") String request_id);

    /**
     * Sends the surcharge and the final amount as doubles, plus the card's name, number and expiry
     * date as Strings, each percent-encoded in the form body. The result is a QRCodeModel list.
     */
    @FormUrlEncoded
    @POST("payment/mcc/create")
    Observable<DataParser<ArrayList<QRCodeModel>>> getTraceIdMCCSwipeCard(@Field("request_id") String request_id,
                                                                          @Field("surcharge") double surcharge,
                                                                          @Field("money_final") double money_final,
                                                                          @Field("driver_code") String driver_code,
                                                                          @Field("exp_date") String exp_date,
                                                                          @Field("card_name") String card_name,
                                                                          @Field("card_number") String card_number);

    /**
     * Sends one request_id and returns a list of TripDetailHistory.
     */
    @FormUrlEncoded
    @POST("driver/request/history/detail/v3")
    Observable<DataParser<ArrayList<TripDetailHistory>>> getTripDetailHistory(@Field("request_id") String request_id);

    /**
     * Empty-body POST returning a list of WalletSupportModel.
     */
    @POST("wallet/support/type")
    Observable<DataParser<ArrayList<WalletSupportModel>>> getWalletSupportsData();

    /**
     * The date is a caller-formatted String, and the result is a ShiftOffPrintModel list.
     */
    @FormUrlEncoded
    @POST("smartbox/shiftoff/history/list")
    Observable<DataParser<ArrayList<ShiftOffPrintModel>>> historyShiftOff(@Field("date") String date);

    /**
     * Fetches one inbox item by inbox_id, but as a list of InboxModel like the two paged inbox
     * calls.
     */
    @FormUrlEncoded
    @POST("inbox/detail")
    Observable<DataParser<ArrayList<InboxModel>>> inboxDetail(@Field("inbox_id") String inbox_id);

    /**
     * loadInbox and loadUnreadInbox take the same page field and return the same InboxModel list
     * type. They differ only in path.
     */
    @FormUrlEncoded
    @POST("inbox")
    Observable<DataParser<ArrayList<InboxModel>>> loadInbox(@Field("page") int page);

    /**
     * Same page-only body as loadInbox, on the newapi inbox path.
     */
    @FormUrlEncoded
    @POST("newapi/inbox")
    Observable<DataParser<ArrayList<InboxModel>>> loadUnreadInbox(@Field("page") int page);

    /**
     * Posts the outcome of a SmartPOS payment with payment_status, billing_id, amount and a
     * free-form data string. paymentSmartPosStart posts the same request_id, billing_id and amount
     * on the start path.
     */
    @FormUrlEncoded
    @POST("payment/smartpos/end")
    Observable<DataParser<ArrayList<CheckPaymentStatus>>> paymentSmartPosEnd(@Field("request_id") String request_id,
                                                                             @Field("payment_status") String payment_status,
                                                                             @Field("billing_id") int billing_id,
                                                                             @Field("amount") double amount,
                                                                             @Field("data") String data);

    /**
     * Refund report with a status and a data string, each sent as given.
     */
    @FormUrlEncoded
    @POST("payment/smartpos/mcc/refund")
    Observable<DataParser> paymentSmartPosRefund(@Field("request_id") String request_id,
                                                 @Field("status") String status,
                                                 @Field("data") String data);

    /**
     * Opening half of the SmartPOS exchange. Its billing_id and amount keys are the same ones
     * paymentSmartPosEnd sends.
     */
    @FormUrlEncoded
    @POST("payment/smartpos/start")
    Observable<DataParser> paymentSmartPosStart(@Field("request_id") String request_id,
                                                @Field("billing_id") int billing_id,
                                                @Field("amount") double amount);

    /**
     * Mixes a file part with typed parts. The primitive values are turned into part bodies by the
     * configured converter, while phone, driver_id and widget_id are passed as ready-built
     * RequestBody parts whose media type the caller chooses. The timeout-named headers travel with
     * the upload.
     */
    @Multipart
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("payment/taximeter/upload")
    Observable<DataParser> paymentTaximeterUpload(@Part MultipartBody.Part file,
                                                  @Part("money_taximeter") double money_taximeter,
                                                  @Part("request_id") long request_id,
                                                  @Part("company_id") int company_id,
                                                  @Part("phone") RequestBody phone,
                                                  @Part("driver_id") RequestBody driver_id,
                                                  @Part("widget_id") RequestBody widget_id);

    /**
     * The payload maps to a single SearchAddressModel, where the geocoding and autocomplete calls
     * return lists.
     */
    @FormUrlEncoded
    @POST("maps/place-detail")
    Observable<DataParser<SearchAddressModel>> placeDetail(@Field("place_id") String place_id);

    /**
     * Marks one inbox item by inbox_id and returns only the envelope.
     */
    @FormUrlEncoded
    @POST("newapi/inbox/update-read")
    Observable<DataParser> readInbox(@Field("inbox_id") String inbox_id);

    /**
     * Long request_id on the group2 detail path. The result is a TripContinueModel list.
     */
    @FormUrlEncoded
    @POST("group2/request/detail")
    Observable<DataParser<ArrayList<TripContinueModel>>> requestDetailContinue(@Field("request_id") long request_id);

    /**
     * Sends the amount as a double and the phone, card token, card PIN and notes as Strings. Any
     * null String is left out of the form body.
     */
    @FormUrlEncoded
    @POST("payment/driver-scan")
    Observable<DataParser<ArrayList<QRCodeModel>>> requestPostPay(@Field("request_id") String request_id,
                                                                  @Field("amount") double amount,
                                                                  @Field("client_phone") String client_phone,
                                                                  @Field("card_token") String card_token,
                                                                  @Field("card_pin") String card_pin,
                                                                  @Field("notes") String notes);

    /**
     * Ten fields, with amount the only double. customer_number, merchantcode, fee, app_data and
     * order_id are passed through as the caller formats them.
     */
    @FormUrlEncoded
    @POST("wallet/topup/momo/pay")
    Observable<DataParser> requestTopupMomo(@Field("driver_code") String driver_code,
                                            @Field("driver_phone") String driver_phone,
                                            @Field("taxi_code") String taxi_code,
                                            @Field("taxi_serial") String taxi_serial,
                                            @Field("amount") double amount,
                                            @Field("customer_number") String customer_number,
                                            @Field("merchantcode") String merchantcode,
                                            @Field("fee") String fee,
                                            @Field("app_data") String app_data,
                                            @Field("order_id") String order_id);

    /**
     * Sends the typed input text along with a lat and lng pair, and returns a SearchAddressModel
     * list that may be empty.
     */
    @FormUrlEncoded
    @POST("maps/autocomplete")
    Observable<DataParser<ArrayList<SearchAddressModel>>> searchAddress(@Field("input") String input,
                                                                        @Field("lat") double lat,
                                                                        @Field("lng") double lng);

    /**
     * Sends request_id, full_name and email as form fields. The email is percent-encoded, so an @
     * is sent as %40.
     */
    @FormUrlEncoded
    @POST("request/receipt/send")
    Observable<DataParser> sendEReceipt(@Field("request_id") String request_id,
                                        @Field("full_name") String full_name,
                                        @Field("email") String email);

    @FormUrlEncoded
    @POST
    Observable<DataParser<ArrayList<SupportModel>>> termsOfUse(@Url String url,
                                                               @Field("company_id") String company_id);

    /**
     * Sends the phone, the OTP, the new password and type_app in one form body, and returns the
     * same ForgotPassModel list type as the other forgot-password calls.
     */
    @FormUrlEncoded
    @POST("driver/update/password_via_otp")
    Observable<DataParser<ArrayList<ForgotPassModel>>> updatePassForgot(@Field("phone") String phone,
                                                                        @Field("otp") String otp,
                                                                        @Field("newpassword") String newpassword,
                                                                        @Field("type_app") String type_app);

    /**
     * All 22 values are Strings, so totals such as total_money or total_distance are sent exactly
     * as formatted by the caller. Each key comes from its annotation, and any null entry is left
     * out of the body.
     */
    @FormUrlEncoded
    @POST("smartbox/shiftoff/print/update")
    Observable<DataParser<ArrayList<ShiftOffPrintModel>>> updatePrintShiftOff(@Field("data") String data,
                                                                              @Field("status") String status,
                                                                              @Field("shift_id") String shift_id,
                                                                              @Field("print_id") String print_id,
                                                                              @Field("distance_start") String distance_start,
                                                                              @Field("distance_end") String distance_end,
                                                                              @Field("money_begin") String money_begin,
                                                                              @Field("money_end") String money_end,
                                                                              @Field("total_distance") String total_distance,
                                                                              @Field("total_request") String total_request,
                                                                              @Field("total_request_mcc") String total_request_mcc,
                                                                              @Field("total_request_mktpoint") String total_request_mktpoint,
                                                                              @Field("total_money_estimate") String total_money_estimate,
                                                                              @Field("total_money_bonus") String total_money_bonus,
                                                                              @Field("total_money_surcharge") String total_money_surcharge,
                                                                              @Field("total_money_promotion") String total_money_promotion,
                                                                              @Field("total_money_voucher") String total_money_voucher,
                                                                              @Field("total_money") String total_money,
                                                                              @Field("total_box_disconnect") String total_box_disconnect,
                                                                              @Field("total_box_no_gps") String total_box_no_gps,
                                                                              @Field("transport_unit_name") String transport_unit_name,
                                                                              @Field("taxi_code") String taxi_code);

    /**
     * Empty-body POST on the SOS close path, returning the shared ShiftOffSOSModel list.
     */
    @POST("smartbox/shiftoff/sos/close")
    Observable<DataParser<ArrayList<ShiftOffSOSModel>>> updateSOSShiftOff();

    /**
     * A multipart upload with one file and three typed parts, converted by the configured
     * converter. The invoice_number and card_number parameters are ints, so each is always
     * present.
     */
    @Multipart
    @Headers({"CONNECT_TIMEOUT:60000",
            "READ_TIMEOUT:60000",
            "WRITE_TIMEOUT:60000"})
    @POST("payment/invoice/upload")
    Observable<DataParser> uploadInvoiceMCC(@Part MultipartBody.Part file,
                                            @Part("invoice_number") int invoice_number,
                                            @Part("card_number") int card_number,
                                            @Part("request_id") long request_id);

    /**
     * Sends phone and OTP only. The ForgotPassModel list it returns has the same type as the other
     * forgot-password calls.
     */
    @FormUrlEncoded
    @POST("driver/change-password/verify-otp")
    Observable<DataParser<ArrayList<ForgotPassModel>>> verifyOTPForgotPass(@Field("phone") String phone,
                                                                           @Field("otp") String otp);
}
