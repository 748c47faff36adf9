package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

/**
 * A filter of the quote task list; selected marks the default one.
 */
public class FilterOption {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * True on the option to preselect. It is false when the server omits the field.
     */
    @SerializedName("selected")
    private boolean selected;

    public int getId() { return id; }
    public String getName() { return name; }
    public boolean isSelected() { return selected; }
}
