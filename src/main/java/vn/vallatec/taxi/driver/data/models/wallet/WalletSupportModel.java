package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet support type; shown in a spinner through toString.
 */
public class WalletSupportModel {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }

    /**
     * The spinner adapter shows this text, so changing it changes what the driver sees.
     */
    @Override
    public String toString() {
        return name;
    }
}
