/*
 * Shows the header of the current trip, read from the host HomeActivity's shared tripData: start
 * and end times, today's date, the tour's start and destination split from its name, and the
 * booking id. onCreateView binds the views, calls updateHeader once, and routes clicks from the
 * texts, two floating buttons and list items back to this fragment. HomeFragment calls
 * updateHeader again when a new result keeps this fragment as its current child, so the header
 * follows the latest tripData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.route;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.BookingDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

/**
 * Serves as the click listener both for its own views and for recycler items through
 * RecyclerTouchListener.
 */
public class RouteOfTripFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener {

    /**
     * Set only when attached to a HomeActivity; updateHeader, its colour lookups and the touch
     * listener all rely on it.
     */
    private HomeActivity homeActivity;

    /**
     * Bound in onCreateView, and updateHeader writes to them, so updateHeader needs them bound
     * first.
     */
    TextView tvTime, tvDate, tvStart, tvDestination, tvTourList, tvId;


    // Required empty public constructor
    public RouteOfTripFragment() {

    }

    public static RouteOfTripFragment newInstance() {

        return new RouteOfTripFragment();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        android.view.View view = inflater.inflate(R.layout.fragment_partner_routes_of_trip, container, false);

        tvTime = view.findViewById(R.id.tvTime);
        tvDate = view.findViewById(R.id.tvDate);
        tvStart = view.findViewById(R.id.tvStart);
        tvDestination = view.findViewById(R.id.tvDestination);
        tvTourList = view.findViewById(R.id.tvTourList);
        tvId = view.findViewById(R.id.tvId);

        updateHeader();

        tvTourList.setOnClickListener(this);

        TextView tvTourDetail = view.findViewById(R.id.tvTourDetail);
        tvTourDetail.setOnClickListener(this);

        // underline text
        SpannableString content = new SpannableString(tvTourDetail.getText());
        // The underline covers the whole label, so any text from the layout works.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvTourDetail.setText(content);

        RecyclerView rvTripsByDay = view.findViewById(R.id.rvTripsByDay);
        rvTripsByDay.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets the list skip relayout when its content changes.
        rvTripsByDay.setHasFixedSize(true);

        rvTripsByDay.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, true));

        //click item list
        rvTripsByDay.addOnItemTouchListener(new RecyclerTouchListener(homeActivity,
                rvTripsByDay, this));

        // Both floating buttons route to onClick.
        FloatingActionButton fabAdd = view.findViewById(R.id.fabAdd);
        fabAdd.setOnClickListener(this);

        android.view.View fabEscape = view.findViewById(R.id.fabEscape);
        fabEscape.setOnClickListener(this);

        return view;
    }

    /**
     * Does nothing when tripData is null, so the earlier text stays in place.
     */
    public void updateHeader() {
        BookingDataModel current = homeActivity.tripData;

        if (current != null) {
            // Times are shown only when a start date exists; the end date is then read too and
            // must be non-null.
            Calendar now = current.getStartDate();

            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM", Locale.US);
            SimpleDateFormat sdfTime = new SimpleDateFormat("dd/MM (HH:mm)", Locale.US);

            String time = " - ";
            if (now != null) {
                // A start of 5 March 08:00 and an end of 7 March 17:30 give "05/03 (08:00) - 07/03
                // (17:30)".
                time = sdfTime.format(current.getStartDate().getTime()) + " - ";
                time += sdfTime.format(current.getEndDate().getTime());
                tvTime.setText(time);

                // tvDate shows today's day and month, not the trip's; the Vietnamese locale
                // affects only the calendar, and the pattern formats with Locale.US.
                tvDate.setText(sdfDate.format(Calendar.getInstance(new Locale("vi")).getTime()));
            }

            // An empty tour name falls back to " - ", which splits into two blanks, so the
            // two-part branch runs with a blank start and destination.
            String tourName = " - ";
            if (!StringUtils.isEmpty(current.getTourName())) {
                tourName = current.getTourName();
            }
            // Splits on every hyphen but shows only the first two parts, untrimmed:
            // "Hanoi-Halong-Ninh Binh" gives start "Hanoi" and destination "Halong". A name
            // without a hyphen fills only the start.
            String[] arrName = tourName.split("-");
            if (arrName.length >= 2) {
                tvStart.setText(arrName[0]);
                Spannable wordtoSpan = new SpannableString(arrName[1]);
                wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.red)), 0, arrName[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDestination.setText(wordtoSpan);
            } else {
                tvStart.setText(tourName);
                tvDestination.setText("");
                // With no destination, its compound drawables are removed as well.
                tvDestination.setCompoundDrawables(null, null, null, null);
            }

            // The spans start at 1, so the "#" keeps the default style; booking 1024 shows "#1024"
            // with "1024" red and underlined.
            Spannable wordtoSpan = new SpannableString("#" + current.getBookingId());
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.red)), 1, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new UnderlineSpan(), 1, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvId.setText(wordtoSpan);

            // underline text
            SpannableString content = new SpannableString(tvTourList.getText());
            // The label is underlined again on each update, built from its current text.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvTourList.setText(content);
        }
    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onRecyclerItemClick(android.view.View view, int position) {

    }

    @Override
    public void onRecyclerItemLongClick(android.view.View view, int position) {

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

}
