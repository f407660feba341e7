/*
 * Reads values out of org.json objects and arrays, converts JSON into lists and maps of strings,
 * and builds JSON request text from maps. The getters catch their exceptions and return a
 * fallback: null for objects and arrays, and 0, false or "" for scalars. The String-taking
 * overloads parse through getJsonObject first, and its null result then surfaces as a caught
 * NullPointerException. JSON null values, which org.json stringifies as "null", are turned into ""
 * by the string getters and most map helpers.
 */
package com.lannerix.mm.util;

import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tool {
    /**
     * 获得JSONObject
     * @param json
     * @return
     */
    public static JSONObject getJsonObject(String json){
        JSONObject jsonObject = null;
        try {
            // Returns null for malformed text; callers such as getInt(String, String) rely on
            // their own catch for the NullPointerException that follows.
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * 获得JSONArray
     * @param json
     * @return
     */
    public static JSONArray getJsonArray(String json){
        JSONArray jsonArray = null;
        try {
            // Yields null when the text is not a JSON array, for example an object's text.
            jsonArray =  new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * 获得JSONArray
     * @param json
     * @return
     */
    public static JSONArray getJsonArray(String json, String key){
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            jsonObject = getJsonObject(json);
            // If the text does not parse, jsonObject is null and the NullPointerException is
            // caught here, so the method returns null, just as for a missing key or a non-array
            // value.
            jsonArray = jsonObject.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * 获得JSONArray
     * @param json
     * @return
     */
    public static JSONArray getJsonArray(JSONObject json, String key){
        JSONArray jsonArray = null;
        try {
            jsonArray = json.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static int getInt(String json, String key){
        int ret = 0;
        try {
            JSONObject jsonObject = getJsonObject(json);
            // org.json coerces numeric strings, so {"n":"5"} gives 5; a missing key or unparseable
            // text gives 0.
            ret = jsonObject.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static double getDouble(String json, String key){
        double ret = 0.0;
        try {
            JSONObject jsonObject = getJsonObject(json);
            ret = jsonObject.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static float getFloat(String json, String key){
        // Goes through the string form rather than getDouble, so missing or unparseable values
        // become 0 via string2float.
        return ParseUtils.string2float(  getString(json,key));
    }
    public static String getFloatString(String json, String key){
        // Rounds to two places: "3.456" becomes "3.46" and "2" becomes "2.00". A missing key gives
        // "" from getString, which string2floats turns into "0.00".
        return new BigDecimal(ParseUtils.string2floats(getString(json, key))).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }
    public static String getString(String json, String key){
        String ret = "";
        try {
            JSONObject jsonObject = getJsonObject(json);
            ret = jsonObject.getString(key);
            // getString stringifies non-string values, and a JSON null comes back as the text
            // "null", which is mapped to "" here; a string literally equal to "null" is blanked
            // too.
            if(ret.equals("null")){
                ret = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获得Int
     * @param json
     * @return
     */
    public static int getInt(JSONObject json, String key){
        int ret = 0;
        try {
            // A missing key or non-numeric value gives 0, the same as the String overload.
            ret = json.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static float getFloat(JSONObject json, String key){
        return ParseUtils.string2float(getString(json, key));
    }
    public static String getFloatString(JSONObject json, String key){
        // Unlike the String overload this does not round, so "3.456" stays "3.456"; a missing key
        // still yields "0.00".
        return ParseUtils.string2floats(getString(json, key));
    }
    /**
     * 获得Double
     * @param json
     * @return
     */
    public static double getDouble(JSONObject json, String key){
        double ret = 0.0;
        try {
            ret = json.getDouble(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 获得String
     * @param json
     * @return
     */
    public static String getString(JSONObject json, String key){
        String ret = "";
        try {
            ret = json.getString(key);
            if(ret.equals("null")){
                ret = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 获得long
     * @param json
     * @return
     */
    public static long getLong(JSONObject json, String key){
        long ret = 0;
        try {
            // Missing or unconvertible values give 0.
            ret = json.getLong(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 获得boolean
     * @param json
     * @return
     */
    public static boolean getBoolean(JSONObject json, String key){
        boolean ret = false;
        try {
            // optBoolean does not throw; it returns false for a missing key or a value it cannot
            // read as a boolean.
            ret = json.optBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**获取数组中对应位置的字符串
     *
     * @param jsonArray
     * @param i
     * @return
     */
    public static String getStringFromArray(JSONArray jsonArray,int i){
        String ret = "";
        try {
            // An index outside 0..length()-1 leaves "" as the result.
            ret = jsonArray.getString(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**获取数组中对应位置JSONObject
     *
     * @param jsonArray
     * @param i
     * @return
     */
    public static JSONObject getJSONObjectFromArray(JSONArray jsonArray,int i){
        JSONObject jsonObject=null;
        try {
            // Returns null when the index is out of range or the element is not an object, so
            // callers must check.
            jsonObject =  jsonArray.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * 获取数组中对应位置的JSONArray
     *
     * @param jsonArray
     * @param i
     * @return
     */
    public static JSONArray getArrayFromArray(JSONArray jsonArray,int i){
        JSONArray array = null;
        try {
            array = jsonArray.getJSONArray(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 获取对应key的JSON Object
     *
     * @param jsonObject
     * @param key
     * @return
     */
    public static JSONObject getObject(JSONObject jsonObject,String key){
        JSONObject json = null;
        try {

            // Null when the key is missing or its value is not an object.
            json = jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * 获取创建的json_array
     * @return
     */
    public static JSONArray getArray(List<HashMap<String, String>> arrayList){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            HashMap<String, String> data = arrayList.get(i);
            // Each map becomes one object, keeping the list order.
            jsonArray.put(new JSONObject(data));
        }
        return jsonArray;
    }

    /**
     * 添加jsonObejct的值
     * @param json
     * @param key
     * @param value
     * @return
     */
    public static JSONObject putObject(JSONObject json,String key,String value){

        try {
            // The same json instance is modified and returned. On failure the method returns null
            // instead, so chained callers must check the result.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return	json;
    }
    /**
     * 添加jsonObejct的数组
     * @param json
     * @param key
     * @param array
     * @return
     */
    public static JSONObject putArray(JSONObject json,String key,JSONArray array){

        try {
            // Same contract as putObject: json is changed in place, and null is returned on
            // JSONException.
            json.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return	json;
    }
    /**
     * 将json array字符串组成list<Map>
     *
     * @param ob
     * @return
     */
    public static ArrayList<HashMap<String,String>> getListMapByJson(Object ob){


        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        JSONArray jsons =new JSONArray();
        try {
            // Array input is used directly, without copying.
            if( ob instanceof JSONArray){
                jsons=(JSONArray)ob;
            }else{
                // Any other input is read as its text, so a JSONObject becomes a one-element list.
                if(String.valueOf(ob).length() == 0){
                    // An empty string yields an empty list without logging.
                    return ret;
                }
                jsons = new JSONArray(String.valueOf(ob));
            }


        } catch (JSONException e1) {
            try {
                // Text that is not an array but parses as an object is wrapped in the still-empty
                // array. Anything else, including the "null" text of a null argument, only logs
                // and leaves an empty list.
                JSONObject json = new JSONObject(String.valueOf(ob));
                jsons.put(json);
            } catch (JSONException e) {
                Log.e("Tool", "转换josn格式错误");
            }
        }
        for (int i = 0; i < jsons.length(); i++) {
            HashMap<String, String> row = new HashMap<String, String>();
            try {
                Iterator<?> it = jsons.getJSONObject(i).keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // Values are stored via toString, so nested objects and arrays become their
                    // JSON text and a JSON null becomes "null", not "" as in
                    // getListMapByJsonArray.
                    row.put(key, jsons.getJSONObject(i).get(key)
                            .toString());
                }
            } catch (Exception e) {
                try {
                    // Non-object elements are kept under the empty key, so [1,2] becomes
                    // [{"":"1"},{"":"2"}].
                    row.put("", jsons.get(i)
                            .toString());
                } catch (JSONException e1) {
                    Log.e("Tool", "转换josn格式错误");
                }
            }
            ret.add(row);
        }
        return ret;
    }

    /**
     * 将json 字符串组成Map
     *
     * @param json
     */
    public static HashMap<String,String> getMapByJsonObj(String json){


        HashMap<String, String> row = new HashMap<String, String>();
        try {
            // Unparseable text makes jsonObj null; the NullPointerException is caught and an empty
            // map is returned. If a later key fails, the keys read before it are kept.
            JSONObject jsonObj = getJsonObject(json);
            Iterator<?> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // getString is used so numbers and booleans come back as text; for example, 5
                // becomes "5".
                if( jsonObj.getString(key).equals("null")){
                    row.put(key, "");
                }else{
                    row.put(key, jsonObj.getString(key));
                }

            }

        } catch (Exception e) {
            Log.e("Tool", "转换josn格式错误");
        }

        return row;
    }
    /**
     * 将json 字符串转换成按key_value组成list
     *
     * @param json
     */
    public static ArrayList<HashMap<String,String>> getMapByJsonObj2List(String json){


        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        // Values arrive already blanked by getMapByJsonObj, and each key becomes its own
        // {"key","value"} map.
        HashMap<String, String> row = getMapByJsonObj(json);
        Set<String> keys = row.keySet();
        Iterator<String> it = keys.iterator();
        while(it.hasNext()){
            HashMap<String, String> map = new HashMap<String, String>();
            String key = it.next();
            map.put("key", key);
            if(row.get(key).equals("null")){
                map.put("value", "");
            }else{
                map.put("value", row.get(key));
            }

            ret.add(map);
        }
        // The list follows the HashMap's key order, reversed, which need not match the order of
        // keys in the JSON text.
        Collections.reverse(ret);
        return ret;
    }
    /**
     * 将json 字符串转换成按key_value组成list
     *
     * @param json
     */
    public static ArrayList<HashMap<String,String>> getMapByJsonObj2List(JSONObject json){


        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        // Same as the String overload, starting from an already parsed object.
        HashMap<String, String> row = getMapByJsonObj(json);
        Set<String> keys = row.keySet();
        Iterator<String> it = keys.iterator();
        while(it.hasNext()){
            HashMap<String, String> map = new HashMap<String, String>();
            String key = it.next();
            map.put("key", key);
            if(row.get(key).equals("null")){
                map.put("value", "");
            }else{
                map.put("value", row.get(key));
            }

            ret.add(map);
        }
        Collections.reverse(ret);
        return ret;
    }
    /**
     * 将json 字符串中的value组成list
     *
     * @param json
     */
    public static ArrayList<String> getMapByJsonObj2ValueList(String json){


        ArrayList<String> ret = new ArrayList<String>();
        // Only the values are kept, in reversed HashMap key order, so the key each one came from
        // is lost.
        HashMap<String, String> row = getMapByJsonObj(json);
        Set<String> keys = row.keySet();
        Iterator<String> it = keys.iterator();
        while(it.hasNext()){
            String key = it.next();
            if(row.get(key).equals("null")){
                ret.add("");
            }else{
                ret.add(row.get(key));
            }

        }
        Collections.reverse(ret);
        return ret;
    }
    /**
     * 将JSONObject组成Map
     *
     * @param json
     */
    public static HashMap<String,String> getMapByJsonObj(JSONObject json){


        HashMap<String, String> row = new HashMap<String, String>();
        try {

            // Same conversion as the String overload; a null json causes a NullPointerException
            // that is caught, returning an empty map.
            Iterator<?> it = json.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                if( json.getString(key).equals("null")){
                    row.put(key, "");
                }else{
                    row.put(key, json.getString(key));
                }
            }

        } catch (Exception e) {
            Log.e("Tool", "转换josn格式错误");
        }

        return row;
    }
    /**
     * 将json array 字符串组成list<Map>
     *
     * @param ob
     */
    public static  ArrayList<HashMap<String,String>> getListMapByJsonArray(Object ob){


        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        JSONArray jsons=new JSONArray();

        try {
            if( ob instanceof JSONArray){

                // Only JSONArray or JSONObject arguments are read, each copied by reparsing its
                // text; any other type, including a String, yields an empty list.
                jsons=new JSONArray(ob.toString());
            }else if(ob instanceof JSONObject){

                JSONObject json = new JSONObject(ob.toString());
                jsons.put(json);
            }




            for (int i = 0; i < jsons.length(); i++) {
                HashMap<String, String> row = new HashMap<String, String>();

                // A non-object element throws and ends the loop; rows already added are returned
                // and the rest are dropped.
                Iterator<?> it = jsons.getJSONObject(i).keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // Unlike getListMapByJson, JSON null values become "" here.
                    if( jsons.getJSONObject(i).get(key).toString().equals("null")){
                        row.put(key, "");
                    }else{
                        row.put(key, jsons.getJSONObject(i).get(key).toString());
                    }

                }
                ret.add(row);
            }
        } catch (Exception e) {}
        return ret;
    }
    public static  ArrayList<HashMap<String,String>> getListMapByJsonArrayString(String ob){


        ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
        JSONArray jsons=new JSONArray();

        try {

            // Same row conversion as getListMapByJsonArray, but from text. Malformed text or a
            // non-object element stops the conversion, returning the rows collected so far.
            jsons=new JSONArray(ob);



            for (int i = 0; i < jsons.length(); i++) {
                HashMap<String, String> row = new HashMap<String, String>();

                Iterator<?> it = jsons.getJSONObject(i).keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if( jsons.getJSONObject(i).get(key).toString().equals("null")){
                        row.put(key, "");
                    }else{
                        row.put(key, jsons.getJSONObject(i).get(key).toString());
                    }

                }
                ret.add(row);
            }
        } catch (Exception e) {}
        return ret;
    }
    public static int parseInt(String number){
        int parseInt=0;
        try {
            // Integer.parseInt is strict: "12.5" gives 0 here, whereas ParseUtils.string2int gives
            // 12.
            parseInt=Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parseInt;
    }
    //map转json
    public static String postJson(HashMap<String, String> map){
        JSONObject json = new JSONObject();
        // Pairs the i-th entry of Utils.getkey(map) with the i-th entry of Utils.getValues(map),
        // calling both again on every iteration. putObject's null result on failure is ignored, so
        // a failed put just leaves that key out.
        for (int i = 0; i < Utils.getkey(map).length; i++) {
            putObject(json, Utils.getkey(map)[i],Utils.getValues(map)[i]);
        }
        return json.toString();
    }
    public static String postJson(HashMap<String, String> map,HashMap<String, JSONArray> mapArray){
        JSONObject json = new JSONObject();
        for (int i = 0; i < Utils.getkey(map).length; i++) {
            putObject(json, Utils.getkey(map)[i],Utils.getValues(map)[i]);
        }
        // Scalar keys are written first, so an array under the same key replaces the string value.
        for (int i = 0; i < Utils.getkey(mapArray).length; i++) {
            putArray(json, Utils.getkey(mapArray)[i],mapArray.get(Utils.getkey(mapArray)[i]));
        }
        return json.toString();
    }

    public static String postArrayJson(HashMap<String,JSONArray> arrayHashMap){
        JSONObject json = new JSONObject();

        // Each array is fetched from the map by key rather than from a parallel values list.
        for (int i = 0; i < Utils.getkey(arrayHashMap).length; i++) {
            putArray(json, Utils.getkey(arrayHashMap)[i],arrayHashMap.get(Utils.getkey(arrayHashMap)[i]));
        }

        return json.toString();
    }

}
