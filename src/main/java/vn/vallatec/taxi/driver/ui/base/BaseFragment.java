/*
 * Base for fragments hosted by a BaseActivity: onAttach keeps the host and tells it a fragment
 * attached, and the helpers forward progress and message dialogs to that host.
 */
package vn.vallatec.taxi.driver.ui.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null when the host is another kind of activity, and every helper then
        // throws a NullPointerException.
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
            mContext.onFragmentAttached();
        }
    }

    protected void showProgress() {
        mContext.showProgressDialog();
    }

    protected void hideProgress() {
        mContext.hideProgressDialog();
    }

    protected void showDialogMessage(final String message) {
        mContext.showDialogMessage(message);
    }

    protected void showDialogMessage(final String message, final View.OnClickListener listenerPositive) {
        mContext.showDialogMessage(message, listenerPositive);
    }

    /**
     * Callbacks to the host activity
     */
    public interface Callback {
        void onFragmentAttached();

        void onFragmentDetached(String tag);
    }
}
