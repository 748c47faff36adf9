/*
 * Lets the driver pick a payment method for an amount, from a list passed in through newInstance.
 * Before display, the first entry equal to a model with id 13 is replaced by an entry with id -5
 * that keeps its icon. When module "16" is enabled, an entry with id -4 is also inserted ahead of
 * it. Tapping an item with id 13 opens a SubPaymentMethodFragment over the list and clears the
 * main selection; back removes it. Confirm takes the sub list's choice while it is open and the
 * main choice otherwise, rejects null or id -1, hands the choice to the host activity and
 * dismisses.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class PaymentMethodFragment extends Hilt_PaymentMethodFragment implements View.OnClickListener, RecyclerItemClickListener {

    @Inject
    DataManager dataManager;

    private ImageView ivBack;

    private RecyclerView rvBilling;
    private ChooseBillingTypeAdapter adapter;

    /**
     * Non-null only while the sub list is open; onClick checks it together with ivBack's
     * visibility to decide which list supplies the choice.
     */
    private SubPaymentMethodFragment subPaymentMethodFragment;

    /**
     * onCreateView reads both arguments without a null check, so the fragment must be built
     * through this factory with a non-null list.
     */
    public static PaymentMethodFragment newInstance(double money, ArrayList<BillingModel> data) {
        PaymentMethodFragment fragment = new PaymentMethodFragment();

        Bundle bundle = new Bundle();
        bundle.putDouble("money", money);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);

        Button btnClose = view.findViewById(R.id.btClose);
        btnClose.setOnClickListener(this);

        Button btnConfirm = view.findViewById(R.id.btConfirm);
        btnConfirm.setOnClickListener(this);

        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        rvBilling = view.findViewById(R.id.rvBilling);

        ArrayList<BillingModel> data = new ArrayList<>();
        // Copying into a new list means the edits below leave the list stored in the arguments as
        // it was.
        data.addAll((ArrayList<BillingModel>) getArguments().getSerializable("data"));

        //Check bill điện tử và add item quét thẻ
        int index = data.indexOf(new BillingModel(13,"","", 0));
        if (index >= 0){
            String urlIcon = data.get(index).getUrlIcon();
            data.set(index, new BillingModel(-5, "MCC - Que\u0323t the\u0309", urlIcon, -1));
            if (VindotcomUtils.isContainsModuleList(dataManager.getCacheDataModel().getModuleList(), "16"))
                data.add(index, new BillingModel(-4, "MCC - C\u00e0 tay", urlIcon, -1));
        }

        double money = getArguments().getDouble("money", 0);

        TextView tvAmount = view.findViewById(R.id.tvAmount);
        tvAmount.setText(VindotcomUtils.getFormatCurrency(money));

        adapter = new ChooseBillingTypeAdapter();
        adapter.updateData(data);

        rvBilling.setLayoutManager(new LinearLayoutManager(mContext));
        rvBilling.setHasFixedSize(true);
        rvBilling.setAdapter(adapter);
        rvBilling.addOnItemTouchListener(new RecyclerTouchListener(mContext,
                rvBilling, this));

        BackgroundManager.updateBackgroundView(view.findViewById(R.id.flTop), dataManager.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnConfirm, dataManager.getCacheDataModel().getColorPrimary());

        return view;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        BillingModel billingModel = adapter.getItem(position);
        if (billingModel == null) return;
        // Any id other than 13 becomes the main selection; id 13 opens the sub list instead.
        if (billingModel.getId() != 13) {
            adapter.setSelectedItem(position);

        } else {
            // Added with a tag so the back handler can find and remove it. The main list is hidden
            // and its selection cleared, so while the sub list is open, confirm draws only from
            // it.
            subPaymentMethodFragment = SubPaymentMethodFragment.newInstant(billingModel.getUrlIcon());
            getChildFragmentManager().beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .add(R.id.flContent, subPaymentMethodFragment,"SubPaymentMethodFragment")
                    .commit();
            ivBack.setVisibility(View.VISIBLE);
            rvBilling.setVisibility(View.INVISIBLE);
            adapter.setSelectedItem(-1);
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btClose:
                dismissAllowingStateLoss();
                break;

            case R.id.ivBack:
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("SubPaymentMethodFragment");
                if (fragment != null) {
                    // commitNow removes the child synchronously, before the main list is shown
                    // again.
                    fragmentManager.beginTransaction()
                            .disallowAddToBackStack()
                            .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                            .remove(fragment)
                            .commitNow();
                }

                // The main selection cleared when the sub list opened is not restored, so the
                // driver must pick again.
                rvBilling.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                subPaymentMethodFragment = null;
                break;

            case R.id.btConfirm:
                BillingModel choose = adapter.getCurrentBilling();
                // While the sub list is open, its choice replaces the main adapter's, even when
                // that choice is null.
                if (ivBack.getVisibility() == View.VISIBLE && subPaymentMethodFragment != null) {
                    choose = subPaymentMethodFragment.getCurrentBilling();
                }

                // Id -1 is rejected the same way as no selection.
                if (choose == null || choose.getId() == -1) {
                    Toast.makeText(mContext, R.string.please_choose_payment_method, Toast.LENGTH_LONG).show();
                    return;
                }

                // The host activity must implement OnPaymentMethodSelectListener; otherwise this
                // cast throws ClassCastException.
                OnPaymentMethodSelectListener listener = (OnPaymentMethodSelectListener) getActivity();
                if (listener != null) listener.onPaymentMethodSelect(choose);

                dismissAllowingStateLoss();
                break;
        }
    }
}
