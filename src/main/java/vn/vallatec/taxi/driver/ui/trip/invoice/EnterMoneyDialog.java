/*
 * Shows a dialog where the driver types an amount of money for an action code, then hands the
 * entered raw value back to the hosting Context through OnDialogClickListener. newInstant packs
 * the action and a preset amount into arguments. onCreateView unpacks them, picks a hint and
 * transition name by action, prefills the field and opens the keyboard. Confirming with the OK
 * button or the keyboard's Done key validates the field, reports the value and dismisses the
 * dialog. Tapping the root view dismisses it without reporting.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

@AndroidEntryPoint
public class EnterMoneyDialog extends Hilt_EnterMoneyDialog implements View.OnClickListener {

    private Button btOk;
    private CurrencyEditText etMoney;
    private OnDialogClickListener listener;
    /**
     * Action code read from the arguments. It selects the hint and transition name, and it is
     * passed back to the listener so the host can tell which amount arrived.
     */
    private int action;
    private double money;
    @Inject
    DataManager dataManager;

    /**
     * Stores action and money in the argument Bundle rather than in fields, so they are still
     * there when the framework re-creates the fragment through its no-argument constructor. The
     * dialog is also marked non-cancelable here.
     */
    public static EnterMoneyDialog newInstant(int action, double money) {
        EnterMoneyDialog dialog = new EnterMoneyDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putDouble("money", money);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDialogClickListener, otherwise this cast throws
        // ClassCastException when the dialog attaches.
        listener = (OnDialogClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_enter_money, container, false);
        Bundle bundle = getArguments();
        // Missing keys default to 0. An absent action therefore falls into the final else branch
        // below and gets no hint.
        action = bundle.getInt("action", 0);
        money = bundle.getDouble("money", 0);
        view.findViewById(R.id.rootView).setOnClickListener(this);
        btOk = view.findViewById(R.id.btOk);
        btOk.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk,
                dataManager.getCacheDataModel().getColorButtonDefault());
        etMoney = view.findViewById(R.id.etMoney);
        // The field is cleared first and prefilled only when money is positive. For example, money
        // 0 leaves the field empty.
        etMoney.setText("");
        // 20: trip money, 21: surcharge
        if (action == 20) {
            etMoney.setHint(R.string.enter_trip_money);
            ViewCompat.setTransitionName(etMoney, "share_money1");
        } else if (action == 21) {
            etMoney.setHint(R.string.enter_surcharge);
            ViewCompat.setTransitionName(etMoney, "share_money2");
        } else {
            ViewCompat.setTransitionName(etMoney, "share_money");
        }
        // Done on the soft keyboard runs the same path as tapping OK. Other IME actions return
        // false so their default handling continues.
        etMoney.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                onClick(btOk);
                return true;
            }
            return false;
        });
        if (money > 0) {
            // The cast truncates toward zero, so a preset of 15000.75 appears as 15000.
            etMoney.setValue((long) money);
        }
        etMoney.requestFocus();
        KeyboardUtils.showKeyboard(etMoney, mContext);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btOk) {
            // The entry is accepted when the raw value is positive or any text is present. Only an
            // empty field with no value shows the toast.
            if (etMoney.getRawValue() > 0 || etMoney.getText().length() != 0) {
                KeyboardUtils.hideKeyboard(etMoney, mContext);
                listener.onDataReceiverDialog(action, etMoney.getRawValue());
                // dismissAllowingStateLoss does not throw IllegalStateException if the host has
                // already saved its state when the dialog closes.
                dismissAllowingStateLoss();
            } else {
                Toast.makeText(mContext, "Vui lòng nhập tiền", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rootView) {
            // Closes without notifying the listener, so the host receives no amount.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start to keep the soft keyboard visible and resize the window around it,
        // matching the explicit showKeyboard call in onCreateView.
        getDialog().getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Adds the dialog through a transaction so that a shared-element transition from share can be
     * attached. On API 21 and above share must be non-null, and it is added only when its
     * transition name is non-empty.
     */
    public void showDialog(FragmentManager manager, View share, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!StringUtils.isEmpty(share.getTransitionName())) {
                transaction.addSharedElement(share, share.getTransitionName());
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reports to the parent dialog type that this dialog is not cancellable and is shown full
     * screen.
     */
    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
