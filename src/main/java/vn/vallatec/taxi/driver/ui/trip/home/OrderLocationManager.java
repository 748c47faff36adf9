/*
 * Lets a driver join or leave a queue at a chosen location over the socket, and lets them start a
 * guest pick-up. addView inflates the button layout into a host view once. On later calls it only
 * switches visibility according to the module codes. The order button either asks the listener to
 * load operators or, when a location order id is cached, confirms and sends a cancel.
 * showDialogOperator sends the join request. Socket acks update the cached data model and then the
 * views on the UI thread, while driverChangeNumber and onGPSDetectEvent refresh the queue number
 * and distance. A handler runnable polls the listener every 60 seconds while the cached queue
 * number is positive; showDialogOperator and onResume start it, and onPause stops it.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.location.Location;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import io.socket.client.Ack;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * Every view field stays null until addView has inflated and wired the layout, so the public
 * callbacks check their own view for null before touching it.
 */
public class OrderLocationManager {
    /**
     * Used as the Context for toasts, dialogs and activity starts, and for posting socket ack
     * results back onto the UI thread.
     */
    private final BaseActivity activity;
    private final OnOrderLocationListener listener;

    /**
     * Each check and update goes through getCacheDataModel(), so the taxi code, location order and
     * queue number are read fresh at each use rather than captured once.
     */
    private final DataManager dataManager;

    /**
     * Besides its click role, a non-null value tells addView that wiring has finished, so the
     * visibility switches may run.
     */
    private View btnPickUp;

    private TextView tvOrderNum;
    private TextView tvOrderLocationName;
    private View ivListOperator;
    private Button btnOrderRequest;
    private TextView tvDistanceLocation;
    private View rlOrderLocation;

    /**
     * Supplied by the caller; removeCallbacks here only matches runnableCheckOrderLocationIndex,
     * so other work posted on the same handler is left alone.
     */
    private final Handler handler;
    /**
     * Built once so that removeCallbacks and postDelayed always refer to the same instance. A
     * fresh method reference per call would not be matched by removeCallbacks, and duplicate polls
     * could pile up.
     */
    private final Runnable runnableCheckOrderLocationIndex = this::loadCheckStatusNetwork;


    public OrderLocationManager(BaseActivity activity,
                                OnOrderLocationListener listener,
                                Handler handler,
                                DataManager dataManager) {
        this.activity = activity;
        this.listener = listener;
        this.handler = handler;
        this.dataManager = dataManager;
    }

