/*
 * Shows the selectable languages in a RecyclerView and marks the row whose code equals the
 * language string passed to the constructor. updateData builds the items from two parallel
 * string-array resources, pairing each display name with the code at the same index.
 * onBindViewHolder passes each item and that current code to the view holder. The holder chooses a
 * flag drawable from the item's code and shows or hides the check mark.
 */
package vn.vallatec.taxi.driver.ui.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.Language;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageVH> {

    @NonNull
    private final ArrayList<Language> data;
    private String language;

    public LanguageAdapter(String language) {
        this.language = language;
        data = new ArrayList<>();
    }

    /**
     * Appends without clearing, so calling it twice lists every language twice. It also does not
     * notify the adapter, so it should run before the adapter is attached. The meta array must
     * have at least as many entries as the name array, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public void updateData(Context ctx) {
        String[] name = ctx.getResources().getStringArray(R.array.name_language);
        String[] metaLanguage = ctx.getResources().getStringArray(R.array.meta_language);
        for (int i = 0; i < name.length; i++) {
            Language language = new Language(name[i], metaLanguage[i], 1);
            data.add(language);
        }
    }

    /**
     * Returns null rather than throwing for positions outside the list, such as
     * RecyclerView.NO_POSITION (-1), so callers must check for null.
     */
    public Language getItem(int pos) {
        if (pos >= 0 && pos < data.size()) {
            return data.get(pos);
        }
        return null;
    }

    @NonNull
    @Override
    public LanguageVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LanguageVH(
                LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(
                                R.layout.row_language_item,
                                viewGroup,
                                false
                        )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageVH languageVH, int i) {
        languageVH.setData(data.get(i), language);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class LanguageVH extends RecyclerView.ViewHolder {
        TextView tv_country;
        ImageView iv_flag, iv_check;

        LanguageVH(@NonNull View itemView) {
            super(itemView);
            tv_country = itemView.findViewById(R.id.tv_country);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            iv_check = itemView.findViewById(R.id.iv_check);
        }

        public void setData(Language language, String lang) {
            tv_country.setText(language.getName());
            // Only "km" and "en" have their own flags; every other code, including any code added
            // to the resources later, gets the vietnam drawable. A null code would throw
            // NullPointerException in the switch.
            switch (language.getMeta()) {
                case "km":
                    iv_flag.setImageDrawable(ContextCompat.getDrawable(iv_flag.getContext(), R.drawable.kh));
                    break;
                case "en":
                    iv_flag.setImageDrawable(ContextCompat.getDrawable(iv_flag.getContext(), R.drawable.england));
                    break;
                default:
                    iv_flag.setImageDrawable(ContextCompat.getDrawable(iv_flag.getContext(), R.drawable.vietnam));
                    break;
            }
            // Both branches set the visibility because holders are recycled and may still show a
            // check from an earlier row. INVISIBLE keeps the icon's space, so rows stay aligned.
            // lang must be non-null.
            if (lang.equals(language.getMeta())) {
                iv_check.setVisibility(View.VISIBLE);
            } else {
                iv_check.setVisibility(View.INVISIBLE);
            }
        }
    }
}
