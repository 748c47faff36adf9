package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

/**
 * A report type the driver can tick.
 */
public class ReportTypeModel {
    /**
     * id identifies a ticked type. name is its label.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
