/*
 * Shows the host activity's current trip and starts it in two remote steps. The start button sends
 * the trip's taxi code to the presenter, which calls showData on the UI thread. On success the
 * fragment caches the code and emits a socket event with the booking id and last location. A
 * successful acknowledgement stores the booking as the current trip and asks the parent fragment
 * to navigate.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.BookingDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home.HomeFragment;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class StartTripFragment extends BaseFragment implements StartTripContract.View {

    @Inject
    StartTripContract.Presenter<StartTripContract.View> mPresenter;

    /**
     * Host activity captured in onAttach; it supplies the trip data, the progress dialog and the
     * UI thread for socket callbacks.
     */
    private HomeActivity homeActivity;
    private TextView tvTourName, tvAddressEnd, tvTimeStart, tvTimeEnd;
    private TextView tvTimeToday, tvPhone, tvAddress, tvNote;
    /**
     * Copy of the activity's trip taken in updateHeader; the start button and the later callbacks
     * read this copy.
     */
    private BookingDataModel tripData;

    public StartTripFragment() {

    }

    public static StartTripFragment newInstance() {
        return new StartTripFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            this.homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before onCreateView wires the start button, means the presenter already
        // has its view when the first request can be sent.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner_start_trip, container, false);

        tvTourName = (TextView) view.findViewById(R.id.tvTourName);
        tvAddressEnd = (TextView) view.findViewById(R.id.tvAddressEnd);
        tvTimeStart = (TextView) view.findViewById(R.id.tvTimeStart);
        tvTimeEnd = (TextView) view.findViewById(R.id.tvTimeEnd);
        tvTimeToday = (TextView) view.findViewById(R.id.tvTimeToday);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        tvNote = (TextView) view.findViewById(R.id.tvNote);

        updateHeader();

        view.findViewById(R.id.btStartTrip).setOnClickListener(view1 -> onSignInTaxiCode());

        return view;
    }

    public void updateHeader() {

        // When the activity has no trip, the views keep their layout text and tripData becomes
        // null, so the start button shows the empty taxi code error.
        tripData = homeActivity.tripData;

        if (tripData != null) {
            StringBuilder sb = new StringBuilder("#");
            sb.append(tripData.getTourId());
            // Index just past the id, used as a span boundary: with tour id 42 the text starts
            // "#42", so tripIdEnd is 3.
            int tripIdEnd = sb.length();
            sb.append(" - Tên Tour: ");
            sb.length();
            sb.append(tripData.getTourName());
            int tourNameEnd = sb.length();

            Spannable spanRedTripId = new SpannableString(sb);
            // Red covers the whole text, underline and bold cover indices 1 to tripIdEnd so the
            // hash stays plain, and the highlight colour starts at tripIdEnd + 1, skipping the
            // space; for id 42 it begins at index 4, the dash.
            spanRedTripId.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.red)), 0, spanRedTripId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanRedTripId.setSpan(new UnderlineSpan(), 1, tripIdEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanRedTripId.setSpan(new StyleSpan(Typeface.BOLD), 1, tripIdEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanRedTripId.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.tab_highlight)), tripIdEnd + 1, tourNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTourName.setText(spanRedTripId);

            // Each optional field falls back to the same fixed placeholder when StringUtils
            // reports it empty; the two dates have no such fallback.
            String destination = "Không có";
            if (!StringUtils.isEmpty(tripData.getDestination())) {
                destination = tripData.getDestination();
            }
            tvAddressEnd.setText("Điểm đến: " + destination);

            tvTimeStart.setText("Từ: " + DateUtil.convertTimeHHmmDDMMFromCalendar(tripData.getStartDate()));
            tvTimeEnd.setText("Đến: " + DateUtil.convertTimeHHmmDDMMFromCalendar(tripData.getEndDate()));

            String phoneReporter = "Không có";
            if (!StringUtils.isEmpty(tripData.getPhone_client())) {
                phoneReporter = tripData.getPhone_client();
            }
            tvPhone.setText(phoneReporter);


            String pickup = "Không có";
            if (!StringUtils.isEmpty(tripData.getPickup())) {
                pickup = tripData.getPickup();
            }
            tvAddress.setText("Điểm đón: " + pickup);


            String notice = "Không có";
            if (!StringUtils.isEmpty(tripData.getNotice())) {
                notice = tripData.getNotice();
            }
            tvNote.setText(notice);



            // Today's date from the device clock as day/month/year; Locale.US keeps ASCII digits
            // whatever the device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            tvTimeToday.setText("Hôm nay: "+formatter.format(new Date()));

        }
    }


    public void onSignInTaxiCode() {

        // A missing trip or empty taxi code stops here with a toast, so the presenter is only
        // asked when there is a code; showData closes the dialog opened here.
        if (tripData != null && !StringUtils.isEmpty(tripData.getTaxiCode())) {
            homeActivity.showProgressDialog();
            mPresenter.signInTaxiCode(tripData.getTaxiCode());
        } else {
            Toast.makeText(homeActivity, R.string.error_input_taxicode_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showData(DataParser _data, String _msg) {
        hideProgress();
        // The presenter passes non-null data only when isNotError holds, so the else branch covers
        // a server error with its message and a thrown error with a null message.
        if (_data != null && _data.isNotError()) {


            // The code is cached once the server accepts it, before the socket step, so it stays
            // cached whatever that step returns.
            mPresenter.getCacheDataModel().setTaxiCode(tripData.getTaxiCode());


            try {
                homeActivity.showProgressDialog();


                // The payload takes the booking id from the activity's trip and the location from
                // LocationService; any exception while building or emitting it lands in the catch
                // below.
                Location location = LocationService.getLastLocation();
                JSONObject newData = new JSONObject();
                newData.put("status", "5");
                newData.put("booking_id", homeActivity.tripData.getBookingId());
                newData.put("lat", location.getLatitude());
                newData.put("lng", location.getLongitude());


                // The ack runs off the main thread, so its UI work is posted to the UI thread; the
                // progress dialog stays up until the ack arrives. Only an ack with error 0 starts
                // the trip; any other answer shows the server's message.
                SocketManager.getInstance().getSocket().emit("vietravel", newData, new Ack() {
                    @Override
                    public void call(Object... _args) {
                        //------- Xử lý kết quả trên luồng chính -------------------------------
                        homeActivity.runOnUiThread(() -> {
                            homeActivity.hideProgressDialog();
                            // Only a JSONObject first argument counts as a reply; a missing reply
                            // or a missing error field is treated as failure, since optInt
                            // defaults to 1.
                            JSONObject result = _args.length > 0 && _args[0] instanceof JSONObject ? (JSONObject) _args[0] : null;
                            if (result == null || result.optInt("error", 1) != 0) {
                                String msg = result == null ? "" : result.optString("message");
                                Toast.makeText(homeActivity, StringUtils.isEmpty(msg) ? "Không thành công" : msg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(homeActivity, "Thành công", Toast.LENGTH_SHORT).show();

                            // The booking id comes from this fragment's tripData copy; the parent
                            // must be a HomeFragment, or the cast throws inside this UI-thread
                            // task.
                            mPresenter.getDataManager().getPreferStore().setPartnerCurrentTripId(tripData.getBookingId());

                            ((HomeFragment) getParentFragment()).navigationHomeFragment();
                        });

                    }
                });


            } catch (Exception ex) {
                homeActivity.hideProgressDialog();
                Toast.makeText(homeActivity, "Không thành công", Toast.LENGTH_SHORT).show();
            }


        } else {
            // A null or empty message, as sent after a thrown error, falls back to the network
            // error string.
            Toast.makeText(homeActivity, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();

    }
}
