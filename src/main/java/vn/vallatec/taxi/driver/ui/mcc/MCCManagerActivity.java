/*
 * Screen offering two card actions, change PIN and balance, each handed to an external app through
 * an implicit intent. onCreate tints the card icon and registers this activity as the click
 * listener for both text views. onClick builds a single payload from branch data in the prefer
 * store and driver data in the cache model. It serializes that payload to JSON with Gson, wraps it
 * with the chosen action and starts the external activity for a result with request code 6. Any
 * exception on that path shows a toast instead.
 */
package vn.vallatec.taxi.driver.ui.mcc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RequestVNPaySmartPosMCCModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

@AndroidEntryPoint
public class MCCManagerActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    DataManager dataManager;

    public static Intent newIntent(Context context) {
        return new Intent(context, MCCManagerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcc_manager);
        setTitleHeader(getString(R.string.mcc_card));
        BackgroundManager.updateTintColorImage(findViewById(R.id.ivMCC), dataManager.getCacheDataModel().getColorPrimary());
        findViewById(R.id.tvChangePIN).setOnClickListener(this);
        findViewById(R.id.tvBalance).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // Combines the branch name and address from the prefer store with the driver code,
            // driver name and taxi serial from the cache model. The remaining arguments are fixed
            // literals.
            RequestVNPaySmartPosMCCModel.AdditionalDataSPos additionalDataSPos = new RequestVNPaySmartPosMCCModel.AdditionalDataSPos(dataManager.getPreferStore().getBranchName(), dataManager.getPreferStore().getBranchAddress(),
                    "", dataManager.getCacheDataModel().getDriverCode(), dataManager.getCacheDataModel().getDriverName(), dataManager.getCacheDataModel().getTaxiSerial(), "", "", "0");
            RequestVNPaySmartPosMCCModel.VNPaySPosMCCChangePINBalanceModel vnPaySPosMCCChangePINBalanceModel = new RequestVNPaySmartPosMCCModel.VNPaySPosMCCChangePINBalanceModel(dataManager.getCacheDataModel().getDriverCode(), dataManager.getCacheDataModel().getTaxiSerial(), additionalDataSPos);
            RequestVNPaySmartPosMCCModel requestChangePIN;
            // The external activity is resolved from this action, the data URI and the default
            // category. No explicit component is named, so any installed app whose filter matches
            // will receive it.
            Intent intent = new Intent("com.brarador.memberapp.MerchantAction");
            intent.setData(Uri.parse("memberapp://vntaxi.g7.driver"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The two cases differ only in the action enum; the JSON payload and the extras keys
            // are identical.
            switch (view.getId()) {
                case R.id.tvChangePIN:
                    requestChangePIN = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.CHANGE_PIN, gson.toJson(vnPaySPosMCCChangePINBalanceModel));
                    intent.putExtra("action", requestChangePIN.getAction().getValue());
                    intent.putExtra("merchant_request_data", requestChangePIN.getMerchantRequestData());
                    // The result comes back through onActivityResult with request code 6, the same
                    // code for both actions.
                    startActivityForResult(intent, 6);
                    break;
                case R.id.tvBalance:
                    requestChangePIN = new RequestVNPaySmartPosMCCModel(RequestVNPaySmartPosMCCModel.ActionVNPaySmartPosMCC.BALANCE, gson.toJson(vnPaySPosMCCChangePINBalanceModel));
                    intent.putExtra("action", requestChangePIN.getAction().getValue());
                    intent.putExtra("merchant_request_data", requestChangePIN.getMerchantRequestData());
                    startActivityForResult(intent, 6);
                    break;
                // Other views fall through without starting anything.
                default:
            }
        } catch (Exception ignore) {
            // Reached for any exception in the block, including ActivityNotFoundException when no
            // installed app matches the intent. All of these show the same long toast.
            Toast.makeText(this, R.string.message_not_install_mcc_member_app, Toast.LENGTH_LONG).show();
        }
    }
}