    /**
     * Does nothing when no taxi code is cached. Inflation happens only while the host has no
     * btnOrderRequest, so repeated calls just refresh visibility. Lookups go through the host view
     * because the inflated layout has been added inside it.
     */
    public synchronized void addView(View view, String modulesList) {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (view.findViewById(R.id.btnOrderRequest) == null) {
            // Inflation needs at least one of the module codes "1", "2" or "5" in modulesList.
            // Without any of them nothing is added, btnPickUp stays null, and the method returns
            // at the null check below.
            if (!VindotcomUtils.isContainsModuleList(modulesList, "1") &&
                    !VindotcomUtils.isContainsModuleList(modulesList, "2") &&
                    !VindotcomUtils.isContainsModuleList(modulesList, "5")) {
                return;
            }
            // With a null parent the root's layout_ attributes are ignored, so each branch gives
            // the view its own parameters when adding it.
            View v = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_order_location, null);
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).addView(v);
            } else if (view instanceof RelativeLayout) {
                // In a RelativeLayout host the layout goes into the rlFunctionOrder frame, 200 dp
                // wide after conversion to pixels and full height.
                FrameLayout layout = view.findViewById(R.id.rlFunctionOrder);
                layout.addView(v, new FrameLayout.LayoutParams(VindotcomUtils.dpToPx(200, layout.getContext()), FrameLayout.LayoutParams.MATCH_PARENT));
            }
            btnOrderRequest = view.findViewById(R.id.btnOrderRequest);
            btnOrderRequest.setOnClickListener(v2 -> {
                // The taxi code is checked again at click time because it may have been cleared
                // after the view was built.
                if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
                    Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
                    return;
                }
                // A positive cached location order id means the driver is already queued, so this
                // click becomes a confirmed cancel instead of a new join.
                if (dataManager.getCacheDataModel().getLocationOrderId() > 0) {
                    new MaterialDialog.Builder(activity)
                            .title(R.string.noti_choose_cancellocation)
                            .titleGravity(GravityEnum.CENTER)
                            .titleColorRes(R.color.black)
                            .positiveText(R.string.btn_agree)
                            .negativeText(R.string.btn_no_agree)
                            .onPositive((dialog, which) -> {
                                // A null operator makes sendAcceptCancel fall back to the cached
                                // location order id for location_id.
                                sendAcceptCancel(null, true);
                            }).show();
                    return;
                }
                // With no active order, the operator lookup is handed to the listener.
                listener.loadOperator();
            });

            tvOrderNum = view.findViewById(R.id.tv_ordernum);
            tvOrderLocationName = view.findViewById(R.id.tv_orderlocationname);
            rlOrderLocation = view.findViewById(R.id.rlOrderLocation);
            ivListOperator = view.findViewById(R.id.ivListOperator);
            ivListOperator.setOnClickListener(btnView -> DriversOperatorFragment.newInstance().showDialogFragment(activity.getSupportFragmentManager(), "DriversOperatorFragment"));
            tvDistanceLocation = view.findViewById(R.id.tvDistanceLocation);

            btnPickUp = view.findViewById(R.id.btnPickUp);
            btnPickUp.setOnClickListener(btnView -> sendPickUpGuest());

            // Both buttons get the cached default button colour and a rounded background.
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnPickUp, dataManager.getCacheDataModel().getColorButtonDefault());
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOrderRequest, dataManager.getCacheDataModel().getColorButtonDefault());
            Button btAppointmentSchedule = view.findViewById(R.id.btAppointmentSchedule);
            if (btAppointmentSchedule != null) {
                // The appointment button is shown only when module "5" is present. Its click
                // handler checks the module list again before opening the task list.
                btAppointmentSchedule.setVisibility(VindotcomUtils.isContainsModuleList(modulesList, "5") ? View.VISIBLE : View.GONE);
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btAppointmentSchedule,
                        dataManager.getCacheDataModel().getColorButtonDefault());

                btAppointmentSchedule.setOnClickListener(appointmentBtnView -> {
                    if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
                        Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (VindotcomUtils.isContainsModuleList(modulesList, "5")) {
                        activity.startActivity(TaskListActivity.newIntent(activity));
                    }
                });
            }
        }
        // Null here means inflation was skipped, so there are no views to switch.
        if (btnPickUp == null) return;
        // On tablets, module "1" controls the whole lnOperator row, and btnOrderRequest visibility
        // is left as laid out. On phones, module "1" switches btnOrderRequest directly. On both,
        // module "2" controls the pick-up button.
        if (VindotcomUtils.isTabletDevice(view.getContext())) {
            View llOperator = view.findViewById(R.id.lnOperator);
            // A null module list leaves every visibility as it is.
            if (modulesList == null) return;
            if (llOperator != null) {
                if (VindotcomUtils.isContainsModuleList(modulesList, "1")) {
                    // Visibility is written only when it differs from the current state.
                    if (llOperator.getVisibility() != View.VISIBLE)
                        llOperator.setVisibility(View.VISIBLE);
                } else {
                    if (llOperator.getVisibility() != View.GONE)
                        llOperator.setVisibility(View.GONE);
                }
            }
            if (VindotcomUtils.isContainsModuleList(modulesList, "2")) {
                if (btnPickUp.getVisibility() != View.VISIBLE)
                    btnPickUp.setVisibility(View.VISIBLE);
            } else {
                if (btnPickUp.getVisibility() != View.GONE)
                    btnPickUp.setVisibility(View.GONE);
            }

        } else {
            if (modulesList == null) return;
            if (VindotcomUtils.isContainsModuleList(modulesList, "1")) {
                if (btnOrderRequest.getVisibility() != View.VISIBLE)
                    btnOrderRequest.setVisibility(View.VISIBLE);
            } else {
                if (btnOrderRequest.getVisibility() != View.GONE)
                    btnOrderRequest.setVisibility(View.GONE);
            }
            if (VindotcomUtils.isContainsModuleList(modulesList, "2")) {
                if (btnPickUp.getVisibility() != View.VISIBLE)
                    btnPickUp.setVisibility(View.VISIBLE);
            } else {
                if (btnPickUp.getVisibility() != View.GONE)
                    btnPickUp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the order button after the screen returns. The joined state needs both a positive
     * pLocationId and a positive cached queue number. For example, pLocationId 5 with cached
     * number 3 gives the red cancel button, tag 1 and "3" shown. pLocationId 5 with cached number
     * 0 resets to the default order button.
     */
    public void ResumeOrderLocation(int pLocationId) {
        if (btnOrderRequest != null) {
            if (pLocationId > 0 && dataManager.getCacheDataModel().getLocationOrderNum() > 0) {
                btnOrderRequest.setText(R.string.btn_CancelOrderLocation);
                btnOrderRequest.setBackgroundResource(R.drawable.background_button_red);
                btnOrderRequest.setTag(1);
                if (rlOrderLocation != null) rlOrderLocation.setVisibility(View.VISIBLE);
                tvOrderNum.setText(String.valueOf(dataManager.getCacheDataModel().getLocationOrderNum()));
                tvOrderLocationName.setText(dataManager.getCacheDataModel().getLocationOrderName());
                if (ivListOperator != null) {
                    ivListOperator.setVisibility(View.VISIBLE);
                }
            } else {
                btnOrderRequest.setText(R.string.btn_Order);
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOrderRequest, dataManager.getCacheDataModel().getColorButtonDefault());
                if (rlOrderLocation != null) rlOrderLocation.setVisibility(View.GONE);
                // tvOrderNum and tvOrderLocationName are assigned together in addView, so checking
                // one covers both.
                if (tvOrderNum != null) {
                    tvOrderNum.setText("0");
                    tvOrderLocationName.setText(R.string.empty);
                    if (ivListOperator != null) {
                        ivListOperator.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * pData must be a JSON array string. For each element, "number" (0 when missing or null) is
     * shown and cached, so with several elements the last one wins.
     */
    public void driverChangeNumber(String pData) {
        if (tvOrderNum == null) return;
        try {
            JSONArray mListOperatorJsonObjects;
            mListOperatorJsonObjects = new JSONArray(pData);
            int mSize = mListOperatorJsonObjects.length();
            if (mSize > 0) {
                for (int i = 0; i < mSize; i++) {
                    JSONObject mdObj = mListOperatorJsonObjects.getJSONObject(i);
                    int mLocationNum = 0;
                    if (mdObj.has("number") && !mdObj.isNull("number")) {
                        mLocationNum = mdObj.getInt("number");
                    }
                    tvOrderNum.setText(String.valueOf(mLocationNum));
                    // The comparison must run before the new number is cached, or the toast could
                    // never fire. For example, cached 4 and incoming [{"number":2}] shows 2,
                    // toasts and caches 2. [{"number":null}] shows 0 without a toast and caches 0,
                    // which ends the polling at its next tick.
                    if (mLocationNum != dataManager.getCacheDataModel().getLocationOrderNum() && mLocationNum > 0)
                        Toast.makeText(tvOrderNum.getContext(), R.string.changenum_message, Toast.LENGTH_LONG).show();

                    dataManager.getCacheDataModel().setLocationOrderNum(mLocationNum);
                }
            }
        } catch (JSONException e) {
            // A parse error skips the remaining elements; any elements already applied stay
            // applied.
            e.printStackTrace();
        }
    }

    /**
     * pIsCancel selects the cancel event or the join event. The join path is reached only from
     * showDialogOperator with a non-null operator taken from the list. Nothing is sent without a
     * taxi code, a connected socket and a last known location.
     */
    private void sendAcceptCancel(final OperatorModel pOperatorSelected, final boolean pIsCancel) {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
            Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
            return;
        }
        if (!SocketManager.getInstance().isConnected()) return;
        final JSONObject dataParam = new JSONObject();
        try {
            // Common request fields are filled from the cached model before lat, lng and
            // location_id are added.
            VindotcomUtils.buildSocketParams(dataParam, dataManager.getCacheDataModel());
            Location mCurrLocation = LocationService.getLastLocation();
            if (mCurrLocation == null) {
                Toast.makeText(activity, R.string.error_location, Toast.LENGTH_LONG).show();
                return;
            }
            dataParam.put("lat", mCurrLocation.getLatitude());
            dataParam.put("lng", mCurrLocation.getLongitude());
            // Join uses the chosen operator's id. Cancel passes null and so reuses the cached
            // location order id.
            dataParam.put("location_id", pOperatorSelected != null ? pOperatorSelected.getId() : dataManager.getCacheDataModel().getLocationOrderId());
            if (pIsCancel) {
                // The ack arrives off the UI thread, so every view change is posted through
                // runOnUiThread.
                SocketManager.getInstance().getSocket().emit("driver:order:location:cancel", dataParam, (Ack) args -> {
                    JSONObject rs = (JSONObject) args[0];
                    if (rs != null) {
                        // A missing "error" field defaults to -1 and is treated as a failure, so
                        // only an explicit 0 counts as success.
                        final int code = StringUtils.optInt(rs, "error", -1);
                        final String message = StringUtils.optString(rs, "message");
                        if (code == 0) {
                            activity.runOnUiThread(() -> {
                                // btnOrderRequest is checked again on the UI thread before the
                                // cached order is cleared and the views reset to the not-queued
                                // state.
                                if (btnOrderRequest == null)
                                    return;
                                dataManager.getCacheDataModel().clearLocationOrder();
                                btnOrderRequest.setText(R.string.btn_Order);
                                btnOrderRequest.setTag(0);
                                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOrderRequest, dataManager.getCacheDataModel().getColorButtonDefault());
                                if (rlOrderLocation != null) rlOrderLocation.setVisibility(View.GONE);
                                Toast.makeText(activity, R.string.noti_have_customer, Toast.LENGTH_LONG).show();
                                tvOrderNum.setText("0");
                                tvOrderLocationName.setText(R.string.empty);
                                if (ivListOperator != null) {
                                    ivListOperator.setVisibility(View.INVISIBLE);
                                }
                            });
                        } else {
                            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
                        }

                    }
                });
            } else {
                // On success, "data" is an array of queue entries. Each entry posts its own UI
                // update that writes the operator and its number into the cache, so the last
                // entry's number is what remains shown.
                SocketManager.getInstance().getSocket().emit("driver:order:location", dataParam, (Ack) args -> {
                    JSONObject rs = (JSONObject) args[0];
                    if (rs != null) {
                        try {
                            final int code = StringUtils.optInt(rs, "error", -1);
                            final String message = StringUtils.optString(rs, "message");
                            if (code == 0) {
                                // getJSONArray throws when "data" is absent; the catch below
                                // prints the error, and neither the cache nor the views change. An
                                // empty array also leaves everything as it was.
                                JSONArray mListOperatorJsonObjects = rs.getJSONArray("data");
                                int mSize = mListOperatorJsonObjects.length();
                                if (mSize > 0) {
                                    for (int i = 0; i < mSize; i++) {
                                        int mLocationNum = 0;
                                        JSONObject mdObj = mListOperatorJsonObjects.getJSONObject(i);
                                        mLocationNum = StringUtils.optInt(mdObj, "number", 0);
                                        // A separate final copy is needed because the lambda can
                                        // only capture effectively final locals.
                                        int finalMLocationNum = mLocationNum;
                                        activity.runOnUiThread(() -> {
                                            if (btnOrderRequest == null) return;
                                            dataManager.getCacheDataModel().setLocationOrder(pOperatorSelected.getId(), pOperatorSelected.getName(), finalMLocationNum, pOperatorSelected.getLat(), pOperatorSelected.getLng());
                                            btnOrderRequest.setText(R.string.btn_CancelOrderLocation);
                                            btnOrderRequest.setBackgroundResource(R.drawable.background_button_red);
                                            btnOrderRequest.setTag(1);
                                            if (rlOrderLocation != null) rlOrderLocation.setVisibility(View.VISIBLE);
                                            Toast.makeText(activity, R.string.noti_have_customer, Toast.LENGTH_LONG).show();
                                            tvOrderNum.setText(String.valueOf(finalMLocationNum));
                                            tvOrderLocationName.setText(dataManager.getCacheDataModel().getLocationOrderName());
                                            if (ivListOperator != null) {
                                                ivListOperator.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                }
                            } else {
                                activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } catch (Exception ex) {
            Toast.makeText(activity, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the distance to the cached order location, and hides the label when there is no cached
     * position or no current fix.
     */
    public void onGPSDetectEvent(Location pCurLocation) {
        if (tvDistanceLocation == null) return;
        LatLng mLatLng = dataManager.getCacheDataModel().getLocationOrderLatLng();
        if (mLatLng != null && pCurLocation != null) {
            double mDistance = MapUtils.DistanceInMeter(mLatLng.latitude, mLatLng.longitude,
                    pCurLocation.getLatitude(), pCurLocation.getLongitude());
            String distanceLocation;
            // At 1000 m or more the distance is shown in km with one decimal, using Locale.US so
            // the separator is a dot; below that, whole metres truncated. For example, 1534.7 m
            // shows 1.5 km and 999.9 m shows 999 m.
            if (mDistance >= 1000) {
                distanceLocation = "Khoảng cách " + String.format(Locale.US, "%.1f", (double) (mDistance / 1000));
                distanceLocation = distanceLocation + " km";
            } else {
                distanceLocation = "Khoảng cách " + (int) mDistance;
                distanceLocation = distanceLocation + " m";
            }
            if (tvDistanceLocation.getVisibility() != View.VISIBLE)
                tvDistanceLocation.setVisibility(View.VISIBLE);
            tvDistanceLocation.setText(distanceLocation);
        } else {
            if (tvDistanceLocation.getVisibility() != View.GONE)
                tvDistanceLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the operators as a single-choice list with the first item preselected, and the list
     * cannot be dismissed by tapping outside. Choosing one shows its name, sends the join request
     * and restarts polling.
     */
    public void showDialogOperator(final ArrayList<OperatorModel> pListOperator) {
        MaterialDialog mListOperatorDialog = new MaterialDialog.Builder(activity)
                .title(R.string.noti_choose_orderlocation)
                .items(pListOperator)
                .itemsColor(ContextCompat.getColor(activity, R.color.black))
                .cancelable(false)
                .positiveText(R.string.btn_choose)
                .negativeText(R.string.btn_exit)
                .itemsCallbackSingleChoice(0, (materialDialog1, view, i, s) -> {
                    // An index outside the list sends nothing.
                    if (i < 0 || i >= pListOperator.size()) return true;
                    OperatorModel mOperatorModel = pListOperator.get(i);
                    // A null name view means addView never inflated the layout, so no join is
                    // sent.
                    if (tvOrderLocationName == null) {
                        return false;
                    }
                    tvOrderLocationName.setText(mOperatorModel.getName());
                    if (ivListOperator != null) {
                        ivListOperator.setVisibility(View.VISIBLE);
                    }
                    sendAcceptCancel(mOperatorModel, false);
                    // Removing before posting keeps only one pending poll. The first check comes
                    // after 10 seconds, and later ones every 60 seconds while the cached number
                    // stays positive.
                    handler.removeCallbacks(runnableCheckOrderLocationIndex);
                    handler.postDelayed(runnableCheckOrderLocationIndex, 10000);
                    return true;
                })
                .show();

    }

    /**
     * Pick-up is refused without a taxi code, while LocationService is not ready, or while a
     * positive request id is cached. The remaining checks happen only after the driver confirms in
     * the dialog.
     */
    private void sendPickUpGuest() {
        if (StringUtils.isEmpty(dataManager.getCacheDataModel().getTaxiCode())) {
            Toast.makeText(activity, R.string.noti_taxicode_empty, Toast.LENGTH_LONG).show();
            return;
        }
        if (!LocationService.getImReady()) return;
        if (dataManager.getCacheDataModel().getRequestId() > 0) return;
        new MaterialDialog.Builder(activity)
                .content(R.string.message_confirm_guest_pickup)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    // Connection is checked at confirm time, not when the dialog opened, because
                    // the socket may drop while the dialog is showing.
                    if (!SocketManager.getInstance().isConnected()) return;
                    int smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();
                    // These box types need a connected, idle Bluetooth box before pick-up
                    if (smartBoxId == 1 || smartBoxId == 2
                            || smartBoxId == 8 || smartBoxId == 9 || smartBoxId == 7) {
                        if (!BluetoothServiceFactory.getInstance().isConnected()) {
                            Toast.makeText(activity, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                            return;
                        } else if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                            // Shown when the box is connected but isProcessSuccess() reports
                            // false.
                            Toast.makeText(activity, "Box đang xử lý", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Creating the pick-up itself is left to the listener.
                    listener.createPickUp();
                }).show();
    }

    /**
     * Schedules the first poll 60 seconds after resume, first dropping any pending one so resumes
     * never stack polls.
     */
    public void onResume() {
        handler.removeCallbacks(runnableCheckOrderLocationIndex);
        handler.postDelayed(runnableCheckOrderLocationIndex, 60000);
    }

    /**
     * Only the pending poll is cancelled; a join or cancel already sent still gets its ack
     * handled.
     */
    public void onPause() {
        handler.removeCallbacks(runnableCheckOrderLocationIndex);
    }

    /**
     * Stops the loop once the cached queue number is 0 or less. Otherwise the next run is
     * scheduled before the listener call. For example, with number 3 the check runs now and again
     * in 60 seconds; after driverChangeNumber caches 0, the next run stops.
     */
    private void loadCheckStatusNetwork() {
        if (dataManager.getCacheDataModel().getLocationOrderNum() <= 0) {
            handler.removeCallbacks(runnableCheckOrderLocationIndex);
            return;
        }
        handler.postDelayed(runnableCheckOrderLocationIndex, 60000);
        listener.loadCheckStatusNetwork();
    }


    /**
     * Implemented by the host screen. In the code shown, loadOperator fires on an order click with
     * no active order, createPickUp after a confirmed pick-up, and loadCheckStatusNetwork on each
     * poll.
     */
    public interface OnOrderLocationListener {
        void loadOperator();

        void createPickUp();

        void loadCheckStatusNetwork();

        void showDialogProgress(int count);

        void dismissDialogProgress();

        void resetTransaction();

    }
}
