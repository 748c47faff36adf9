/*
 * Shows a two-button confirmation whose title, message, button labels, colour type and result code
 * travel in the arguments Bundle filled by the nested Builder. onCreateView reads those keys and
 * renders the message as HTML, and it hides the negative button when its label is empty. Each
 * button reports resultCode and then dismisses the dialog. The positive button tries its own
 * listener first, then the host activity, then the parent fragment; the negative one reports only
 * to its own listener. The injected dataManager supplies the default positive-button colour.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class ConfirmDialog extends BaseDialogFragment {
    /**
     * Listeners live only in fields, not in the arguments, so a dialog recreated by the framework
     * has none.
     */
    private OnDialogClickListener mListenerNegative;
    private OnDialogClickListener mListenerPositive;
    /**
     * Passed back to whichever listener handles a click, so one listener can tell several dialogs
     * apart; it defaults to 0 when unset.
     */
    private int resultCode;
    @Inject
    DataManager dataManager;

    /**
     * Only defers to the base class, which records the host activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_confirm, container, false);

        // Arguments must have been set, as Builder.create does; missing string keys read as null
        // and missing int keys fall back to 0.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String positive = bundle.getString("positive");
        String negative = bundle.getString("negative");
        resultCode = bundle.getInt("result_code", 0);
        int type = bundle.getInt("type", 0);

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvMessage = rootView.findViewById(R.id.tvMessage);
        // From API 24 the message is parsed in compact mode with a line break after headings;
        // older versions use the single-argument HTML call.
        tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(message));

        //Cancel
        Button btCancel = rootView.findViewById(R.id.btCancel);
        btCancel.setOnClickListener(view -> {
            if (mListenerNegative != null) {
                mListenerNegative.onDataReceiverDialog(resultCode);
            }
            // Dismissal tolerates state loss, so tapping after the host saved its state does not
            // fail.
            dismissAllowingStateLoss();
        });

        // A missing or empty negative label removes the cancel button from the layout, leaving
        // only the positive one.
        if (StringUtils.isEmpty(negative)) {
            btCancel.setVisibility(View.GONE);
        } else {
            btCancel.setText(negative);
        }

        //Submit
        Button btSuccess = rootView.findViewById(R.id.btSuccess);
        btSuccess.setText(positive);
        // Only the first match gets the click: an explicit listener wins over the activity, which
        // wins over the parent fragment; with none, the dialog just closes.
        btSuccess.setOnClickListener(view -> {
            if (mListenerPositive != null) {
                mListenerPositive.onDataReceiverDialog(resultCode);
            } else if (getActivity() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getActivity()).onDataReceiverDialog(resultCode);
            } else if (getParentFragment() instanceof OnDialogClickListener) {
                ((OnDialogClickListener) getParentFragment()).onDataReceiverDialog(resultCode);
            }
            dismissAllowingStateLoss();
        });
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCancel, Color.GRAY);
        // Type 0, the default, takes the cached default button colour from dataManager; any other
        // type paints the positive button red.
        if (type == 0) {
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSuccess, (dataManager.getCacheDataModel().getColorButtonDefault()));
        } else {
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSuccess, Color.RED);
        }

        return rootView;
    }

    @Override
    public boolean isCancel() {
        // Outside touches may dismiss it, but create turns off general cancellation unless the
        // Builder asked for it.
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public void setListenerNegative(OnDialogClickListener mListener) {
        this.mListenerNegative = mListener;
    }

    public void setListenerPositive(OnDialogClickListener mListener) {
        this.mListenerPositive = mListener;
    }


    /**
     * Collects arguments in a Bundle and listeners in fields, then builds and shows a
     * ConfirmDialog in one call.
     */
    public static class Builder {

        private final Bundle mArguments = new Bundle();
        /**
         * False by default, so dialogs are non-cancelable unless setCancelable(true) is called.
         */
        private boolean mCancelable = false;
        private OnDialogClickListener mListenerNegative;
        private OnDialogClickListener mListenerPositive;

        @NonNull
        public Builder setTitle(@NonNull String title) {
            mArguments.putString("title", title);
            return this;
        }

        @NonNull
        public Builder setMessage(@NonNull String message) {
            mArguments.putString("message", message);
            return this;
        }

        @NonNull
        public Builder setPositive(@NonNull String positive) {
            mArguments.putString("positive", positive);
            return this;
        }

        @NonNull
        public Builder setNegative(@NonNull String negative) {
            mArguments.putString("negative", negative);
            return this;
        }

        @NonNull
        public Builder setType(int type) {
            mArguments.putInt("type", type);
            return this;
        }

        @NonNull
        public Builder setResultCode(int resultCode) {
            mArguments.putInt("result_code", resultCode);
            return this;
        }


        /**
         * Private, so callers obtain dialogs only through show.
         */
        @NonNull
        private ConfirmDialog create() {

            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setArguments(mArguments);
            // Only a false flag is applied; true leaves the fragment's default cancelable state
            // untouched.
            if (!mCancelable) {
                dialog.setCancelable(false);
            }
            if (mListenerPositive != null) {
                dialog.setListenerPositive(mListenerPositive);
            }
            if (mListenerNegative != null) {
                dialog.setListenerNegative(mListenerNegative);
            }

            return dialog;
        }

        /**
         * Goes through DialogFragment.show with a FragmentManager, which commits without
         * tolerating state loss.
         */
        public void show(@NonNull FragmentManager manager, @NonNull String tag) {

            create().show(manager, tag);
        }

        /**
         * Adds the dialog to the caller's transaction and commits that transaction.
         */
        public void show(@NonNull FragmentTransaction manager, @NonNull String tag) {

            create().show(manager, tag);
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setListenerNegative(OnDialogClickListener mListenerNegative) {
            this.mListenerNegative = mListenerNegative;
            return this;
        }

        public Builder setListenerPositive(OnDialogClickListener mListenerPositive) {
            this.mListenerPositive = mListenerPositive;
            return this;
        }

    }
}
