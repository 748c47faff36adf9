/*
 * Dialog that lists the available languages and switches the app to the one tapped. onCreateView
 * seeds a LanguageAdapter with the cached language code, fills it from resources and attaches a
 * touch listener. Tapping a row with a different code stores that code in the cache model, then
 * asks the hosting BaseActivity to apply it and restart the app. Tapping the current language only
 * closes the dialog. dataManager is injected before onCreateView reads it.
 */
package vn.vallatec.taxi.driver.ui.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.Language;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.BaseDialog;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

@AndroidEntryPoint
public class LanguagesDialog extends BaseDialog {


    @Inject
    DataManager dataManager;

    public LanguagesDialog() {
        // Required empty public constructor
    }

    public static LanguagesDialog newInstance() {
        Bundle bundle = new Bundle();
        LanguagesDialog languagesDialog = new LanguagesDialog();
        languagesDialog.setArguments(bundle);
        return languagesDialog;
    }

    private LanguageAdapter adapter;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return false;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_language_fragment, container, false);
        RecyclerView rc_languages = v.findViewById(R.id.rc_languages);
        // The adapter gets the cached code so it can mark the active language. It is filled before
        // setAdapter, so the list is complete when first shown.
        adapter = new LanguageAdapter(dataManager.getCacheDataModel().getLanguage());
        adapter.updateData(mContext);

        rc_languages.setHasFixedSize(true);
        rc_languages.setLayoutManager(new LinearLayoutManager(getContext()));
        rc_languages.setAdapter(adapter);
        rc_languages.addOnItemTouchListener(new RecyclerTouchListener(getContext(), rc_languages, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // position can fall outside the list, so getItem may return null, and such taps
                // are ignored without dismissing.
                Language language = adapter.getItem(position);
                if (language != null) {
                    if (!language.getMeta().equals(dataManager.getCacheDataModel().getLanguage())) {
                        // The cache is updated before the activity is looked up, so the new code
                        // is stored even if the dialog is already detached and getActivity()
                        // returns null.
                        dataManager.getCacheDataModel().setLanguage(language.getMeta());
                        // Assumes the host is a BaseActivity; any other host would throw
                        // ClassCastException here.
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity != null) {
                            activity.setLanguage(language.getMeta());
                            activity.restartApp();
                        }
                    }
                    // Reached for both a changed and an unchanged language. The state-loss variant
                    // avoids the exception a plain dismiss would throw if the host has already
                    // saved its state.
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
        // Colors the dialog title with the cached primary color, matching the rest of the app's
        // headers.
        BackgroundManager.updateHeaderDialog(v.findViewById(R.id.tvTitle), dataManager.getCacheDataModel().getColorPrimary());
        return v;
    }
}
