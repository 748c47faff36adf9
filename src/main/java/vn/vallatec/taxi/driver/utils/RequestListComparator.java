package vn.vallatec.taxi.driver.utils;

import java.util.Comparator;

import vn.vallatec.taxi.driver.data.models.TaxiRequest;

public class RequestListComparator implements Comparator<TaxiRequest> {

    /**
     * newItem and oldItem comparison
     *
     * @param newItem new taxiRequest
     * @param oldItem old taxiRequest
     * @return int
     */
    @Override
    public int compare(TaxiRequest newItem, TaxiRequest oldItem) {
        // Sorts by id descending, so the newest request comes first. The long difference is cast
        // to int, so ids more than the int range apart can give the wrong sign.
        return (int) (oldItem.id - newItem.id);
    }
}
