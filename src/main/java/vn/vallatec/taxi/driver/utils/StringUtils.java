package vn.vallatec.taxi.driver.utils;

import android.telephony.SmsMessage;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StringUtils {
    /**
     * Removes certain character from the string
     *
     * @param s        the input string
     * @param removeIt char to removable
     * @return final string after removing it
     */
    public static String removeChar(String s, char removeIt) {
        // The buffer length is set to the input length so setCharAt can write by index. It is
        // trimmed to the kept count afterwards. For example, "a-b-c" with '-' gives "abc".
        StringBuffer buff = new StringBuffer(s.length());
        buff.setLength(s.length());
        int current = 0;

        for (int i = 0; i < s.length(); i++) {
            char cChar = s.charAt(i);
            if (cChar != removeIt) {
                buff.setCharAt(current++, cChar);
            }
        }
        buff.setLength(current);
        return buff.toString();
    }

    /**
     * replacing character at specified position in a string
     *
     * @param s     the input string
     * @param pos   the position to be removed
     * @param c     the character which is to be inserted
     * @return      outStr the final result
     */
    public static String  replaceCharAt(String s, int pos, char c) {
        if (s != null && s.length() != 0) {
            StringBuffer outStr =  new StringBuffer(s);
            // pos must lie within the string, or setCharAt throws. A null or empty input returns
            // "" and never throws.
            outStr.setCharAt(pos, c);
            return outStr.toString();
        }
        return "";
    }

    /**
     * containsString(checks whether a substring is present in big string with case sensitivity)
     *
     * @param source        the string where the substring to be searched
     * @param subItem       substring to find in source string
     * @param caseSensitive boolean type whether the searching string is case sensitive or not
     * @return boolean      returns true or false according to the substring present or not
     */
    public static boolean containsString(String source, String subItem, boolean caseSensitive) {
        if (caseSensitive) {
            return source.contains(subItem);
        } else {
            // Both sides are lowercased with the default locale before the substring test.
            source = source.toLowerCase();
            subItem = subItem.toLowerCase();
            return source.contains(subItem);
        }
    }

    /**
     * check string null or empty
     *
     * @param text String
     * @return boolean
     */
    public static boolean isEmpty(String text) {
        // The literal text "null" in any case counts as empty, as does whitespace only. This
        // catches values that were serialised from a null.
        return text == null || text.equalsIgnoreCase("null") || text.trim().length() == 0;
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return String
     */
    public static String optString(JSONObject json, String key) {
        // An absent key or an explicit JSON null both give the default. For the one-argument int,
        // long and double forms the default is -1.
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return String
     */
    public static String optString(JSONObject json, String key, String stringDefault) {
        return json.isNull(key) ? stringDefault : json.optString(key, stringDefault);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return int
     */
    public static int optInt(JSONObject json, String key) {
        return json.isNull(key) ? -1 : json.optInt(key);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return int
     */
    public static int optInt(JSONObject json, String key, int valueDefault) {
        return json.isNull(key) ? valueDefault : json.optInt(key, valueDefault);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return long
     */
    public static long optLong(JSONObject json, String key) {
        return json.isNull(key) ? -1 : json.optLong(key);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return long
     */
    public static long optLong(JSONObject json, String key, long valueDefault) {
        return json.isNull(key) ? valueDefault : json.optLong(key, valueDefault);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return double
     */
    public static double optDouble(JSONObject json, String key) {
        return json.isNull(key) ? -1 : json.optDouble(key);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return double
     */
    public static double optDouble(JSONObject json, String key, double valueDefault) {
        return json.isNull(key) ? valueDefault : json.optDouble(key, valueDefault);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return boolean
     */
    public static boolean optBoolean(JSONObject json, String key) {
        // Missing, null or non-boolean values all give false.
        return !json.isNull(key) && json.optBoolean(key, false);
    }

    /**
     * check JSONObject with key exist
     *
     * @param json JSONObject
     * @param key  String
     * @return boolean
     */
    public static boolean optBoolean(JSONObject json, String key, boolean valueDefault) {
        return json.isNull(key) ? valueDefault : json.optBoolean(key, valueDefault);
    }

    /**
     * Created new string from array string
     *
     * @param newList The array list has elements to put in string
     * @return new string
     */
    private String convertToString(ArrayList<String> newList) {
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        for (String item : newList) {
            sb.append(prefix);
            prefix = ",";
            sb.append(item);
        }

        return sb.toString();
    }

    /**
     * Created new string to array string
     *
     * @param inputStr The string will put to array list
     * @return new array list
     */
    private ArrayList<String> convertToArray(String inputStr) {
        // String.split drops trailing empty items, so "a,b,," gives [a, b].
        return new ArrayList<>(Arrays.asList(inputStr.split(",")));
    }

    /*
     * Greek letters plus some accented letters of other languages.
     */
    public static String characters = "\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc\u03bd\u03be\u03bf\u03c0\u03c1\u03c3\u03c2\u03c4\u03c5\u03c6\u03c7\u03c8\u03c9\u03ac\u03ad\u03ae\u03af\u03cc\u03cd\u03ce\u03ca\u03cb\u0390\u03b0\u0391\u0392\u0395\u0396\u0397\u0399\u039a\u039c\u039d\u039f\u03a1\u03a4\u03a5\u03a7\u0386\u0388\u0389\u038a\u038c\u038f\u03aa\u03ab\u0170\u0171\u0150\u0151\u0105\u0107\u0119\u0142\u0144\u015b\u017a\u017c\u0104\u0106\u0118\u0141\u0143\u015a\u0179\u017b\u00c0\u00c2\u00c3\u00c8\u00ca\u00cc\u00ce\u00d2\u00d5\u00d9\u00db\u00e2\u00e3\u00ea\u00ee\u00f5\u00fa\u00fb\u00e7\u011b\u0161\u010d\u0159\u017e\u010f\u0165\u0148\u00e1\u00ed\u00e9\u00f3\u00fd\u016f\u011a\u0160\u010c\u0158\u017d\u010e\u0164\u0147\u00c1\u00c9\u00cd\u00d3\u00dd\u00da\u016e\u0155\u013a\u013e\u00f4\u0154\u0139\u013d\u00d4\u00cf\u00ef\u00eb\u00cb";
    /*
     * Replacement for each character above at the same position, using GSM-encodable letters.
     */
    public static String gsm = "AB\u0393\u0394EZH\u0398IK\u039bMN\u039eO\u03a0P\u03a3\u03a3TY\u03a6X\u03a8\u03a9AEHIOY\u03a9IYIYABEZHIKMNOPTYXAEHIO\u03a9IY\u00dc\u00fc\u00d6\u00f6acelnszzACELNSZZAAAEEIIOOUUaaeiouucescrzdtnaieoyuESCRZDTNAEIOYUUrlloRLLOIIee";

    /**
     * Remove Greek and other accents from a word if it can't be sent as 7-bit GSM SMS.
     *
     * @param accentedword Word to remove accents
     * @return String Word accent free
     */
    public static String stripAccents(String accentedword) {
        // Letters are replaced only when the text cannot be sent with the 7-bit GSM encoding, so
        // text that already fits is returned unchanged.
        int[] res = SmsMessage.calculateLength(accentedword, false);
        if (res[3] != SmsMessage.ENCODING_7BIT) {
            for (int i = 0; i < characters.length(); i++) {
                // Each character is paired by index with the gsm string, so both strings must keep
                // the same length and order. replaceAll treats the first argument as a regex,
                // which works here only because none of these letters is a regex metacharacter.
                accentedword = accentedword.replaceAll(characters.substring(i, i + 1), gsm.substring(i, i + 1));
            }
        }
        return accentedword;
    }

    /**
     * remove accents from a string
     *
     * @param value String
     * @return String with only ASCII characters
     */
    public static String unAccents(String value){
        // The map is rebuilt on every call. It handles only the letters that NFD cannot split into
        // a base letter plus a mark.
        Map<Character, Character> MAP_UNACCENTS = new HashMap<>();
        // Đ and đ have no NFD decomposition, so map them explicitly
        MAP_UNACCENTS.put('Đ', 'D');
        MAP_UNACCENTS.put('đ', 'd');

        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value);
        // The mapping runs before normalizing so that these letters survive the removal of
        // non-ASCII characters. For example, "Đà Nẵng" becomes "Da Nang". Other non-ASCII
        // characters with no decomposition are dropped.
        for (int i = 0; i < value.length(); i++) {
            Character c = MAP_UNACCENTS.get(sb.charAt(i));
            if (c != null) {
                sb.setCharAt(i, c);
            }
        }
        String result = Normalizer.normalize(sb.toString(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

        return result;
    }

    /**
     * uppercase first character
     *
     * @param value String
     * @return String
     */
    public static String uppercaseFirst(String value) {
        // Throws on an empty string, since substring(0, 1) needs at least one character.
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }
}
