/*
 * Non-cancelable dialog that lists alert entries through Alert2WayAdapter and closes from its one
 * button. newInstance stores the entries as a Serializable ArrayList under "data" in the arguments
 * bundle, and onCreateView reads them back from there, so the list survives the fragment being
 * recreated.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice.alert2way;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialog;

@AndroidEntryPoint
public class Alert2WayDialog extends BaseDialog {
    public static Alert2WayDialog newInstance(ArrayList<InvoiceModel.Alert2Way> _data) {
        Alert2WayDialog dialog = new Alert2WayDialog();
        Bundle bundle = new Bundle();
        // The key "data" must match the one read in onCreateView.
        bundle.putSerializable("data", _data);
        dialog.setArguments(bundle);
        return dialog;
    }


    public Alert2WayDialog() {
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert_2_way, container, false);
        // Unchecked cast of whatever newInstance stored; a dialog built with the no-arg
        // constructor has no arguments, so getArguments() returns null and this call throws.
        ArrayList<InvoiceModel.Alert2Way> data = (ArrayList<InvoiceModel.Alert2Way>) this.getArguments().getSerializable("data");
        Alert2WayAdapter adapter = new Alert2WayAdapter();
        adapter.updateData(data);
        RecyclerView rvAlert = view.findViewById(R.id.rvAlert);
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        rvAlert.setHasFixedSize(true);
        rvAlert.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAlert.setAdapter(adapter);

        Button btClose = view.findViewById(R.id.btClose);
        // Dismisses even after onSaveInstanceState without throwing, where a plain dismiss would
        // throw.
        btClose.setOnClickListener(v -> dismissAllowingStateLoss());

        return view;
    }
}
