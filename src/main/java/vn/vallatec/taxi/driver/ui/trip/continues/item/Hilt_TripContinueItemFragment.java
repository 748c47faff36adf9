/*
 * Empty abstract base over Fragment that declares no members.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.item;

import androidx.fragment.app.Fragment;

public abstract class Hilt_TripContinueItemFragment extends Fragment {
}
