/*
 * Holds one fare table: an opening price and distance, four distance tiers each with unit price,
 * step, step price and km threshold, and free waiting time with waiting step and step price. The
 * static parsing method is the only builder shown; it reads each value from a JSONObject by a
 * fixed key.
 */
package vn.vallatec.taxi.driver.data.models.events;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.utils.StringUtils;

public class UpdateFareEvent {
    /**
     * maBanTin, heSoXung and brandId are not read by parsing, so after parsing they remain 0
     * unless set directly.
     */
    public long maBanTin;
    public int heSoXung;
    // mốc mở cửa
    public int giaMoCua;
    public int soMetMoCua;
    // mốc 1
    public int donGiaMoc2;
    public int buocNhayMoc2;
    public int giaBuocNhayMoc2;
    public long nguongKmMoc2;
    // mốc 2
    public int dongiaMoc3;
    public int buocNhayMoc3;
    public int giaBuocNhayMoc3;
    public long nguongKmMoc3;
    // mốc 3
    public int dongiaMoc4;
    public int buocNhayMoc4;
    public int giaBuocNhayMoc4;
    public long nguongKmMoc4;
    // mốc 4
    public int dongiaMoc5;
    public int buocNhayMoc5;
    public int giaBuocNhayMoc5;
    public long nguongKmMoc5;
    // mốc chờ
    public int thoiGianChoMienPhi;
    public int buocNhayThoiGianCho;
    public int giaBuocNhayThoiGianCho;
    public int brandId;

    /**
     * Reads every key through StringUtils.optInt with 0 passed as the default. Tier keys map by
     * suffix: Moc2 reads the noido keys, while Moc3, Moc4 and Moc5 read the keys ending 1, 2 and
     * 3. For example, dongiaMoc4 comes from "dongiatren1kmngoaido2".
     */
    public static UpdateFareEvent parsing(JSONObject object){
        UpdateFareEvent fare = new UpdateFareEvent();
        fare.giaMoCua = StringUtils.optInt(object, "giamocua", 0);
        fare.soMetMoCua = StringUtils.optInt(object, "sometmocua", 0);
        fare.donGiaMoc2 = StringUtils.optInt(object, "dongiakmnoido", 0);
        fare.buocNhayMoc2 = StringUtils.optInt(object, "buocnhaynoido", 0);
        fare.giaBuocNhayMoc2 = StringUtils.optInt(object, "giabuocnhaynoido", 0);
        // The nguongKm fields are long but receive an int from optInt, so values widen without
        // loss and stay within int range.
        fare.nguongKmMoc2 = StringUtils.optInt(object, "nguongbuocnhaynoibo1", 0);
        fare.dongiaMoc3 = StringUtils.optInt(object, "dongiatren1kmngoaido", 0);
        fare.buocNhayMoc3 = StringUtils.optInt(object, "buocnhayngoaido1", 0);
        fare.giaBuocNhayMoc3 = StringUtils.optInt(object, "giabuocnhayngoaido1", 0);
        fare.nguongKmMoc3 = StringUtils.optInt(object, "nguongbuocnhayngoaido1", 0);
        fare.dongiaMoc4 = StringUtils.optInt(object, "dongiatren1kmngoaido2", 0);
        fare.buocNhayMoc4 = StringUtils.optInt(object, "buocnhayngoaido2", 0);
        fare.giaBuocNhayMoc4 = StringUtils.optInt(object, "giabuocnhayngoaido2", 0);
        fare.nguongKmMoc4 = StringUtils.optInt(object, "nguongbuocnhayngoaido2", 0);
        fare.dongiaMoc5 = StringUtils.optInt(object, "dongiatren1kmngoaido3", 0);
        fare.buocNhayMoc5 = StringUtils.optInt(object, "buocnhayngoaido3", 0);
        fare.giaBuocNhayMoc5 = StringUtils.optInt(object, "giabuocnhayngoaido3", 0);
        fare.nguongKmMoc5 = StringUtils.optInt(object, "nguongbuocnhayngoaido3", 0);
        fare.buocNhayThoiGianCho = StringUtils.optInt(object, "buocnhaythoigiancho", 0);
        fare.thoiGianChoMienPhi = StringUtils.optInt(object, "thoigianchomienphi", 0);
        fare.giaBuocNhayThoiGianCho = StringUtils.optInt(object, "giabuocnhaythoigiancho", 0);
        return fare;
    }
}
