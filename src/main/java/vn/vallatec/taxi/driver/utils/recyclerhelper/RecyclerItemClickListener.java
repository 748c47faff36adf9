/*
 * Callback for a tap or a long press on the RecyclerView row at the given adapter position.
 */
package vn.vallatec.taxi.driver.utils.recyclerhelper;

import android.view.View;

public interface RecyclerItemClickListener {

    void onRecyclerItemClick(View view, int position);

    void onRecyclerItemLongClick(View view, int position);
}
