/*
 * Reads values out of JSON in two families. Methods taking a String parse it with org.json on
 * every call; methods taking a Gson JsonElement walk a tree that is already parsed. Most lookups
 * swallow errors and fall back to false, an empty string, a caller default or an empty collection,
 * so a missing key looks the same as malformed input. getJsonString works the other way and builds
 * a one-property object string. The JsonElement methods need a non-null element.
 */
package com.solvino.market.appcontainer.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

  /**
   * Returns false both when the key is absent and when jsonStr cannot be parsed as a JSON object.
   */
  public static boolean hasKey(String jsonStr, String key) {
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      return jsonObject.has(key);
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * For example, ("count", 3) gives {"count":3}.
   */
  public static String getJsonString(String key, int value) {
    JsonObject jobj = new JsonObject();
    jobj.addProperty(key, value);
    return jobj.toString();
  }

  /**
   * A missing key yields null, but unparseable input yields "", so callers must handle both.
   * Non-string values come back as text, so 5 gives "5".
   */
  public static String getStringFromJson(String jsonStr, String key) {
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      return jsonObject.optString(key, null);
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * Elements are cast unchecked to T, so a wrong T fails only later, where the caller uses them.
   * For a missing or non-array key, optJSONArray returns null and length() throws. That exception
   * is swallowed, which leaves the list empty.
   */
  public static <T> List<T> getListFromJson(String jsonStr, String key) {
    List<T> dataList = new ArrayList<T>();
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      JSONArray jsonArray = jsonObject.optJSONArray(key);
      for (int i = 0; i < jsonArray.length(); i++) {
        dataList.add((T) jsonArray.get(i));
      }
    } catch (Exception e) {
    }
    return dataList;
  }

  /**
   * Values are cast unchecked to T, and a missing or non-object key gives an empty map. Only
   * JSONException is caught here, unlike the other String-based readers.
   */
  public static <T> Map<String, T> getMapFromJson(String jsonStr, String key) {
    Map<String, T> dataMap = new HashMap<String, T>();
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      JSONObject mapObject = jsonObject.optJSONObject(key);
      if (mapObject != null) {
        Iterator<String> mapItor = mapObject.keys();
        while (mapItor.hasNext()) {
          String mapKey = mapItor.next();
          dataMap.put(mapKey, (T) mapObject.opt(mapKey));
        }
      }
    } catch (JSONException e) {
    }
    return dataMap;
  }

  /**
   * Returns false for arrays, primitives and JsonNull instead of throwing.
   */
  public static boolean hasKeyFrom(JsonElement jsonObj, String key) {
    if (jsonObj.isJsonObject()) {
      return jsonObj.getAsJsonObject().has(key);
    } else {
      return false;
    }
  }

  /**
   * A missing key makes get return null, and the call then throws, which is caught here. So absent
   * keys, non-object input and values with no string form all return "". Numbers come back as
   * text, so 5 gives "5".
   */
  public static String getStringFromJsonElem(JsonElement jsonObj, String key) {
    if (jsonObj.isJsonObject()) {
      try {
        return jsonObj.getAsJsonObject().get(key).getAsString();
      } catch (Exception e) {
      }
    }
    return "";
  }

  /**
   * Gson also parses numeric strings, so "12" gives 12. Non-numeric text, a missing key or
   * non-object input returns valueIfNotFound.
   */
  public static int getIntFromJsonElem(JsonElement jsonObj, String key, int valueIfNotFound) {
    if (jsonObj.isJsonObject()) {
      try {
        return jsonObj.getAsJsonObject().get(key).getAsInt();
      } catch (Exception e) {
      }
    }
    return valueIfNotFound;
  }

  /**
   * Gson parses string values with Boolean.parseBoolean, so "true" gives true but "yes" or the
   * number 1 gives false, not the default. valueIfNotFound is used only when the lookup or
   * conversion throws.
   */
  public static boolean getBoolFromJsonElem(JsonElement jsonObj, String key, boolean valueIfNotFound) {
    if (jsonObj.isJsonObject()) {
      try {
        return jsonObj.getAsJsonObject().get(key).getAsBoolean();
      } catch (Exception e) {
      }
    }
    return valueIfNotFound;
  }

  /**
   * A missing or non-array key gives an empty list. Each element must be a primitive, because
   * getAsString is not guarded and a nested object throws to the caller.
   */
  public static List<String> getListFromJsonElem(JsonElement jsonObj, String key) {
    List<String> result = new ArrayList<String>();
    if (jsonObj.isJsonObject()) {
      JsonElement array = jsonObj.getAsJsonObject().get(key);
      if (array != null && array.isJsonArray()) {
        JsonArray asJsonArray = array.getAsJsonArray();
        int length = asJsonArray.size();
        for (int i = 0; i < length; i++) {
          result.add(asJsonArray.get(i).getAsString());
        }
      }
    }
    return result;
  }

  /**
   * Same conversion as getListFromJsonElem, but typed as ArrayList.
   */
  public static ArrayList<String> getListFromJsonElems(JsonElement jsonObj, String key) {
    ArrayList<String> result = new ArrayList<String>();
    if (jsonObj.isJsonObject()) {
      JsonElement array = jsonObj.getAsJsonObject().get(key);
      if (array != null && array.isJsonArray()) {
        JsonArray asJsonArray = array.getAsJsonArray();
        int length = asJsonArray.size();
        for (int i = 0; i < length; i++) {
          result.add(asJsonArray.get(i).getAsString());
        }
      }
    }
    return result;
  }

  /**
   * Every value must be a primitive; a nested object value throws from getAsString, which is not
   * caught here.
   */
  public static Map<String, String> getMapFromJsonElem(JsonElement jsonObj, String key) {
    Map<String, String> result = new HashMap<String, String>();
    if (jsonObj.isJsonObject()) {
      JsonElement mapje = jsonObj.getAsJsonObject().get(key);
      if (mapje != null && mapje.isJsonObject()) {
        for (Map.Entry<String, JsonElement> entry : mapje.getAsJsonObject().entrySet()) {
          result.put(entry.getKey(), entry.getValue().getAsString());
        }
      }
    }
    return result;
  }

  /**
   * Unlike getMapFromJsonElem, this skips non-primitive values (objects, arrays, JSON null)
   * instead of converting them. Numbers stay Number instances, while strings and booleans become
   * String, so true becomes "true".
   */
  public static Map<String, Object> getObjMapFromJsonElem(JsonElement jsonObj, String key) {
    Map<String, Object> result = new HashMap<String, Object>();
    if (jsonObj.isJsonObject()) {
      JsonElement mapje = jsonObj.getAsJsonObject().get(key);
      if (mapje != null && mapje.isJsonObject()) {
        for (Map.Entry<String, JsonElement> entry : mapje.getAsJsonObject().entrySet()) {
          if (entry.getValue().isJsonPrimitive()) {
            JsonPrimitive jp = (JsonPrimitive) entry.getValue();
            if (jp.isNumber()) {
              result.put(entry.getKey(), jp.getAsNumber());
            } else {
              result.put(entry.getKey(), jp.getAsString());
            }
          }
        }
      }
    }
    return result;
  }

}
