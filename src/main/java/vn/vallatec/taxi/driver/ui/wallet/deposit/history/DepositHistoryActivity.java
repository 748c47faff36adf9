/*
 * Shows a paged list of deposit history that grows as the user scrolls, and opens a detail screen
 * when an item is tapped. loadData sets the loading flag and the current page, then asks the
 * presenter, which answers through showData or showError. The pager callbacks shouldLoad and
 * loadNextPage use the same isLoading flag to stop overlapping requests. The presenter is attached
 * in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

public class DepositHistoryActivity extends Hilt_DepositHistoryActivity
        implements EndlessRecyclerView.Pager, RecyclerItemClickListener, DepositHistoryContract.View {

    @Inject
    DepositHistoryContract.Presenter<DepositHistoryContract.View> mPresenter;
    @Inject
    DepositHistoryAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;
    private EndlessRecyclerView rvDepositHistory;

    /**
     * True while a request is in flight, and also after an empty page, which stops further paging.
     */
    private boolean isLoading = false;
    /**
     * The page last requested. showError rolls it back on failure so that the next page request
     * retries the same page.
     */
    private int currentPage;

    public static Intent newIntent(Context context) {
        return new Intent(context, DepositHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        setTitleHeader(getString(R.string.payment_history));

        // Attached before loadData(1) so that the presenter's callbacks have a view to reach.
        mPresenter.onAttach(this);
        rvDepositHistory = findViewById(R.id.rvDepositHistory);
        rvDepositHistory.setLayoutManager(layoutManager);

        /*Provide a pager impl. for loading infinite items*/
        rvDepositHistory.setPager(this);

        //provide a progress item layout for the recycler view
        rvDepositHistory.setProgressView(R.layout.item_progress);
        rvDepositHistory.setHasFixedSize(true);
        rvDepositHistory.setAdapter(adapter);

        // Routes taps on rows to onRecyclerItemClick and onRecyclerItemLongClick on this activity.
        rvDepositHistory.addOnItemTouchListener(new RecyclerTouchListener(this, rvDepositHistory, this));
        // The first page also clears the list and scroll position when its data arrives.
        loadData(1);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for positions outside the list, so a stale tap is ignored.
        DepositHistoryDetail item = adapter.getItem(position);
        if (item != null) {
            startActivity(DepositHistoryDetailActivity.newIntent(this, item.getWalletId()));
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sync reloads from page 1, which resets isLoading and replaces the list.
        if (id == R.id.menuSync) {
            loadData(1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(String message) {
        rvDepositHistory.setRefreshing(false);
        isLoading = false;
        // Only a failed first page shows the retry dialog; retry calls loadData(currentPage)
        // again, and cancel closes the screen.
        if (currentPage == 1) {
            showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message,
                    v -> loadData(currentPage), v -> finish());
        } else {
            // Example: page 3 fails, so currentPage drops to 2, and the next loadNextPage asks for
            // page 3 again.
            currentPage--;
        }
    }

    @Override
    public void showData(ArrayList<DepositHistoryDetail> data) {
        rvDepositHistory.setRefreshing(false);
        // A non-empty page clears the flag so scrolling can load more. An empty page leaves it
        // true, so shouldLoad stays false and paging stops.
        isLoading = data != null && data.isEmpty();
        // Page 1 replaces the old rows and header positions instead of appending to them.
        if (currentPage == 1) {
            adapter.clearHeader();
            rvDepositHistory.scrollToPosition(0);
        }
        adapter.updateData(data);
    }

    private void loadData(int page) {
        // Page 1 always goes through, even while another request is in flight or after paging has
        // stopped.
        if (page == 1) {
            isLoading = false;
        }
        // Any other page is skipped while a request is pending or after an empty page.
        if (isLoading) {
            return;
        }
        rvDepositHistory.setRefreshing(true);
        isLoading = true;
        // Stored before the request so that showData and showError know which page they are
        // answering.
        currentPage = page;
        mPresenter.loadData(page);
    }

    /**
     * Returns if pager should load.
     *
     * @return true if should load.
     */
    @Override
    public boolean shouldLoad() {
        return !isLoading;
    }

    /**
     * Load the next page here.
     */
    @Override
    public void loadNextPage() {
        // Asks for the page after currentPage; loadData drops the call if a request is still
        // loading.
        loadData(currentPage + 1);
        rvDepositHistory.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
