/*
 * Shows a single-button notice. Its message, optional title, optional button label and error
 * styling come from the arguments set by the newInstance overloads. Every overload marks the
 * dialog non-cancelable and isCancel is false, so only the close button dismisses it. That button
 * requests dismissal and then calls the listener passed to showDialogFragment, giving it a null
 * view.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class NotifyDialog extends BaseDialogFragment {

    /**
     * Set only by showDialogFragment and not kept in the arguments, so a recreated dialog has no
     * listener.
     */
    View.OnClickListener onClickListener;

    public static NotifyDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    public static NotifyDialog newInstance(String message, String title) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    public static NotifyDialog newInstance(String message, String title, boolean isError) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        args.putBoolean("is_error", isError);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fullest form; the shorter overloads leave the missing keys unset, so the defaults read
     * in onCreateView apply.
     */
    public static NotifyDialog newInstance(String message, String title, String confirmTitle, boolean isError) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        args.putBoolean("is_error", isError);
        args.putString("confirm_title", confirmTitle);
        NotifyDialog fragment = new NotifyDialog();
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_notify, container, false);
        TextView tvTitle = rootView.findViewById(R.id.tvTitleNt);
        TextView tvMessage = rootView.findViewById(R.id.tvMessageNt);

        Button btClose = rootView.findViewById(R.id.btClose);
        // The listener runs after dismissal is requested and gets null instead of the button, so
        // it must not rely on its view argument.
        btClose.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onClickListener != null) {
                onClickListener.onClick(null);
            }
        });

        String message = getArguments().getString("message");
        // From API 24 compact HTML mode with a break after headings is used; older versions use
        // the single-argument call.
        tvMessage.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(message));

        // A missing is_error flag reads as false and keeps the layout's default button background.
        if (getArguments().getBoolean("is_error", false)) {
            btClose.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_cancel));
        }

        String confirmTitle = getArguments().getString("confirm_title");
        // A missing or empty label keeps the button text from the layout.
        if (!StringUtils.isEmpty(confirmTitle)) {
            btClose.setText(confirmTitle);
        }

        String title = getArguments().getString("title");
        // A missing or empty title keeps the title text from the layout.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        return rootView;
    }

    /**
     * Records the click listener before the add, so it is in place when the view is built; any
     * exception from the transaction is swallowed, and a failed show leaves no trace.
     */
    public void showDialogFragment(@NonNull FragmentManager fragmentManager, @NonNull String tag, View.OnClickListener onClickListener) {
        try {
            this.onClickListener = onClickListener;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(NotifyDialog.this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
