/*
 * Provides a money-entry widget made of a currency field with an error slot and a horizontal row
 * of amount suggestions. setDataIncomeValidate supplies the minimum, maximum and step. checkMoney
 * then validates the raw value, writes any error into the TextInputLayout and rebuilds the
 * suggestion list, which the adapter reads by reference from the same ArrayList. Tapping a
 * suggestion writes its amount into the field. Validation is driven by the field's
 * onCurrencyChangedAfter3s callback, and the IME Next action is forwarded to an OnClickListener
 * set through setListener.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

public class InputMoneyLayout extends FrameLayout {
    private TextInputLayout tilAmount;
    private CurrencyEditText etAmount;
    RecyclerView rvSuggest;
    private ArrayList<MoneySuggest> moneySuggest;

    private MoneySuggestAdapter adapter;
    /**
     * -2 marks the limits as unset: checkMoney skips validation while maxIncome is below -1, so
     * setDataIncomeValidate must be called before any check can pass.
     */
    private long minIncome = -2;
    private long maxIncome = -2;
    private long moneyStep = -2;
    /**
     * Formatted copy of moneyStep, cached so the error texts do not reformat it on each check.
     */
    private String moneyStepText = "";
    /**
     * Selects which of the two message texts each error uses; it is set only through
     * setDataIncomeValidate.
     */
    private boolean isDeposit = false;

    public InputMoneyLayout(Context context) {
        super(context);
        init(context);
    }

    public InputMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * When false, valid input empties the suggestion row, and the default list only offers
     * scaled-up amounts for input up to 1000.
     */
    private boolean isShowSuggest = true;

    /**
     * Turning suggestions off empties the list at once; turning them on does not refill it until
     * addMoneySuggestDefault next runs.
     */
    public void setShowSuggest(boolean _bool) {
        isShowSuggest = _bool;
        if (!_bool) {
            moneySuggest.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public InputMoneyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Builds the view tree once per constructor. The list and adapter must exist before the
     * RecyclerView is wired. addMoneySuggestDefault runs before etAmount is found, so it sees a
     * raw value of 0 and fills the three fixed amounts. It depends on isShowSuggest still being
     * true at this point, because only the other branch touches the adapter, which is not yet
     * created.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_money_withdraw, null);
        moneySuggest = new ArrayList<>();
        addMoneySuggestDefault();
        adapter = new MoneySuggestAdapter(moneySuggest);
        tilAmount = view.findViewById(R.id.tilAmount);
        etAmount = view.findViewById(R.id.etAmount);
        rvSuggest = view.findViewById(R.id.rvSuggest);
        rvSuggest.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSuggest.setHasFixedSize(true);
        rvSuggest.setAdapter(adapter);
        rvSuggest.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rvSuggest, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // The list can be rebuilt between the touch and this callback, so the position is
                // checked before reading.
                if (position < moneySuggest.size()) {
                    // Writes the plain digits of the amount, e.g. 100000, into the field.
                    etAmount.setText(String.valueOf(moneySuggest.get(position).getMoney()));
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
        etAmount.setOnEditorActionListener((v, actionId, event) -> {
            // Next is consumed and forwarded to the listener; any other action returns false so
            // the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (listener != null) {
                    listener.onClick(v);
                }
                return true;
            }
            return false;
        });

        etAmount.setText("");
        // checkMoney is driven from onCurrencyChangedAfter3s alone, so the error and suggestions
        // follow that callback, not onCurrencyChanged.
        etAmount.setOnCurrencyChanged(new CurrencyEditText.OnCurrencyChangedListener() {
            @Override
            public void onCurrencyChangedAfter3s(double _moneyChanged, View view) {
                InputMoneyLayout.this.checkMoney();
            }

            @Override
            public void onCurrencyChanged(double _moneyChanged, View view) {

            }
        });

        // The tree was inflated without a parent, so it is attached here as a child of this
        // FrameLayout.
        addView(view);
    }

    /**
     * Returns 0 before init has found the field.
     */
    public long getRawValue() {
        if (etAmount == null) {
            return 0;
        } else return etAmount.getRawValue();
    }

    /**
     * Returns true only when the amount is positive and passes all three rules, which are checked
     * in order with the first failure winning. While limits are unset it returns false without
     * touching the UI. Empty or zero input also returns false, but it clears the error and
     * restores the default suggestions.
     */
    public boolean checkMoney() {
        //1. Số tiền phải lớn hơn hoặc bằng minIncome
        //2. Số tiền không được quá maxIncome, bỏ qua khi maxIncome <= 0
        //3. Số tiền phải là bội số của moneyStep, bỏ qua khi moneyStep <= 0
        boolean result = false;
        String resultStr = null;
        if (maxIncome < -1) {// chưa khởi tạo thì không kiểm tra
            return result;
        }

        if (etAmount != null) {
            long moneyDeposit = etAmount.getRawValue();
            if (moneyDeposit > 0) {
                //1. Số tiền phải lớn hơn hoặc bằng minIncome
                if (moneyDeposit < minIncome) {
                    // isDeposit only chooses between two texts; both include the formatted minimum
                    // and step.
                    if (isDeposit)
                        resultStr = "S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i l\u01a1\u0301n h\u01a1n (ho\u0103\u0323c b\u0103\u0300ng) " + VindotcomUtils.getFormatNumber(minIncome) + " va\u0300 pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText;
                    else
                        resultStr = "S\u00f4\u0301 ti\u00ea\u0300n ru\u0301t pha\u0309i l\u01a1\u0301n h\u01a1n (ho\u0103\u0323c b\u0103\u0300ng) " + VindotcomUtils.getFormatNumber(minIncome) + " va\u0300 pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText;
                    // Below the minimum, suggestions fall back to the scaled-up defaults, e.g.
                    // typing 5 with a minimum of 10000 offers 50000 and larger.
                    addMoneySuggestDefault();
                } else {
                    //2. Số tiền không được quá maxIncome, bỏ qua khi maxIncome <= 0
                    if (maxIncome > 0 && moneyDeposit > maxIncome) {
                        if (isDeposit)
                            resultStr = "S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i nho\u0309 h\u01a1n h\u01a1n " + VindotcomUtils.getFormatNumber(maxIncome);
                        else
                            resultStr = "S\u00f4\u0301 ti\u00ea\u0300n ru\u0301t pha\u0309i nho\u0309 h\u01a1n h\u01a1n " + VindotcomUtils.getFormatNumber(maxIncome);
                        addMoneySuggestDefault();
                    } else {
                        //3. Số tiền phải là bội số của moneyStep, bỏ qua khi moneyStep <= 0
                        if (moneyStep > 0 && moneyDeposit % moneyStep != 0) {
                            // Worked example: amount 125000 with step 50000 gives i = 2, so the
                            // candidates are 50000, 100000 and 150000, the multiples around the
                            // typed value.
                            int i = (int) (moneyDeposit / moneyStep);
                            long moneyMin = i * moneyStep;
                            long moneyMax = (i + 1) * moneyStep;
                            long moneyMin_1 = (i - 1) * moneyStep;
                            if (isDeposit)
                                resultStr = "S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText + System.getProperty("line.separator")
                                        + "Ba\u0323n co\u0301 th\u00ea\u0309 cho\u0323n s\u00f4\u0301 ti\u00ea\u0300n";
                            else
                                resultStr = "S\u00f4\u0301 ti\u00ea\u0300n ru\u0301t pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText + System.getProperty("line.separator")
                                        + "Ba\u0323n co\u0301 th\u00ea\u0309 cho\u0323n s\u00f4\u0301 ti\u00ea\u0300n";
                            // The step suggestions replace the list entirely. The lower neighbour
                            // is kept only if it meets minIncome, the upper one only if it stays
                            // within maxIncome, and the floor multiple is always offered.
                            moneySuggest.clear();
                            //moneyMin - 1
                            if (moneyMin_1 >= minIncome) {
                                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMin_1), moneyMin_1));
                            }
                            moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMin), moneyMin));
                            if (moneyMax <= maxIncome) {
                                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMax), moneyMax));
                            }
                        } else {
                            //KHÔNG CÓ LỖI
                            resultStr = null;
                            result = true;
                        }
                    }
                }

                //kiểm tra lỗi
                if (resultStr == null) {
                    tilAmount.setErrorEnabled(false);
                    tilAmount.setError("");

                    if (!isShowSuggest) {
                        moneySuggest.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    tilAmount.setErrorEnabled(true);
                    tilAmount.setError(resultStr);
                }
            } else {
                // Empty or zero input is not an error: the message is cleared and the default
                // suggestions are restored.
                tilAmount.setErrorEnabled(false);
                tilAmount.setError("");
                addMoneySuggestDefault();
            }
        }
        // Runs on every path, including when etAmount is null, so the row always reflects the
        // list.
        adapter.notifyDataSetChanged();
        return result;
    }

    /**
     * Rebuilds the suggestion list from the current raw value. A small value is read as a
     * shortened amount and scaled by powers of ten: with a minimum of 10000 and a maximum of
     * 5000000, typing 5 gives 50000, 500000 and 5000000, each kept only if it is within both
     * limits. For other values, the list holds three fixed amounts when suggestions are on and
     * stays empty when they are off.
     */
    private void addMoneySuggestDefault() {
        if (isShowSuggest) {
            moneySuggest.clear();
            // etAmount is null during init, which makes this branch see 0.
            long moneyDeposit = (etAmount == null) ? 0 : etAmount.getRawValue();
            if (moneyDeposit > 0 && moneyDeposit <= 100) {
                long moneyMin = minMoneyNext(moneyDeposit);
                if (moneyMin >= minIncome && moneyMin <= maxIncome) {
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMin), moneyMin));
                }
                long moneyMax = moneyMin * 10;
                if (moneyMax >= minIncome && moneyMax <= maxIncome) {
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMax), moneyMax));
                }
                moneyMax = moneyMin * 100;
                if (moneyMax >= minIncome && moneyMax <= maxIncome) {
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMax), moneyMax));
                }
            } else {
                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(100000d), 100000L));
                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(200000d), 200000L));
                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(300000d), 300000L));
            }
        } else {
            moneySuggest.clear();
            long moneyDeposit = (etAmount == null) ? 0 : etAmount.getRawValue();
            if (moneyDeposit > 0 && moneyDeposit <= 1000) {
                long moneyMin = minMoneyNext(moneyDeposit);
                if (moneyMin >= minIncome && moneyMin <= maxIncome) {
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMin), moneyMin));
                }
                long moneyMax = moneyMin * 10;
                if (moneyMax >= minIncome && moneyMax <= maxIncome) {
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMax), moneyMax));
                }
                moneyMax = moneyMin * 100;
                if (moneyMax >= minIncome && moneyMax <= maxIncome) {
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneyMax), moneyMax));
                }
            }
            // Only this branch notifies the adapter; the branch above leaves that to checkMoney,
            // and during init the adapter does not exist yet.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Multiplies by ten until the result reaches minIncome, e.g. 3 with a minimum of 20000 becomes
     * 30, 300, 3000 and then 30000. Callers pass only positive values, so each step grows the
     * value.
     */
    private long minMoneyNext(long money) {
        long result = money * 10;
        if (result < minIncome) {
            result = minMoneyNext(result);
        }
        return result;
    }


    /**
     * Must be called before checkMoney can validate anything. For deposits the minimum and step
     * are shown at once in the error slot as guidance; for withdrawals the slot is left unchanged.
     */
    public void setDataIncomeValidate(long _minIncome, long _maxIncome, long _moneyStep, boolean isDeposit) {
        this.isDeposit = isDeposit;
        minIncome = _minIncome;
        maxIncome = _maxIncome;
        moneyStep = _moneyStep;
        moneyStepText = VindotcomUtils.getFormatNumber(moneyStep);
        if (this.isDeposit) {
            tilAmount.setErrorEnabled(true);
            tilAmount.setError("S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i l\u01a1\u0301n h\u01a1n (ho\u0103\u0323c b\u0103\u0300ng) " + VindotcomUtils.getFormatNumber(_minIncome) + " va\u0300 pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText);
        }
    }

    /**
     * Returns the inner field itself, so changes made through it act directly on this view.
     */
    public CurrencyEditText getCurrencyEditText() {
        return etAmount;
    }

    /**
     * One suggestion: the formatted label shown in the row and the raw amount written back to the
     * field on tap.
     */
    static class MoneySuggest {
        private String title;
        private long money;

        MoneySuggest(String title, long money) {
            this.title = title;
            this.money = money;
        }

        public long getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the very list the outer view mutates, so every change to moneySuggest must be followed
     * by notifyDataSetChanged.
     */
    private static class MoneySuggestAdapter extends RecyclerView.Adapter<MoneySuggestAdapter.MoneySuggestVH> {
        private ArrayList<MoneySuggest> data;

        MoneySuggestAdapter(ArrayList<MoneySuggest> moneySuggests) {
            this.data = moneySuggests;
        }

        @NonNull
        @Override
        public MoneySuggestVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MoneySuggestVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_money_suggest_input_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MoneySuggestVH moneySuggestVH, int i) {
            // Shows only the formatted label; the raw amount stays in the model for the click
            // handler.
            moneySuggestVH.tvTitle.setText(data.get(i).getTitle());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class MoneySuggestVH extends RecyclerView.ViewHolder {
            TextView tvTitle;

            MoneySuggestVH(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * Invoked with the text field when the IME Next action fires; while it is null the action is
     * still consumed but nothing happens.
     */
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
