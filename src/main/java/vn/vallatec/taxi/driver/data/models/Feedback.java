/*
 * Models feedback options and their groups as read from JSON. Each Feedback carries an id, a name,
 * an icon and a type, plus a local checked flag, and FeedbackType groups a list of them under a
 * type id. Both classes compare by id alone, so an instance built from just an id matches a full
 * one in list lookups.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Feedback extends BaseModel {
    @SerializedName("icon")
    private String icon;
    @SerializedName("feedback_id")
    private int feedbackId;
    @SerializedName("name")
    private String name;
    @SerializedName("feedback_type")
    private int feedbackType;
    /**
     * Has no annotation, so Gson reads and writes it under the key "isChecked"; it starts false
     * and changes only through setChecked.
     */
    boolean isChecked = false;

    public Feedback() {
    }

    /**
     * Builds an id-only instance, which works as a lookup key because equals looks at feedbackId
     * alone.
     */
    public Feedback(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Feedback, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Feedback feedback = (Feedback) o;

        return feedbackId == feedback.feedbackId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null when the JSON had no "name" key.
        return name;
    }

    public static class FeedbackType implements Serializable {
        @SerializedName("data")
        private ArrayList<Feedback> data;
        @SerializedName("feedback_type_id")
        private int feedbackTypeId;
        @SerializedName("name")
        private String name;

        public FeedbackType() {

        }

        /**
         * Like Feedback(int), gives an id-only key, since equals below compares feedbackTypeId
         * alone.
         */
        public FeedbackType(int feedbackTypeId) {
            this.feedbackTypeId = feedbackTypeId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FeedbackType that = (FeedbackType) o;

            return feedbackTypeId == that.feedbackTypeId;
        }

        public ArrayList<Feedback> getData() {
            return data;
        }

        public int getFeedbackTypeId() {
            return feedbackTypeId;
        }

        public String getName() {
            return name;
        }

        public void setData(ArrayList<Feedback> data) {
            this.data = data;
        }

        public void setFeedbackTypeId(int feedbackTypeId) {
            this.feedbackTypeId = feedbackTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
