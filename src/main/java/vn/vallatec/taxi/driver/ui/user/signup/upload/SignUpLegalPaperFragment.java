/*
 * Builds one picker button per paper type, copies each picked image into the app cache and uploads
 * it, and marks the paper done when the server accepts it. Next moves on only when every listed
 * type is marked. The paper type links the steps: it is the button's request code, the cache
 * file's suffix, the upload's type and the key in both SparseArrays. papers(), tab() and next()
 * are protected, so a subclass can run the same flow with other papers, another tab and another
 * destination.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Tab "Giấy tờ pháp lý": a photo of each legal paper (picked from the gallery) is uploaded to the
 * registration; all of them go before the vehicle tab.
 */
public class SignUpLegalPaperFragment extends BaseFragment implements SignUpUploadImageContract.View {
    @Inject
    SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> mPresenter;
    /**
     * Set in onAttach; the host must be a SignUpActivity.
     */
    protected SignUpActivity parent;
    /**
     * Maps each paper type to its picker button; filled in onViewCreated.
     */
    private final SparseArray<Button> papers = new SparseArray<>();
    /**
     * Holds true for a paper type once the server has accepted its upload; a missing entry means
     * not uploaded.
     */
    private final SparseArray<Boolean> uploaded = new SparseArray<>();

    /** Paper types (the upload's type) and their names. */
    protected int[][] papers() {
        // Each row is {type, string resource}. The types here are 1, 2 and 3, and they double as
        // request codes.
        return new int[][]{{1, R.string.sign_up_paper_id_front}, {2, R.string.sign_up_paper_id_back}, {3, R.string.sign_up_paper_license}};
    }

    protected int tab() {
        // Index of the tab selected in onResume.
        return 0;
    }

    protected void next() {
        // Reached only after every paper in papers() is marked uploaded.
        parent.getNavController().navigate(R.id.action_signUpLegalPaperFragment_to_signUpVehicleInfoFragment, new Bundle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parent = (SignUpActivity) context;
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_upload, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout llPapers = view.findViewById(R.id.llPapers);
        for (int[] p : papers()) {
            Button bt = new Button(parent);
            bt.setText(p[1]);
            // The paper type is the request code, so onActivityResult knows which paper the picked
            // image belongs to.
            bt.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), p[0]));
            llPapers.addView(bt);
            papers.put(p[0], bt);
        }
        View btNext = view.findViewById(R.id.btNext);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btNext);
        btNext.setOnClickListener(v -> {
            // Types are checked in papers() order and only the first missing one is named. For
            // example, with 1 and 3 done and 2 missing, the toast names paper 2.
            for (int[] p : papers())
                if (!Boolean.TRUE.equals(uploaded.get(p[0]))) {
                    Toast.makeText(parent, getString(R.string.sign_up_paper_missing, getString(p[1])), Toast.LENGTH_SHORT).show();
                    return;
                }
            next();
        });
    }

    @Override
    public void onResume() {
        parent.setCurrentFragment(this);
        super.onResume();
        // Unlike the phone and invitation code steps, this step shows the tabs and selects its own
        // index.
        parent.showTabLayout(true);
        parent.setSelectedTab(tab());
        parent.setTitle(getString(R.string.sign_up_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled pick or a reply without a content URI are
        // ignored with no message.
        if (papers.get(requestCode) == null || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        // Each type has one file in the cache dir, so picking the same paper again overwrites the
        // earlier copy.
        File file = new File(parent.getCacheDir(), "paper_" + requestCode + ".jpg");
        try (InputStream in = parent.getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            parent.showDialogMessage(getString(R.string.error_network));
            return;
        }
        parent.showProgressDialog();
        // The request code goes up as the paper type, together with the registration's phone and
        // id.
        mPresenter.uploadImage(file, requestCode, parent.getDriverRegistration().getPhone(), parent.getDriverRegistration().getRegId());
    }

    @Override
    public void showUploadImageData(int type, DataParser<?> parser) {
        parent.hideProgressDialog();
        if (parser != null && parser.isNotError()) {
            // Only a successful reply marks the paper and puts a checkbox drawable on the right
            // side of its button.
            uploaded.put(type, true);
            papers.get(type).setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.checkbox_on_background, 0);
        } else {
            // A failure leaves the paper unmarked, so Next stays blocked until a retry succeeds.
            parent.showDialogMessage(parser != null && !StringUtils.isEmpty(parser.getMessage()) ? parser.getMessage() : getString(R.string.error_network));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the onAttach in onAttach(Context).
        mPresenter.onDetach();
        super.onDestroy();
    }
}
