/*
 * Shows a pull-to-refresh, endlessly paged list of quote tours with a row of status toggles above
 * it. The first load finds no filter options, so it asks the presenter for them. The filter
 * response builds the toggles, picks a status and requests tours for the current page. Later loads
 * go straight to tours. The isLoading flag lets one request run at a time. requestedFilterId
 * records the status that request used, so a toggle changed mid-request is reloaded once the
 * response arrives.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.LabelToggle;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.FilterOption;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

@AndroidEntryPoint
public class QuoteTasksFragment extends Hilt_QuoteTasksFragment
        implements View.OnClickListener, HomeTasksAdapter.OnClickQuoteTour, SwipeRefreshLayout.OnRefreshListener,
        EndlessRecyclerView.Pager, OnDialogClickListener, QuoteTaskContract.View {

    private TextView tvError;
    private SwipeRefreshLayout swRefresh;
    private EndlessRecyclerView rvTasks;

    @Inject
    HomeTasksAdapter adapter;


    @Inject
    QuoteTaskContract.Presenter<QuoteTaskContract.View> mPresenter;

    private ArrayList<FilterOption> filterData;

    private SingleSelectToggleGroup btToggleGroup;

    /**
     * isLoading is set by loadData and cleared when a tour result or error reaches showData.
     * isFullData is set by an empty page and makes shouldLoad stop paging.
     */
    private boolean isLoading = false;
    private int currentPage = 1;
    private boolean isFullData = false;

    private int filterId = -100;

    /**
     * Holds the filterId that the pending request was sent with. showData compares it with the
     * current filterId to spot a toggle change that loadData dropped.
     */
    private int requestedFilterId = -100;


    public QuoteTasksFragment() {
    }

    /**
     * Creates a new instance of this fragment.
     */
    public static QuoteTasksFragment newInstance() {
        return new QuoteTasksFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter stays attached from creation to onDestroy, across view recreation.
        mPresenter.onAttach(this);

        filterData = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_partner_tasks_quote, container, false);

        rvTasks = view.findViewById(R.id.rvTasks);
        swRefresh = view.findViewById(R.id.swRefresh);
        swRefresh.setColorSchemeResources(R.color.colorAccent);
        swRefresh.setOnRefreshListener(this);

        adapter.setup(this, 0);

        rvTasks.setHasFixedSize(true);
        rvTasks.setLayoutManager(new LinearLayoutManager(mContext));
        rvTasks.addItemDecoration(new DividerItemDecoration(mContext, 1, false));

        btToggleGroup = view.findViewById(R.id.btToggleGroup);
        btToggleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The check on filterId ignores a selection that was already set, such as the one
            // buildCheckGroup makes. Otherwise building the toggles would start a second reload.
            if (filterId != checkedId) {
                filterId = checkedId;
                loadData(1);
            }
        });

        rvTasks.setPager(this);
        rvTasks.setProgressView(R.layout.item_progress);
        rvTasks.setAdapter(adapter);

        tvError = view.findViewById(R.id.tvError);
        tvError.setOnClickListener(this);

        return view;
    }

    /**
     * Rebuilds the toggles from filterData, with the option's id as each toggle's view id. The
     * chosen filter is the last option marked selected, or the first option if none is. If
     * filterData is empty, filterId keeps its old value.
     */
    private void buildCheckGroup() {
        btToggleGroup.removeAllViews();
        btToggleGroup.check(-1);
        if (filterData.size() > 0) {
            filterId = filterData.get(0).getId();
            for (FilterOption item : filterData) {
                if (item.isSelected()) {
                    filterId = item.getId();
                }

                LabelToggle toggle = new LabelToggle(mContext);
                toggle.setId(item.getId());
                toggle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                toggle.getTextView().setPadding(30, 1, 30, 1);
                toggle.setMarkerColor(ContextCompat.getColor(mContext, R.color.gray_30));
                toggle.setText(item.getName());
                toggle.setTextSize(11);

                btToggleGroup.addView(toggle);
            }
        }
        btToggleGroup.invalidate();
        // filterId is assigned before this check, so the change listener sees no change and does
        // not reload.
        btToggleGroup.check(filterId);
    }

    @Override
    public boolean shouldLoad() {
        // The endless list asks for the next page only when no request is pending and the last
        // page was not empty.
        return !isLoading && !isFullData;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This clears any flag left over from before the pause, so the page 1 reload on every
        // resume is not dropped.
        isLoading = false;
        loadData(1);
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onClickQuoteTour(TourModel tourModel) {
        ReplyTourDialog.newInstance(tourModel, false).showDialogFragment(getChildFragmentManager(), "ReplyTourDialog");
    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // For result code 18 from the reply dialog, the first data element is shown as a message.
        // Page 1 is reloaded from the message dialog's click.
        if (resultCode == 18) {
            mContext.showDialogMessage((String) data[0],
                    view -> loadData(1));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvError) {
            loadData(1);
        }
    }

    @Override
    public void showData(ArrayList<TourModel> _data, ArrayList<FilterOption> _filterData, String message) {
        if (_filterData != null) {
            filterData.clear();
            filterData.addAll(_filterData);

            buildCheckGroup();

            // isLoading is still set from the loadData call that fetched the filters. This tour
            // request finishes that same load, asking for the current page with the status just
            // chosen.
            requestedFilterId = filterId;
            mPresenter.loadData(currentPage, false, filterId - 100);
        } else {
            isLoading = false;
            // Example: a request is sent with filter A and the user taps filter B. loadData(1) is
            // dropped because isLoading is true. When A's result arrives, this branch clears
            // isLoading and reloads page 1 for B, discarding A's result.
            if (filterId != requestedFilterId) {
                loadData(1);
                return;
            }
            swRefresh.setRefreshing(false);
            rvTasks.setRefreshing(false);

            // Page 1 replaces the list and later pages append to it.
            if (currentPage == 1) {
                adapter.clear();
            }

            if (_data != null) {
                adapter.addData(_data);
                // An empty page marks the end of the data.
                if (_data.isEmpty())
                    isFullData = true;

                if (adapter.getItemCount() > 0) {
                    tvError.setVisibility(View.GONE);
                } else {
                    tvError.setText(R.string.no_data);
                    tvError.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: page 3 fails, so currentPage drops back to 2. The next loadNextPage
                // then asks for page 3 again. The failure never drops currentPage below 1.
                if (currentPage > 1)
                    currentPage--;
                tvError.setText(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message);
                tvError.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops calls while a request is pending, so a quick refresh during loading is ignored; a
     * filter change is reloaded once the pending request returns.
     */
    private void loadData(int page) {
        if (isLoading)
            return;
        isLoading = true;
        currentPage = page;
        if (page == 1) {
            swRefresh.setRefreshing(true);
            rvTasks.setRefreshing(false);
            isFullData = false;
        } else {
            rvTasks.setRefreshing(true);
            swRefresh.setRefreshing(false);
        }

        if (tvError.getVisibility() != View.GONE)
            tvError.setVisibility(View.GONE);


        requestedFilterId = filterId;
        // An empty filterData makes this a filter request, so tours always wait for the filter
        // options. A failed filter fetch leaves the list empty, and the next reload tries the
        // filters again. The status is sent as filterId minus 100.
        mPresenter.loadData(currentPage, filterData.isEmpty(), filterId - 100);
    }
}
