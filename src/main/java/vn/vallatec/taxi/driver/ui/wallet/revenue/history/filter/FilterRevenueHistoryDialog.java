/*
 * Shows a bottom-sheet filter for revenue history, with a home page and two pick lists that share
 * one RecyclerView. Tapping the transaction or time row builds a new adapter over the matching
 * list, slides the list in and sets type to 1 or 2. Each item tap then copies the adapter's choice
 * into incomeType or incomeMonth and into the summary text. Back slides the list out to the home
 * page, where apply passes incomePending, incomeType and incomeMonth to the host activity through
 * OnFilterRevenueApplyClick and dismisses the dialog.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class FilterRevenueHistoryDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set only when the host is a BaseActivity; it is used for the screen height, the layout
     * manager and the drawables.
     */
    private BaseActivity baseActivity;
    private ImageView ivBack;
    private TextView tvTitle, tvApply;
    View llTransaction, llTime;
    private RecyclerView rvFilter;
    private TextView tvTransactionType, tvTimeType;
    private ArrayList<String> dataIncomeType, dataIncomeMonth;
    private FilterRevenueHistoryAdapter adapter;
    private Button btAdd, btWithdraw, btSum;

    /**
     * Which page is shown: 0 is home, 1 the transaction-type list, 2 the month list. The item
     * click handler reads it to choose which value to update.
     */
    private int type = 0;
    /**
     * 0 for the sum button, 1 for add, 2 for withdraw, as set by homeSelect.
     */
    private int incomePending = 0;
    /**
     * Row position in dataIncomeType, so it must be 0 to 3 for the summary lookup in onCreateView.
     */
    private int incomeType = 0;
    /**
     * The chosen month as MM/yyyy, or empty for all months.
     */
    private String incomeMonth = "";

    /**
     * Added when a list page opens and removed by showHome, so item taps are handled only while a
     * list is shown.
     */
    private RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(getContext(), rvFilter, new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int pos) {
            // Taps are ignored once the list is GONE and before any list has created an adapter.
            if (adapter == null || rvFilter.getVisibility() != View.VISIBLE) return;
            // The values are read back from the adapter after setSelectItem has updated them,
            // which keeps the dialog fields in step with the list.
            adapter.setSelectItem(pos);
            if (type == 1) {
                incomeType = adapter.getTransactionType();
                tvTransactionType.setText(adapter.getTransactionTypeString());
            } else {
                incomeMonth = adapter.getMonth();
                tvTimeType.setText(adapter.getMonthString());
            }
        }

        @Override
        public void onRecyclerItemLongClick(View view, int pos) {
        }
    });

    /**
     * Packs the current filter into arguments, which onCreateView reads back with defaults of 0
     * and empty when a key is missing.
     */
    public static FilterRevenueHistoryDialog newInstance(int incomeType, int incomePending, String incomeMonth) {
        FilterRevenueHistoryDialog dialog = new FilterRevenueHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("income_type", incomeType);
        bundle.putInt("income_pending", incomePending);
        bundle.putString("income_month", incomeMonth);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet view exists only once the dialog is shown, so it is expanded inside the show
        // listener.
        dialog.setOnShowListener(dialog1 -> {
            if (dialog1 instanceof BottomSheetDialog) {
                BottomSheetDialog bottomDialog = (BottomSheetDialog) dialog1;
                bottomDialog.setCancelable(false);
                bottomDialog.setCanceledOnTouchOutside(true);
                View bottomSheetInternal = bottomDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheetInternal != null) {
                    BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_revenue_history, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            incomePending = bundle.getInt("income_pending", 0);
            incomeType = bundle.getInt("income_type", 0);
            incomeMonth = bundle.getString("income_month", "");
        }

        View clRootFilter = view.findViewById(R.id.clRootFilter);
        // The filter area takes half of the screen height.
        int height = VindotcomUtils.heightScreen(baseActivity) / 2;
        clRootFilter.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        dataIncomeType = new ArrayList<>();
        dataIncomeType.add("T\u00e2\u0301t ca\u0309 giao di\u0323ch");
        dataIncomeType.add("C\u00f4\u0323ng ti\u00ea\u0300n");
        dataIncomeType.add("Tr\u01b0\u0300 ti\u00ea\u0300n");
        dataIncomeType.add("T\u01b0\u0300 ch\u00f4\u0301i");

        // Month items are "label|MM/yyyy"; the first entry (empty month) means all months
        dataIncomeMonth = new ArrayList<>();
        dataIncomeMonth.add("T\u00e2\u0301t ca\u0309 ca\u0301c tha\u0301ng" + "|");
        // Locale.US keeps the digits ASCII, so months built here compare equal to months built the
        // same way elsewhere.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        String month = dateFormat.format(c.getTime());
        // Each entry shows a prefix plus the month and stores the month after the separator; the
        // five entries cover the current month and the four before it.
        dataIncomeMonth.add("Tha\u0301ng " + month + "|" + month);
        // Calendar rolls the year back when needed, so stepping back from 01/yyyy gives 12 of the
        // previous year.
        c.add(Calendar.MONTH, -1);
        month = dateFormat.format(c.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + month + "|" + month);
        c.add(Calendar.MONTH, -1);
        month = dateFormat.format(c.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + month + "|" + month);
        c.add(Calendar.MONTH, -1);
        month = dateFormat.format(c.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + month + "|" + month);
        c.add(Calendar.MONTH, -1);
        month = dateFormat.format(c.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + month + "|" + month);

        llTransaction = view.findViewById(R.id.llTransaction);
        llTransaction.setOnClickListener(this);
        llTime = view.findViewById(R.id.llTime);
        llTime.setOnClickListener(this);
        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvApply = view.findViewById(R.id.tvApply);
        tvApply.setOnClickListener(this);

        rvFilter = view.findViewById(R.id.rvFilter);
        rvFilter.setLayoutManager(new LinearLayoutManager(baseActivity));
        rvFilter.setHasFixedSize(true);
        tvTransactionType = view.findViewById(R.id.tvTransactionType);
        tvTimeType = view.findViewById(R.id.tvTimeType);
        btAdd = view.findViewById(R.id.btAdd);
        btAdd.setOnClickListener(this);
        btWithdraw = view.findViewById(R.id.btWithdraw);
        btWithdraw.setOnClickListener(this);
        btSum = view.findViewById(R.id.btSum);
        btSum.setOnClickListener(this);

        // Resets to the home page and hides the list before the pending choice is restored.
        showHome();
        // Any value other than 0 or 1 selects withdraw.
        if (incomePending == 0) {
            homeSelect(R.id.btSum);
        } else if (incomePending == 1) {
            homeSelect(R.id.btAdd);
        } else {
            homeSelect(R.id.btWithdraw);
        }
        // Throws if incomeType is outside 0 to 3, the positions of dataIncomeType.
        tvTransactionType.setText(dataIncomeType.get(incomeType));
        if (StringUtils.isEmpty(incomeMonth)) {
            tvTimeType.setText("T\u00e2\u0301t ca\u0309 ca\u0301c tha\u0301ng");
        } else {
            // A chosen month is shown as the month prefix followed by MM/yyyy, matching the list
            // labels.
            tvTimeType.setText("Tha\u0301ng " + incomeMonth);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTime:
                showTimeType();
                break;
            case R.id.llTransaction:
                showTransactionType();
                break;
            case R.id.tvApply:
                // Apply only acts on the home page, after slideToRight has set the list GONE at
                // the end of its animation, so it is ignored during the 200 ms slide.
                if (rvFilter.getVisibility() == View.GONE) {
                    // The host activity must implement the callback interface, or this cast
                    // throws.
                    OnFilterRevenueApplyClick onFilterRevenueApplyClick = (OnFilterRevenueApplyClick) getActivity();
                    if (onFilterRevenueApplyClick != null)
                        onFilterRevenueApplyClick.onFilterRevenueApply(incomePending, incomeType, incomeMonth);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.btAdd:
            case R.id.btSum:
            case R.id.btWithdraw:
                homeSelect(view.getId());
                break;
            case R.id.ivBack:
                // On a list page back returns home; on the home page it closes the dialog without
                // applying.
                if (rvFilter.getVisibility() == View.VISIBLE) {
                    showHome();
                } else {
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Clears all three buttons and then selects the clicked one, so one stays selected and
     * incomePending follows it. An unknown id leaves all three cleared and incomePending
     * unchanged.
     */
    private void homeSelect(int idView) {
        btAdd.setSelected(false);
        btSum.setSelected(false);
        btWithdraw.setSelected(false);
        switch (idView) {
            case R.id.btAdd:
                incomePending = 1;
                btAdd.setSelected(true);
                break;
            case R.id.btSum:
                incomePending = 0;
                btSum.setSelected(true);
                break;
            case R.id.btWithdraw:
                incomePending = 2;
                btWithdraw.setSelected(true);
                break;

        }
    }

    private void showHome() {
        // Detaching the adapter and the touch listener stops list taps from changing the filter
        // while the home page is shown.
        rvFilter.setAdapter(null);
        rvFilter.removeOnItemTouchListener(recyclerTouchListener);
        slideToRight(rvFilter);
        btAdd.setVisibility(View.GONE);
        btWithdraw.setVisibility(View.GONE);
        btSum.setVisibility(View.GONE);
        ivBack.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_close_white));
        tvApply.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.filter);
        type = 0;
    }

    private void showTransactionType() {
        type = 1;
        rvFilter.addOnItemTouchListener(recyclerTouchListener);

        btAdd.setVisibility(View.GONE);
        btWithdraw.setVisibility(View.GONE);
        btSum.setVisibility(View.GONE);
        ivBack.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_arrow_back_white));
        tvApply.setVisibility(View.GONE);
        tvTitle.setText(R.string.transaction_type);

        // A new adapter is built on each visit from the dialog's current values, so the check mark
        // shows the last choice.
        adapter = new FilterRevenueHistoryAdapter(type, incomeType, incomeMonth, dataIncomeType);
        rvFilter.setAdapter(adapter);
        slideToLeft(rvFilter);
    }

    private void showTimeType() {
        type = 2;
        rvFilter.addOnItemTouchListener(recyclerTouchListener);

        btAdd.setVisibility(View.GONE);
        btWithdraw.setVisibility(View.GONE);
        btSum.setVisibility(View.GONE);
        ivBack.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_arrow_back_white));
        tvApply.setVisibility(View.GONE);
        tvTitle.setText(R.string.time);
        // The month list uses incomeMonth to decide which row gets the check.
        adapter = new FilterRevenueHistoryAdapter(type, incomeType, incomeMonth, dataIncomeMonth);
        rvFilter.setAdapter(adapter);
        slideToLeft(rvFilter);
    }

    /**
     * Slides the view right by its own width. Because fillAfter is false it snaps back, and the
     * end callback hides rvFilter, which the apply and item-tap checks rely on.
     */
    public void slideToRight(final View view) {
        TranslateAnimation slide = new TranslateAnimation(0, view.getWidth(), 0, 0);
        slide.setDuration(200);
        slide.setFillAfter(false);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rvFilter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slide);
    }

    public void slideToLeft(View view) {
        // The view is made visible first so the slide-in is drawn; it then moves from one width to
        // the right back into place, and fillAfter keeps it there.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Implemented by the host activity; receives the pending choice 0 to 2, the transaction type
     * position, and the MM/yyyy month or an empty string.
     */
    public interface OnFilterRevenueApplyClick {
        void onFilterRevenueApply(int incomePending, int incomeType, String incomeMonth);
    }

    /**
     * Adds the dialog through a transaction that allows state loss, so showing it after the
     * activity has saved its state does not throw.
     */
    public void showDialogFragment(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
