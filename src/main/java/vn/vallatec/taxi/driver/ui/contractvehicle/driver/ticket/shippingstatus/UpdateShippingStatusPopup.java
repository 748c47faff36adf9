/*
 * Shows a dialog where the user picks one shipping status from a two-column grid, types a required
 * note, and confirms. Confirming sends the chosen status and the note to the host's
 * OnDialogClickListener and closes the dialog. The arguments set by newInstance supply the
 * statuses, the ids, the title name and whether the share icon is shown. Tapping the share icon
 * shows progress and asks the presenter for a tracking link; showData hides the progress, then
 * either opens the system share sheet or shows a toast. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CommonModel;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class UpdateShippingStatusPopup extends Hilt_UpdateShippingStatusPopup implements View.OnClickListener, RecyclerItemClickListener,
        UpdateShippingContract.View {

    @Inject
    UpdateShippingAdapter adapter;
    @Inject
    UpdateShippingContract.Presenter<UpdateShippingContract.View> mPresenter;
    private EditText etNotes;
    private OnDialogClickListener mListener;
    /**
     * Read from the arguments in onCreateView; on confirm it is indexed by the adapter's selected
     * position.
     */
    private ArrayList<ShippingStatusModel> shippingStatuses;
    private int tripId;
    private int bookingId;

    /**
     * Puts everything into the fragment's argument Bundle, so the values come back when
     * onCreateView reads them.
     */
    public static UpdateShippingStatusPopup newInstance(int bookingId, int tripId, ArrayList<ShippingStatusModel> shippingStatus, String name, boolean isShowSharing) {
        Bundle args = new Bundle();
        args.putSerializable("shipping_status", shippingStatus);
        args.putInt("trip_id", tripId);
        args.putInt("booking_id", bookingId);
        args.putString("name", name);
        args.putBoolean("is_show_sharing", isShowSharing);
        UpdateShippingStatusPopup fragment = new UpdateShippingStatusPopup();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host context does not implement OnDialogClickListener, mListener stays null.
        if (context instanceof OnDialogClickListener) {
            mListener = (OnDialogClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here gives the presenter its view before the share icon can be tapped;
        // detaching in onDestroy happens before super.onDestroy.
        mPresenter.onAttach(this);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.dialog_update_shipping_status, container, false);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        RecyclerView rvStatus = root.findViewById(R.id.rvStatus);
        etNotes = root.findViewById(R.id.etNotes);
        Bundle dataFragment = getArguments();
        // With no arguments, the share icon stays hidden and the ids keep their default of zero.
        boolean isShowSharing = false;
        if (dataFragment != null) {
            shippingStatuses = (ArrayList<ShippingStatusModel>) dataFragment.getSerializable("shipping_status");
            // Missing ids fall back to 0.
            tripId = dataFragment.getInt("trip_id", 0);
            bookingId = dataFragment.getInt("booking_id", 0);
            tvTitle.setText("Khách: " + (dataFragment.getString("name", "")));
            isShowSharing = dataFragment.getBoolean("is_show_sharing");
        }
        // The adapter created here is the one the list, the item-click handler and the OK handler
        // all use.
        adapter = new UpdateShippingAdapter(mContext);
        rvStatus.setHasFixedSize(true);
        // Two columns, so the adapter's even positions appear in the left column and odd positions
        // in the right.
        rvStatus.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvStatus.setAdapter(adapter);
        if (shippingStatuses != null) {
            adapter.addData(shippingStatuses);
        }
        // RecyclerTouchListener passes taps to onRecyclerItemClick with the touched position.
        rvStatus.addOnItemTouchListener(new RecyclerTouchListener(mContext, rvStatus, this));
        Button btnOK = root.findViewById(R.id.btOK);
        Button btnCancel = root.findViewById(R.id.btCancel);
        btnCancel.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        // The header and the OK button take their colours from the presenter's cached data model.
        BackgroundManager.updateHeaderDialog(tvTitle, mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnOK, mPresenter.getCacheDataModel().getColorButtonDefault());
        android.view.View ivShare = root.findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        ivShare.setVisibility(isShowSharing ? android.view.View.VISIBLE : android.view.View.GONE);
        return root;
    }

    @Override
    public void onRecyclerItemClick(android.view.View view, int position) {
        // Rows are rebound only when a different row is tapped; tapping the row that is already
        // checked does nothing.
        if (position != adapter.getSelected()) {
            adapter.setSelected(position);
        }
    }

    @Override
    public void onRecyclerItemLongClick(android.view.View view, int position) {

    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.btOK: {
                int selected = adapter.getSelected();
                // The selection can fall outside the list, for example the starting value 1 when
                // there is only one status; OK then returns without doing anything.
                if (selected >= shippingStatuses.size() || selected < 0) return;
                // When StringUtils.isEmpty reports the note as empty, a long toast is shown and
                // the dialog stays open.
                if (StringUtils.isEmpty(etNotes.getText().toString())) {
                    Toast.makeText(getContext(), "Vui lòng nhập ghi chú", Toast.LENGTH_LONG).show();
                    return;
                }
                ShippingStatusModel shippingStatus = shippingStatuses.get(selected);
                // The listener receives a fixed first argument, then the booking and trip ids, the
                // chosen status's id and name, and the note text, all before the dialog is
                // dismissed.
                mListener.onDataReceiverDialog(17, bookingId, tripId, shippingStatus.getId(), shippingStatus.getStatusName(), etNotes.getText().toString());
                dismissAllowingStateLoss();
                break;
            }
            case R.id.ivShare: {
                // The progress dialog is shown before the request starts; showData hides it on
                // every outcome, failures included.
                mContext.showProgressDialog();
                mPresenter.loadData(bookingId, tripId);
                break;
            }
        }
    }

    @Override
    public void showData(CommonModel _data, String _msg) {
        mContext.hideProgressDialog();
        if (_data != null) {
            // If the request succeeds but the URL is empty, the progress dialog closes and nothing
            // else happens.
            if (!StringUtils.isEmpty(_data.getUrl())) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, _data.getUrl());
                sendIntent.setType("text/plain");
                // Passing a null title to createChooser leaves the share sheet without a custom
                // heading.
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);
            }
        } else {
            // An empty message, which is the case on thrown errors where both arguments are null,
            // falls back to the network-error string.
            Toast.makeText(mContext, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_SHORT).show();
        }
    }
}
