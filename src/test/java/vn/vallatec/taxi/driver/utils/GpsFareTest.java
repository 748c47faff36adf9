/*
 * Checks the fare that VindotcomUtils.calculatorMoneyFromDistance works out from a distance, a
 * waiting time and the tariff built by fare(), passing 1 as the last argument in every call. Each
 * test picks a distance inside one tier and compares the result with a sum written out from the
 * tariff's numbers.
 */
package vn.vallatec.taxi.driver.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;

/** The GPS taximeter fare (boxes without a meter): opening fare, per-jump tiers and waiting time. */
public class GpsFareTest {

    /**
     * Builds the tariff every test uses. The asserted totals come from the opening fare of 10000
     * for 500, jumps of 100 and 200 priced at 1500 and 2000, a 2000 boundary where the third tier
     * starts, and 120 of free waiting followed by steps of 60 at 500 each.
     */
    static UpdateFareEvent fare() {
        UpdateFareEvent f = new UpdateFareEvent();
        f.giaMoCua = 10000;
        f.soMetMoCua = 500;
        f.nguongKmMoc2 = 2000;
        f.buocNhayMoc2 = 100;
        f.giaBuocNhayMoc2 = 1500;
        f.donGiaMoc2 = 15000;
        f.nguongKmMoc3 = 5000;
        f.buocNhayMoc3 = 200;
        f.giaBuocNhayMoc3 = 2000;
        f.dongiaMoc3 = 10000;
        f.thoiGianChoMienPhi = 120;
        f.buocNhayThoiGianCho = 60;
        f.giaBuocNhayThoiGianCho = 500;
        return f;
    }

    @Test
    public void openingFareCoversTheOpeningDistance() {
        // 480 is below the 500 that the opening fare covers, so the total is the opening fare
        // alone.
        assertEquals(10000, VindotcomUtils.calculatorMoneyFromDistance(480, 0, fare(), 1).getTotalMoney(), 0);
    }

    @Test
    public void secondTierChargesEveryStartedJump() {
        // 520 m past the opening distance: 6 started jumps of 100 m
        assertEquals(10000 + 6 * 1500, VindotcomUtils.calculatorMoneyFromDistance(1020, 0, fare(), 1).getTotalMoney(), 0);
    }

    @Test
    public void thirdTierStartsWhereTheSecondEnds() {
        // tier 2: 15 jumps to 2000 m; tier 3: 550 m more = 3 jumps of 200 m
        assertEquals(10000 + 15 * 1500 + 3 * 2000, VindotcomUtils.calculatorMoneyFromDistance(2550, 0, fare(), 1).getTotalMoney(), 0);
    }

    @Test
    public void waitingPastTheFreeTimeIsChargedPerStartedStep() {
        CalMoneyTaxi m = VindotcomUtils.calculatorMoneyFromDistance(480, 190, fare(), 1);
        // 190 waiting minus 120 free leaves 70, which starts two steps of 60, so the waiting money
        // is 2 × 500 = 1000.
        assertEquals(2 * 500, m.getWaitingTimeMoney(), 0);
        // A distance of 480 stays within the opening fare, so the total is 10000 plus that 1000.
        assertEquals(10000 + 1000, m.getTotalMoney(), 0);
    }
}
