/*
 * Shows the partner's current booking by asking the injected presenter to load bookings; the
 * presenter answers through showData. A non-empty list makes its first booking the activity's
 * shared tripData and swaps a child into flContent. That child is the trip route view when the
 * booking matches the stored current trip and cached taxi code, and the start-trip view otherwise.
 * An empty list clears tripData and shows an error child, while a null list opens a retry dialog.
 * currentFragment records which child is shown, so a repeated result only refreshes that child's
 * header instead of replacing it.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.BookingDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.ErrorFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.route.RouteOfTripFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripFragment;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Must be injected before onCreate, which attaches this view to it straight away.
     */
    @Inject
    HomeContract.Presenter<HomeContract.View> mPresenter;

    /**
     * Set only when the host context is a HomeActivity; showData and navigation read and write its
     * tripData, so this fragment must live inside that activity.
     */
    private HomeActivity homeActivity;

    /**
     * The child shown in flContent, or null to make the next navigation build a fresh child; it is
     * reset whenever the booking changes or a transaction throws.
     */
    public Fragment currentFragment = null;

    private View pbLoading;

    private View tvError;

    // Required empty public constructor
    public HomeFragment() {

    }

    public static HomeFragment newInstance() {

        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Attaching here gives the presenter a view to call showData on before any load starts;
        // onDestroy undoes it.
        mPresenter.onAttach(this);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        android.view.View view = inflater.inflate(R.layout.fragment_partner_home, container, false);
        pbLoading = view.findViewById(R.id.pbLoading);

        // error
        tvError = view.findViewById(R.id.tvError);
        // Tapping the error text retries the load.
        tvError.setOnClickListener(v -> loadData());

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Every resume reloads, so returning to this screen refreshes the booking.
        loadData();
        pbLoading.setVisibility(android.view.View.GONE);
        if (tvError.getVisibility() != android.view.View.GONE) {
            tvError.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Shows the spinner, hides the error text and asks the presenter to fetch; the result comes
     * back through showData.
     */
    public void loadData() {
        pbLoading.setVisibility(android.view.View.VISIBLE);

        if (tvError.getVisibility() != android.view.View.GONE) {
            tvError.setVisibility(android.view.View.GONE);
        }
        mPresenter.loadData();
    }

    public void navigationHomeFragment() {

        try {
            if (isDetached()) {
                return;
            }

            // The route view is picked only when all three hold, compared case-insensitively: the
            // stored partner trip id equals tripData's booking id, the cached taxi code is
            // non-empty, and it equals tripData's taxi code. Example: stored id "b12", booking
            // "B12", cached code "29a" and trip code "29A" pick the route view, while an empty
            // cached code picks the start-trip view. A null in any of these values throws and
            // lands in the catch below.
            if (mPresenter.getDataManager().getPreferStore().getPartnerCurrentTripId().equalsIgnoreCase(homeActivity.tripData.getBookingId())
                    && !StringUtils.isEmpty(mPresenter.getCacheDataModel().getTaxiCode()) &&
                    mPresenter.getCacheDataModel().getTaxiCode().equalsIgnoreCase(homeActivity.tripData.getTaxiCode())) {
                // If the wanted child is already shown, only its header is refreshed and no
                // transaction runs.
                if (!(currentFragment instanceof RouteOfTripFragment)) {

                    FragmentManager childFm = getChildFragmentManager();
                    currentFragment = RouteOfTripFragment.newInstance();
                    // Popping the whole child back stack first leaves the new child as its single
                    // entry.
                    childFm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    FragmentTransaction transaction = childFm.beginTransaction();
                    transaction.replace(R.id.flContent, currentFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    ((RouteOfTripFragment) currentFragment).updateHeader();
                }

            } else {
                if (!(currentFragment instanceof StartTripFragment)) {

                    FragmentManager childFm = getChildFragmentManager();
                    currentFragment = StartTripFragment.newInstance();
                    childFm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    FragmentTransaction transaction = childFm.beginTransaction();
                    transaction.replace(R.id.flContent, currentFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    ((StartTripFragment) currentFragment).updateHeader();
                }
            }
        } catch (Exception e) {
            // Forgetting the child makes the next call rebuild it instead of calling updateHeader
            // on a stale one.
            currentFragment = null;
            e.printStackTrace();
        }
    }

    /**
     * Handles three outcomes: a non-empty list, an empty list, or null for a failed load with _msg
     * as the reason.
     */
    @Override
    public void showData(ArrayList<BookingDataModel> _data, String _msg) {

        if (_data != null) {
            if (!_data.isEmpty()) {
                // Only the first booking is used, and its request id is stored in the presenter's
                // cache model.
                BookingDataModel item = _data.get(0);
                mPresenter.getCacheDataModel().setRequestId(item.getRequestId());

                // A first booking, or one with a different booking id, replaces tripData and
                // clears currentFragment, so navigation builds a new child. The same id keeps the
                // old tripData object and only refreshes the header.
                if (homeActivity.tripData == null) {
                    currentFragment = null;
                    homeActivity.tripData = item;
                } else if (!homeActivity.tripData.getBookingId().equalsIgnoreCase(item.getBookingId())) {
                    currentFragment = null;
                    homeActivity.tripData = item;
                }

                pbLoading.setVisibility(android.view.View.GONE);

                if (tvError.getVisibility() != android.view.View.VISIBLE) {
                    tvError.setVisibility(android.view.View.GONE);
                }

                navigationHomeFragment();
            } else {
                // No booking resets the request id to 0 and clears tripData, so
                // RouteOfTripFragment.updateHeader finds nothing to show.
                mPresenter.getCacheDataModel().setRequestId(0L);
                homeActivity.tripData = null;
                try {
                    if (isDetached()) {
                        return;
                    }

                    // The ErrorFragment check stops repeated empty results from replacing the
                    // child again.
                    if (!(currentFragment instanceof ErrorFragment)) {
                        currentFragment = new ErrorFragment();
                        FragmentManager childFm = getChildFragmentManager();
                        FragmentTransaction transaction = childFm.beginTransaction();
                        childFm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        transaction.replace(R.id.flContent, new ErrorFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();

                    }

                    pbLoading.setVisibility(android.view.View.GONE);
                    if (tvError.getVisibility() != android.view.View.VISIBLE) {
                        tvError.setVisibility(android.view.View.VISIBLE);
                    }

                } catch (Exception e) {
                    currentFragment = null;
                }
            }
        } else {
            // Null data means the load failed, and clearing currentFragment makes the next success
            // rebuild the child. The dialog shows _msg, or the network error text when _msg is
            // empty, and Retry reloads.
            currentFragment = null;
            if (isDetached()) {
                return;
            }
            new MaterialDialog.Builder(homeActivity)
                    .content(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg)
                    .positiveText(R.string.retry)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> loadData())
                    .show();
        }
    }

    @Override
    public void onDestroy() {

        // Pairs with the attach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
