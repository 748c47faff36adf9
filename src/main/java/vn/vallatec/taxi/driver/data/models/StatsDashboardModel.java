/*
 * Holds a driver's dashboard statistics parsed from a server response: level and next-level names
 * and icons, collected points, customer rating with per-star counts, cancellation rate, revenue
 * figures with their required targets, and trip count. Gson annotations map the snake_case keys,
 * several of which differ from the field names, so renaming a Java field leaves parsing intact.
 * Getters and setters pass values through. The two date getters are the exception: they reformat
 * the stored server date text through Constants date formats and fall back to the raw text when
 * that fails.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import vn.vallatec.taxi.driver.utils.Constants;

public class StatsDashboardModel extends BaseModel {
    /**
     * Read from the driver_level key; the annotation, not the field name, decides the JSON key.
     */
    @SerializedName("driver_level")
    private int levelCurrent;
    /**
     * Defaults to an empty string, so getLevelName returns "" rather than null when neither a
     * setter nor parsed data assigns it; levelNextName below works the same way.
     */
    @SerializedName("level_name")
    private String levelName = "";
    @SerializedName("required_collected_point")
    private int required_collected_point = 0;
    @SerializedName("level_next_name")
    private String levelNextName = "";
    @SerializedName("level_icon")
    private String levelIcon;
    @SerializedName("level_next_icon")
    private String levelNextIcon;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Raw date text as received; getBussinessStartDate reformats it on each call, while the setter
     * stores text unchanged.
     */
    @SerializedName("bussiness_start_date")
    private String bussinessStartDate;
    @SerializedName("collected_point")
    private int collected_point;
    /**
     * A double, like required_customer_rating, while the self-cancellation rate and its target
     * below are ints.
     */
    @SerializedName("customer_rating")
    private double customer_rating;
    @SerializedName("driver_name")
    private String driverName;
    @SerializedName("maintenance_target")
    private int maintenance_target;
    /**
     * Star counts are five separate ints; nothing here sums them or checks them against
     * customer_rating.
     */
    @SerializedName("num_of_1_star")
    private int num_of_1_star;
    @SerializedName("num_of_2_star")
    private int num_of_2_star;
    @SerializedName("num_of_3_star")
    private int num_of_3_star;
    @SerializedName("num_of_4_star")
    private int num_of_4_star;
    @SerializedName("num_of_5_star")
    private int num_of_5_star;
    @SerializedName("required_customer_rating")
    private double required_customer_rating;
    @SerializedName("required_self_cancellation_rate")
    private int required_self_cancellation_rate;
    @SerializedName("self_cancellation_rate")
    private int self_cancellation_rate;
    @SerializedName("statistic_date")
    private String statisticDate;
    /**
     * The four revenue fields start at -1 instead of 0, so an instance whose revenue was never
     * assigned reports -1, distinguishable from a real zero.
     */
    @SerializedName("completed_revenue")
    private int completedRevenue = -1;
    @SerializedName("required_completed_revenue")
    private int requiredCompletedRevenue = -1;
    @SerializedName("accumulated_revenue")
    private int accumulatedRevenue = -1;
    @SerializedName("required_accumulated_revenue")
    private int requiredAccumulatedRevenue = -1;
    @SerializedName("num_of_completed_trip")
    private int num_of_completed_trip;

    public int getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCollected_point() {
        return collected_point;
    }

    public int getCompletedRevenue() {
        return completedRevenue;
    }

    public double getCustomer_rating() {
        return customer_rating;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getLevelCurrent() {
        return levelCurrent;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelNextIcon() {
        return levelNextIcon;
    }

    public String getLevelNextName() {
        return levelNextName;
    }

    public int getMaintenance_target() {
        return maintenance_target;
    }

    public int getNum_of_1_star() {
        return num_of_1_star;
    }

    public int getNum_of_2_star() {
        return num_of_2_star;
    }

    public int getNum_of_3_star() {
        return num_of_3_star;
    }

    public int getNum_of_4_star() {
        return num_of_4_star;
    }

    public int getNum_of_5_star() {
        return num_of_5_star;
    }

    public int getNum_of_completed_trip() {
        return num_of_completed_trip;
    }

    public int getRequiredCompletedRevenue() {
        return requiredCompletedRevenue;
    }

    /**
     * Returns requiredAccumulatedRevenue under a mixed-style name; it pairs with
     * setRequired_accumulatedRevenue.
     */
    public int getRequired_accumulatedRevenue() {
        return requiredAccumulatedRevenue;
    }

    public int getRequired_collected_point() {
        return required_collected_point;
    }

    public double getRequired_customer_rating() {
        return required_customer_rating;
    }

    public int getRequired_self_cancellation_rate() {
        return required_self_cancellation_rate;
    }

    public int getSelf_cancellation_rate() {
        return self_cancellation_rate;
    }

    public void setAccumulatedRevenue(int accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBussinessStartDate(String bussinessStartDate) {
        this.bussinessStartDate = bussinessStartDate;
    }

    public void setCollected_point(int collected_point) {
        this.collected_point = collected_point;
    }

    public void setCompletedRevenue(int completedRevenue) {
        this.completedRevenue = completedRevenue;
    }

    public void setCustomer_rating(double customer_rating) {
        this.customer_rating = customer_rating;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLevelCurrent(int levelCurrent) {
        this.levelCurrent = levelCurrent;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelNextIcon(String levelNextIcon) {
        this.levelNextIcon = levelNextIcon;
    }

    public void setLevelNextName(String levelNextName) {
        this.levelNextName = levelNextName;
    }

    public void setMaintenance_target(int maintenance_target) {
        this.maintenance_target = maintenance_target;
    }

    public void setNum_of_1_star(int num_of_1_star) {
        this.num_of_1_star = num_of_1_star;
    }

    public void setNum_of_2_star(int num_of_2_star) {
        this.num_of_2_star = num_of_2_star;
    }

    public void setNum_of_3_star(int num_of_3_star) {
        this.num_of_3_star = num_of_3_star;
    }

    public void setNum_of_4_star(int num_of_4_star) {
        this.num_of_4_star = num_of_4_star;
    }

    public void setNum_of_5_star(int num_of_5_star) {
        this.num_of_5_star = num_of_5_star;
    }

    public void setNum_of_completed_trip(int num_of_completed_trip) {
        this.num_of_completed_trip = num_of_completed_trip;
    }

    public void setRequiredCompletedRevenue(int requiredCompletedRevenue) {
        this.requiredCompletedRevenue = requiredCompletedRevenue;
    }

    public void setRequired_accumulatedRevenue(int required_accumulatedRevenue) {
        this.requiredAccumulatedRevenue = required_accumulatedRevenue;
    }

    public void setRequired_collected_point(int required_collected_point) {
        this.required_collected_point = required_collected_point;
    }

    public void setRequired_customer_rating(double required_customer_rating) {
        this.required_customer_rating = required_customer_rating;
    }

    public void setRequired_self_cancellation_rate(int required_self_cancellation_rate) {
        this.required_self_cancellation_rate = required_self_cancellation_rate;
    }

    public void setSelf_cancellation_rate(int self_cancellation_rate) {
        this.self_cancellation_rate = self_cancellation_rate;
    }

    public void setStatisticDate(String statisticDate) {
        this.statisticDate = statisticDate;
    }

    /**
     * Parses the raw text with Constants.spDateFormatServer and formats the resulting Date with
     * spDateFormatDDMMYYYY, building a new string on every call. Any exception, such as text the
     * server format cannot parse, returns the stored text unchanged, so callers may receive either
     * layout.
     */
    public String getBussinessStartDate() {
        try {
            Date date = Constants.spDateFormatServer.parse(bussinessStartDate);
            return Constants.spDateFormatDDMMYYYY.format(date);
        } catch (Exception e) {
            return bussinessStartDate;
        }
    }

    /**
     * Same parse-then-format path as getBussinessStartDate, applied to statisticDate.
     * setStatisticDate stores raw text, so a value set and read back can come out in a different
     * layout.
     */
    public String getStatisticDate() {
        try {
            Date date = Constants.spDateFormatServer.parse(statisticDate);
            return Constants.spDateFormatDDMMYYYY.format(date);
        } catch (Exception e) {
            return statisticDate;
        }
    }
}
