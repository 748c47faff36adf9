/*
 * Shows a second-level list of payment options inside PaymentMethodFragment, which reads the pick
 * through getCurrentBilling. The list holds at most two entries, with ids -4 and -5, and both use
 * the icon URL passed to newInstant. The first is added when module "16" is enabled, the second
 * when the is_smart_pos resource is true. With neither, the list is empty and getCurrentBilling
 * returns null.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class SubPaymentMethodFragment extends Hilt_SubPaymentMethodFragment implements RecyclerItemClickListener {

    @Inject
    DataManager dataManager;

    /**
     * Created in onCreateView; getCurrentBilling dereferences it, so it must not be called before
     * the view exists.
     */
    ChooseBillingTypeAdapter adapter;

    /**
     * Each sub entry reuses this icon URL.
     */
    public static SubPaymentMethodFragment newInstant(String url_icon){
        SubPaymentMethodFragment fragment = new SubPaymentMethodFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url_icon", url_icon);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sub_payment_method, container, false);
        RecyclerView rvSubBilling = view.findViewById(R.id.rvSubBilling);

        ArrayList<BillingModel> data = new ArrayList<>();
        String urlIcon = "";
        // Falls back to an empty URL when no arguments are present.
        if (getArguments() != null) urlIcon = getArguments().getString("url_icon", "");

        //Nếu có module cà tay
        if (VindotcomUtils.isContainsModuleList(dataManager.getCacheDataModel().getModuleList(), "16"))
            data.add(new BillingModel(-4, "Ca\u0300 tay", urlIcon, -1));

        //Nếu là smartpos
        if (getResources().getBoolean(R.bool.is_smart_pos))
            data.add(new BillingModel(-5, "Que\u0323t the\u0309", urlIcon, -1));

        Context context = getContext();

        adapter = new ChooseBillingTypeAdapter();
        adapter.updateData(data);

        rvSubBilling.setLayoutManager(new LinearLayoutManager(context));
        rvSubBilling.setHasFixedSize(true);
        rvSubBilling.setAdapter(adapter);
        rvSubBilling.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvSubBilling, this));

        return view;
    }

    public BillingModel getCurrentBilling(){
        return adapter.getCurrentBilling();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Every tap selects its row; unlike the parent list, no id is treated specially here.
        adapter.setSelectedItem(position);
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) { }

}
