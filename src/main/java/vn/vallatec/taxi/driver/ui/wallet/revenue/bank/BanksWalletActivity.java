/*
 * Lets the user pick one bank account from the list in the launch intent and returns its index.
 * Rows are drawn by BanksWalletAdapter. A tap sets RESULT_OK with the row position under the
 * position key and closes the screen, so the caller must map that index back into its own copy of
 * the same list.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

@AndroidEntryPoint
public class BanksWalletActivity extends Hilt_BanksWalletActivity {

    private ArrayList<BankModel> bankWallets;

    public static Intent newIntent(Context context, ArrayList<BankModel> _data) {
        Intent intent = new Intent(context, BanksWalletActivity.class);
        // Stored as a Serializable extra, so every BankModel in the list must be serializable for
        // the launch to succeed.
        intent.putExtra("data", _data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if(b != null) {
            bankWallets = (ArrayList<BankModel>) b.getSerializable("data");
        }
        // A missing bundle or missing list closes the screen before any layout is set.
        if(bankWallets == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_banks_wallet);
        setTitleHeader("Cho\u0323n ta\u0300i khoa\u0309n");
        RecyclerView rvBanks = findViewById(R.id.rvBanks);
        rvBanks.setHasFixedSize(true);
        rvBanks.setLayoutManager(new LinearLayoutManager(this));
        BanksWalletAdapter adapter = new BanksWalletAdapter(bankWallets);
        rvBanks.setAdapter(adapter);
        rvBanks.addItemDecoration(new DividerItemDecoration(this, 1, true));
        rvBanks.addOnItemTouchListener(new RecyclerTouchListener(this, rvBanks, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Taps on positions outside the list are ignored, and the screen stays open.
                if(position < bankWallets.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
    }

}
