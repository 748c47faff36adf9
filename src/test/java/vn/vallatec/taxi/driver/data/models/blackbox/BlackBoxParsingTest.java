package vn.vallatec.taxi.driver.data.models.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.vallatec.taxi.driver.bluetooth.BoxStandIn;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.utils.BCD;

/** Each box protocol's parser on frames built by the box stand-in: fare, distance, waiting, state, checksum. */
@RunWith(RobolectricTestRunner.class)
public class BlackBoxParsingTest {
    private CacheDataModel cache;
    private final Calendar start = Calendar.getInstance();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The cache sits on real preferences of the Robolectric application, so values it stores
        // during a test can be read back from the cache in the same test.
        cache = new CacheDataModel(new PreferStoreImp(app), app);
        // the seed's 4-seat fare: open 10 000 for 500 m, then 3 200 per 200 m; waiting 500 per minute after 3 minutes
        cache.setDataFormulaTaxiFareOnApp("{\"giamocua\":100,\"sometmocua\":500,\"dongiakmnoido\":160,\"buocnhaynoido\":200,"
                + "\"giabuocnhaynoido\":32,\"nguongbuocnhaynoibo1\":30000,\"dongiatren1kmngoaido\":130,\"buocnhayngoaido1\":200,"
                + "\"giabuocnhayngoaido1\":26,\"nguongbuocnhayngoaido1\":1000000,\"buocnhaythoigiancho\":60,"
                + "\"thoigianchomienphi\":180,\"giabuocnhaythoigiancho\":5}");
        cache.setProvinceId(1);
        cache.setBoxId("BX1");
        // Month and year appear in the parsed strings as "3" and "26", as in "26/3/5/14/30/7", and
        // milliseconds are never compared.
        start.set(2026, Calendar.MARCH, 5, 14, 30, 7);
    }

    @Test
    public void hbxTripFrame() {
        BlackBoxHBXParsing p = new BlackBoxHBXParsing();
        // 1300 m and 300 s work out as follows: 10 000 covers the first 500 m, the other 800 m is
        // 4 steps of 3 200, which makes 22 800; 300 s minus 180 s free is 2 minutes at 500, which
        // makes 1 000; the total is 23 800.
        p.parsing(BoxStandIn.hbxTrip('3', start, 40, start, 1300, 300, 258), cache);
        assertTrue(p.isCheckSumOK());
        assertEquals("1", p.getStatusCard());
        assertEquals("1300", p.getDistance());
        assertEquals(300, p.getWaitingTime());
        assertEquals("23800", p.getMoney());
        assertEquals(1000, p.getWaitingTimeMoney());
        assertEquals(22800, p.getDistanceMoney());
        assertEquals(40, p.getSpeed());
        assertTrue(p.isEnableTimeWaiting());
        // The trip id joins the cache's box id, the start time and the trip number 258 that the
        // frame carries.
        assertEquals("BX1_26/3/5/14/30/7_258", p.getTripIdBox());
        assertEquals("23800", cache.getSmartBoxDataStore().getTotalMoneyTrip());

        byte[] bad = BoxStandIn.hbxTrip('4', start, 40, start, 1300, 300, 1);
        // Changing one byte after the frame is built leaves the checksum stale, so the frame is
        // rejected.
        bad[20]++;
        BlackBoxHBXParsing q = new BlackBoxHBXParsing();
        q.parsing(bad, cache);
        assertFalse(q.isCheckSumOK());
        // Waiting-time counting stays off when the checksum fails.
        assertFalse(q.isEnableTimeWaiting());

        BlackBoxHBXParsing free = new BlackBoxHBXParsing();
        free.parsing(BoxStandIn.hbxFree(start, 0, 1200, 3400), cache);
        assertTrue(free.isCheckSumOK());
        assertEquals("0", free.getStatusCard());
        // The day's distance is the sum of the two counters the frame carries, 1200 + 3400 = 4600.
        assertEquals("4600", free.getSumKMOnDay());
        assertEquals("26/3/5/14/30/7", free.getTimeSystem());
    }

    @Test
    public void smartTaxiMetTripFrame() {
        BlackBoxSmartTaxiMetParsing p = new BlackBoxSmartTaxiMetParsing();
        p.parsing(BoxStandIn.taxiMetTrip('2', start, 25, start, 23800, 1300, 300), cache);
        assertTrue(p.isCheckSumOK());
        assertEquals("1", p.getStatusCard());
        assertEquals("1300", p.getDistance());
        assertEquals(300, p.getWaitingTime());
        assertEquals("23800", p.getMoney());
        assertEquals(22800, p.getDistanceMoney());
        assertEquals("26/3/5/14/30/7", p.getTimeStart());

        byte[] bad = BoxStandIn.taxiMetTrip('3', start, 25, start, 23800, 1300, 300);
        // The byte at offset 40 is changed, so the check fails on this protocol's layout as well.
        bad[40]++;
        BlackBoxSmartTaxiMetParsing q = new BlackBoxSmartTaxiMetParsing();
        q.parsing(bad, cache);
        assertFalse(q.isCheckSumOK());
    }

    @Test
    public void odbFrame() {
        BlackboxSmartODBWithoutMoneyParsing p = new BlackboxSmartODBWithoutMoneyParsing();
        // This ODB frame carries no fare, yet the money comes out as the same 23 800 that the
        // cache formula gives for 1300 m and 300 s.
        p.parsing(BoxStandIn.odb('3', start, start, 1300, 300, 12), cache);
        assertEquals("1", p.getStatusCard());
        assertEquals("1300", p.getDistance());
        assertEquals("23800", p.getMoney());
        assertEquals(1000, p.getWaitingTimeMoney());
        assertEquals(12, p.getSpeed());
        assertEquals("26/3/5/14/30/7", p.getTimeStart());
        assertEquals("23800", cache.getSmartBoxDataStore().getTotalMoneyTrip());

        // With state '5' the card status still reads "1", but the stored trip total is cleared to
        // null.
        p.parsing(BoxStandIn.odb('5', start, start, 1300, 300, 12), cache);
        assertEquals("1", p.getStatusCard());
        assertNull(cache.getSmartBoxDataStore().getTotalMoneyTrip());

        // State '1' with all counters at zero reads as a free car, status "0".
        p.parsing(BoxStandIn.odb('1', start, start, 0, 0, 0), cache);
        assertEquals("0", p.getStatusCard());
    }

    @Test
    public void lgbFramesAndXorKey() {
        int[] t = {14, 30, 5, 3};
        BlackBoxLGBParsing p = new BlackBoxLGBParsing();
        // This frame is encoded with key 0xA3 and led by a plain byte, not 'L'.
        p.parsing(BoxStandIn.lgbTrip(0xA3, false, true, t, 0x01, 0x25, 5, 1234), cache);
        assertEquals("1", p.getStatusCard());
        // The money 1234 comes out as eight digits, padded to the left and ending in two zero
        // digits.
        assertEquals("00123400", p.getMoney());
        // The distance is built from the first byte as one digit, the second byte's two BCD
        // digits, and the decimal part as two digits: 0x01, 0x25 and 5 give "125,05".
        assertEquals("125,05", p.getDistance());
        assertEquals("14300503", p.getTimeStart()); // two digits each
        assertEquals("00123400", cache.getSmartBoxDataStore().getTotalMoneyTrip());

        // a low distance byte below 0x10 keeps its leading zero
        p.parsing(BoxStandIn.lgbTrip(0xA3, false, true, t, 0x01, 0x05, 5, 1234), cache);
        assertEquals("105,05", p.getDistance());

        // another key: a plain frame is read with its own key, as is a frame led by 'L'
        BlackBoxLGBParsing q = new BlackBoxLGBParsing();
        q.parsing(BoxStandIn.lgbTrip(0x5A, false, true, t, 0, 0x42, 0, 5600), cache);
        assertEquals("00560000", q.getMoney());
        // The frame is led by 'L' this time, and the 50 decimal shows as ",50".
        q.parsing(BoxStandIn.lgbTrip(0x5A, true, true, t, 0, 0x42, 50, 5600), cache);
        assertEquals("00560000", q.getMoney());
        assertEquals("042,50", q.getDistance());
        // A third frame on the same parser, again plain, still decodes with key 0x5A.
        q.parsing(BoxStandIn.lgbTrip(0x5A, false, true, t, 0, 0x43, 0, 5700), cache);
        assertEquals("00570000", q.getMoney());
        assertEquals("043,00", q.getDistance());
    }

    @Test
    public void vietekAndInfraredFrames() {
        BlackBoxVietekParsing v = new BlackBoxVietekParsing();
        v.parsing(BoxStandIn.vietek("050326143007", "1", "23800", "1.3", "300", "1000"), cache);
        assertTrue(v.isCheckSumOK());
        assertEquals("1", v.getStatusCard());
        assertEquals("23800", v.getMoney());
        assertEquals("1.3", v.getDistance());
        // A frame cut off after its date field fails the checksum.
        v.parsing("$DTXG,1,050326".getBytes(), cache);
        assertFalse(v.isCheckSumOK());

        // status1 is static, so it would carry over from earlier tests or instances unless
        // cleared.
        BlackBoxInfraredParsing.status1 = null;
        BlackBoxInfraredParsing ir = new BlackBoxInfraredParsing();
        // A new status is taken only once two frames in a row agree, so the first reading leaves
        // the status null.
        ir.parsing(BoxStandIn.infrared(1, 1), cache);
        assertNull(ir.getStatusCard());
        ir.parsing(BoxStandIn.infrared(1, 1), cache);
        assertEquals("1", ir.getStatusCard());
        // A single 0 reading keeps the old "1", and only the second one changes it to "0".
        ir.parsing(BoxStandIn.infrared(0, 1), cache);
        assertEquals("1", ir.getStatusCard());
        ir.parsing(BoxStandIn.infrared(0, 1), cache);
        assertEquals("0", ir.getStatusCard());
    }

    @Test
    public void bcdDigits() {
        // Each byte gives two decimal digits, high nibble first, so 0x05 keeps its leading zero.
        assertEquals("1205", BCD.BCDtoString(new byte[]{0x12, 0x05}));
        // A byte cast from 0x99 still gives "99", so the negative Java byte value does not leak
        // into the digits.
        assertEquals("9900", BCD.BCDtoString(new byte[]{(byte) 0x99, 0x00}));
    }
}
