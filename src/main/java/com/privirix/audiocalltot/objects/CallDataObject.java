/*
 * Carries the parties, room, SDP and partner settings of one call. It is built through the nested
 * Builder and passed between components either as Intent extras or as a JSON string. A Builder can
 * start empty, from an existing object to change a few fields, or from an Intent filled by
 * extraValue; build() then copies every builder field into a new object. Only ten fields travel
 * through the Intent: type, description, roomId, sdpType, dataSdp and time do not, so a round trip
 * through extraValue and Builder(Intent) leaves them null. An offer type of exactly "offer2" marks
 * the call as a hotline call.
 */
package com.privirix.audiocalltot.objects;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class CallDataObject {
    /**
     * Copies all sixteen fields from the builder as they stand, so later setter calls on the same
     * builder do not change an object already built; the dataSdp JSONObject is the same reference,
     * not a copy.
     */
    public CallDataObject(Builder builder) {
        this.type = builder.type;
        this.callerId = builder.callerId;
        this.calleeId = builder.calleeId;
        this.calleeName = builder.calleeName;
        this.callerName = builder.callerName;
        this.callerAvatar = builder.callerAvatar;
        this.calleeAvatar = builder.calleeAvatar;
        this.description = builder.description;
        this.roomId = builder.roomId;
        this.typeOffer = builder.typeOffer;
        this.sdpType = builder.sdpType;
        this.dataSdp = builder.dataSdp;
        this.time = builder.time;
        this.language = builder.language;
        this.partnerId = builder.partnerId;
        this.partnerKey = builder.partnerKey;
    }

    public java.lang.String getCalleeAvatar() {
        return calleeAvatar;
    }

    public java.lang.String getCalleeId() {
        return calleeId;
    }

    public java.lang.String getCalleeName() {
        return calleeName;
    }

    public java.lang.String getCallerAvatar() {
        return callerAvatar;
    }

    public java.lang.String getCallerId() {
        return callerId;
    }

    public java.lang.String getCallerName() {
        return callerName;
    }

    public org.json.JSONObject getDataSdp() {
        return dataSdp;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public java.lang.String getLanguage() {
        return language;
    }

    public java.lang.String getPartnerId() {
        return partnerId;
    }

    public java.lang.String getPartnerKey() {
        return partnerKey;
    }

    public java.lang.String getRoomId() {
        return roomId;
    }

    public java.lang.String getSdpType() {
        return sdpType;
    }

    public java.lang.String getTime() {
        return time;
    }

    public java.lang.String getType() {
        return type;
    }

    public java.lang.String getTypeOffer() {
        return typeOffer;
    }

    public static class Builder {

        String type;

        String callerId;

        String calleeId;

        String calleeName;

        String callerName;

        String callerAvatar;

        String calleeAvatar;

        String description;

        String roomId;

        /**
         * Defaults to "offer", so an object built without calling typeOffer() is not a hotline
         * call; passing null to typeOffer() replaces this default, and isHotline() then returns
         * false as well.
         */
        String typeOffer = "offer";

        String sdpType;

        org.json.JSONObject dataSdp;

        String time;

        String language;

        String partnerId;

        String partnerKey;

        public Builder() {
        }

        /**
         * Starts from an existing object so a few fields can be changed with the setters and a new
         * object built; the original keeps its values, though both share the same dataSdp
         * instance.
         */
        public Builder(CallDataObject callDataObject) {
            this.type = callDataObject.type;
            this.callerId = callDataObject.callerId;
            this.calleeId = callDataObject.calleeId;
            this.calleeName = callDataObject.calleeName;
            this.callerName = callDataObject.callerName;
            this.callerAvatar = callDataObject.callerAvatar;
            this.calleeAvatar = callDataObject.calleeAvatar;
            this.description = callDataObject.description;
            this.roomId = callDataObject.roomId;
            this.typeOffer = callDataObject.typeOffer;
            this.sdpType = callDataObject.sdpType;
            this.dataSdp = callDataObject.dataSdp;
            this.time = callDataObject.time;
            this.language = callDataObject.language;
            this.partnerId = callDataObject.partnerId;
            this.partnerKey = callDataObject.partnerKey;
        }


        /**
         * Reads the ten extras written by extraValue; a missing extra gives null, and the fields
         * that extraValue does not write stay null. The is_out_going flag is not read here.
         */
        public Builder(Intent intent) {
            String callerId = intent.getStringExtra(ARG_CALLER_ID);
            String callerName = intent.getStringExtra(ARG_CALLER_NAME);
            String callerAvatar = intent.getStringExtra(ARG_CALLER_AVATAR);
            String calleeName = intent.getStringExtra(ARG_CALLEE_NAME);
            String calleeId = intent.getStringExtra(ARG_CALLEE_ID);
            String calleeAvatar = intent.getStringExtra(ARG_CALLEE_AVATAR);
            String typeOffer = intent.getStringExtra(ARG_OFFER_TYPE);
            String partnerId = intent.getStringExtra(ARG_PARTNER_ID);
            String partnerKey = intent.getStringExtra(ARG_PARTNER_KEY);
            String language = intent.getStringExtra(ARG_LANGUAGE);
            this.callerId = callerId;
            this.callerName = callerName;
            this.callerAvatar = callerAvatar;
            this.calleeId = calleeId;
            this.calleeName = calleeName;
            this.calleeAvatar = calleeAvatar;
            // A missing or empty offer type falls back to "offer", e.g. an Intent with offer_type
            // "" yields typeOffer "offer" and isHotline() false; any other value, including
            // "offer2", is kept as sent.
            if (TextUtils.isEmpty(typeOffer)) {
                typeOffer = "offer";
            }
            this.typeOffer = typeOffer;
            this.partnerId = partnerId;
            this.partnerKey = partnerKey;
            this.language = language;
        }

        /**
         * Each call creates a new object from the builder's current fields, so one builder can
         * produce several objects.
         */
        public CallDataObject build() {
            return new CallDataObject(this);
        }

        public Builder calleeAvatar(String value) {
            this.calleeAvatar = value;
            return this;
        }

        public Builder calleeId(String value) {
            this.calleeId = value;
            return this;
        }

        public Builder calleeName(String value) {
            this.calleeName = value;
            return this;
        }

        public Builder callerAvatar(String value) {
            this.callerAvatar = value;
            return this;
        }

        public Builder callerId(String value) {
            this.callerId = value;
            return this;
        }

        public Builder callerName(String value) {
            this.callerName = value;
            return this;
        }

        public Builder dataSdp(org.json.JSONObject value) {
            this.dataSdp = value;
            return this;
        }

        public Builder description(String value) {
            this.description = value;
            return this;
        }

        public Builder language(String value) {
            this.language = value;
            return this;
        }

        public Builder partnerId(String value) {
            this.partnerId = value;
            return this;
        }

        public Builder partnerKey(String value) {
            this.partnerKey = value;
            return this;
        }

        public Builder roomId(String value) {
            this.roomId = value;
            return this;
        }

        public Builder sdpType(String value) {
            this.sdpType = value;
            return this;
        }

        public Builder time(String value) {
            this.time = value;
            return this;
        }

        public Builder type(String value) {
            this.type = value;
            return this;
        }

        public Builder typeOffer(String value) {
            this.typeOffer = value;
            return this;
        }
    }

    /**
     * Extra keys shared by extraValue and Builder(Intent); both sides must use the same key, so
     * renaming one breaks the round trip of that field.
     */
    public static final String
            ARG_CALLER_ID = "from_phone",
            ARG_CALLER_AVATAR = "from_avatar",
            ARG_CALLER_NAME = "from_name",
            ARG_CALLEE_ID = "to_phone",
            ARG_CALLEE_NAME = "to_name",
            ARG_CALLEE_AVATAR = "to_avatar",
            ARG_OFFER_TYPE = "offer_type",
            ARG_PARTNER_KEY = "partner_key",
            ARG_PARTNER_ID = "partner_id",
            ARG_IS_OUTGOING = "is_out_going",
            ARG_LANGUAGE = "language";


    String type;

    String callerId;

    String calleeId;

    String calleeName;

    String callerName;

    String callerAvatar;

    String calleeAvatar;

    String description;

    String roomId;

    String typeOffer;

    String sdpType;

    org.json.JSONObject dataSdp;

    String time;

    String language;

    String partnerId;

    String partnerKey;

    /**
     * Writes ten call fields plus the is_out_going flag into the given Intent and returns that
     * same Intent so calls can be chained; null fields are stored as null extras and
     * Builder(Intent) reads them back as null.
     */
    public Intent extraValue(Intent intent) {
        // Always true here, whatever the call data, since this object holds no direction field of
        // its own.
        intent.putExtra(ARG_IS_OUTGOING, true);
        intent.putExtra(ARG_CALLER_ID, this.getCallerId());
        intent.putExtra(ARG_CALLER_AVATAR, this.getCallerAvatar());
        intent.putExtra(ARG_CALLER_NAME, this.getCallerName());
        intent.putExtra(ARG_CALLEE_ID, this.getCalleeId());
        intent.putExtra(ARG_CALLEE_NAME, this.getCalleeName());
        intent.putExtra(ARG_CALLEE_AVATAR, this.getCalleeAvatar());
        intent.putExtra(ARG_OFFER_TYPE, this.getTypeOffer());
        intent.putExtra(ARG_PARTNER_ID, this.getPartnerId());
        intent.putExtra(ARG_PARTNER_KEY, this.getPartnerKey());
        intent.putExtra(ARG_LANGUAGE, this.getLanguage());
        return intent;
    }

    /**
     * Serializes all sixteen fields under their Java field names; with Android's org.json, putting
     * a null value removes the key, so unset fields are absent from the string instead of
     * appearing as null.
     */
    public String toJson() {
        JSONObject mResult = new JSONObject();
        try {
            mResult.put("type", this.type);
            mResult.put("callerId", this.callerId);
            mResult.put("callerName", this.callerName);
            mResult.put("callerAvatar", this.callerAvatar);
            mResult.put("calleeId", this.calleeId);
            mResult.put("calleeName", this.calleeName);
            mResult.put("calleeAvatar", this.calleeAvatar);
            mResult.put("description", this.description);
            mResult.put("roomId", this.roomId);
            mResult.put("typeOffer", this.typeOffer);
            mResult.put("sdpType", this.sdpType);
            // dataSdp is nested as a JSON object, not as an escaped string.
            mResult.put("dataSdp", this.dataSdp);
            mResult.put("time", this.time);
            mResult.put("language", this.language);
            mResult.put("partnerId", this.partnerId);
            mResult.put("partnerKey", this.partnerKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mResult.toString();
    }

    /**
     * Same test as isHotline(): true only for the exact, case-sensitive value "offer2", and false
     * for null, "offer" or anything else.
     */
    public boolean getHotline() {
        return typeOffer != null && typeOffer.equals("offer2");
    }

    public boolean isHotline() {
        return typeOffer != null && typeOffer.equals("offer2");
    }

}
