/*
 * Lets the user type a query, see matching SearchData titles in a list, and tap one to load its
 * HTML content into a WebView. Text changes reach the presenter's search, which answers through
 * showData or showError. A tap hides the list and requests the item's detail, which comes back
 * through showDataDetail or showErrorDetail. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package vn.vallatec.taxi.driver.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.SearchData;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.ClearableEditText;
import vn.vallatec.taxi.driver.widget.FixWebView;
import vn.vallatec.taxi.driver.widget.SearchPlaceEditText;

@AndroidEntryPoint
public class SearchDataActivity extends Hilt_SearchDataActivity implements ClearableEditText.Listener, RecyclerItemClickListener, SearchContract.View {

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchDataActivity.class);
    }

    @Inject
    SearchDataAdapter adapter;
    @Inject
    SearchContract.Presenter<SearchContract.View> mPresenter;

    private SearchPlaceEditText etSearchPlace;
    private ProgressBar pbProgress;
    private TextView tvError;
    private RecyclerView rvSearch;
    private WebView wvContent;
    /**
     * Holds the last text searched or picked from the list, and is null after the field is
     * cleared. onTextChanged compares new text against it to skip repeat searches.
     */
    private String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);

        // Attaching first gives the presenter its view before any text change can start a search.
        mPresenter.onAttach(this);

        setTitleHeader(getString(R.string.fixed_trip));

        etSearchPlace = findViewById(R.id.etSearchPlace);
        etSearchPlace.setListener(this);
        // The lambda reads rvSearch only when the field is clicked, and it is assigned by then.
        // Tapping the field brings the list back after getDetailSearch has hidden it.
        etSearchPlace.setOnClickListener(v -> {
            if (rvSearch.getVisibility() != View.VISIBLE) {
                rvSearch.setVisibility(View.VISIBLE);
            }
        });
        etSearchPlace.requestFocus();
        pbProgress = findViewById(R.id.pbLoading);
        tvError = findViewById(R.id.tvError);
        rvSearch = findViewById(R.id.rvSearch);
        rvSearch.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchDataActivity.this);
        rvSearch.setLayoutManager(linearLayoutManager);
        rvSearch.setAdapter(adapter);
        rvSearch.addOnItemTouchListener(new RecyclerTouchListener(SearchDataActivity.this, rvSearch, this));
        rvSearch.addItemDecoration(new DividerItemDecoration(this, 1, true));

    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for an out-of-range position, so a tap on a row that no longer
        // exists does nothing.
        SearchData data = adapter.getItem(position);
        if (data != null) {
            // query is set to the title before setText. If setText leads to onTextChanged with
            // that title, the equality check there skips a new search.
            query = data.getTitle();
            etSearchPlace.setText(data.getTitle());
            etSearchPlace.setSelection(data.getTitle().length());

            getDetailSearch(data.getId());

            KeyboardUtils.hideKeyboard(etSearchPlace, this);
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    @Override
    public void didClearText() {
        // With query set to null, retyping the previous text searches again. The list is shown,
        // but its old rows stay because the adapter is not cleared here.
        query = null;
        rvSearch.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(etSearchPlace, this);
    }

    @Override
    public void onTextChanged(String query) {
        // Example: typing "ab" after "a" searches "ab", a second callback with "ab" is ignored,
        // and an empty string clears the field instead of searching.
        if (query.length() > 0) {
            if (!query.equals(this.query)) {
                this.query = query;
                searchData(query);
            }
        } else {
            didClearText();
        }
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideKeyboard(etSearchPlace, this);
        super.onPause();
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        // A null or empty message falls back to the network error text, as happens when the
        // presenter reports a failed request with null.
        tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void showData(ArrayList<SearchData> _data) {
        pbProgress.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        adapter.updateData(_data);
    }

    @Override
    public void showErrorDetail(String _msg) {
        pbProgress.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void showDataDetail(DataParser<ArrayList<SearchData>> _data) {
        pbProgress.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        // The WebView is created on the first detail result, so a screen that only searches never
        // builds one.
        setupWebView();
        // With no error and non-empty data, it shows the first item's content, or the no-data text
        // if that content is empty. Otherwise it shows the response message. Example: two items
        // whose first content is blank show the no-data text. The string is loaded as UTF-8 HTML
        // with null base and history URLs.
        wvContent.loadDataWithBaseURL(null,
                _data.isNotError() && _data.isDataNotEmpty() ?
                        !StringUtils.isEmpty(_data.getData().get(0).getContent()) ? _data.getData().get(0).getContent() : getString(R.string.no_data)
                        : _data.getMessage(),
                "text/html",
                "utf-8",
                null);
    }

    private void searchData(String query) {
        // The spinner stays visible until showData or showError hides it.
        pbProgress.setVisibility(View.VISIBLE);
        if (rvSearch.getVisibility() != View.VISIBLE) {
            rvSearch.setVisibility(View.VISIBLE);
        }
        mPresenter.search(query);
    }

    private void getDetailSearch(String id) {
        pbProgress.setVisibility(View.VISIBLE);
        // Hiding the list lets the detail content be seen, because the WebView sits at index 0 of
        // flRoot, behind the layout's other children.
        if (rvSearch.getVisibility() != View.GONE) {
            rvSearch.setVisibility(View.GONE);
        }
        mPresenter.getSearchDataByID(id);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void setupWebView() {
        if (wvContent == null) {
            wvContent = new FixWebView(SearchDataActivity.this);
            wvContent.setId(R.id.tvServiceType);
            wvContent.setBackgroundColor(ContextCompat.getColor(SearchDataActivity.this, R.color.white));
            wvContent.setVerticalScrollBarEnabled(false);
            final WebSettings webSettings = wvContent.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDefaultFontSize(14);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(false);
            webSettings.setSaveFormData(false);
            webSettings.setSavePassword(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            FrameLayout flRoot = findViewById(R.id.flRoot);
            // Index 0 puts the WebView first in flRoot's drawing order, so later children draw
            // over it.
            flRoot.addView(wvContent, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

}
