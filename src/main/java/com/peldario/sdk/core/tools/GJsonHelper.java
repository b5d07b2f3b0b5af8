/*
 * Parses JSON strings with Gson into beans or bean lists, optionally after picking one top-level
 * field, and serializes objects back to JSON. Each note variant calls getNoteJsonString to pull
 * that field out as JSON text, then passes it to the plain parser of the same name. Validation
 * failures are signalled by RuntimeException rather than a null return, and each call builds a
 * fresh Gson.
 */
package com.peldario.sdk.core.tools;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : JSON 解析助手
 * </pre>
 */

public class GJsonHelper {
    private static String TAG = "JSONHelper";

    /**
     * 获取json中指定节点的字段
     *
     * @param json json字符串
     * @param note json的特定节点字段
     * @return 以字符串形式返回该节点
     */
    public static String getNoteJsonString(String json, String note) {
        // Empty json or note throws here; malformed JSON throws from JsonParser below.
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串");
        }
        if (TextUtils.isEmpty(note)) {
            throw new RuntimeException("note标签不能为空");
        }
        JsonElement jsonElement = new JsonParser().parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        // getAsJsonObject throws IllegalStateException when the root is an array or primitive.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Example: {"a":[1,2]} with note "a" returns "[1,2]". An absent field makes get return
        // null and toString throw, while a JSON null field yields the text "null", which the
        // parsers below reject.
        jsonElement = jsonObject.get(note);
        return jsonElement.toString();
    }

    /**
     * 解析json中指定节点的数组
     *
     * @param json json字符串
     * @param note json的特定节点字段
     * @param cls  反射的实体类
     * @return 实体类列表
     */
    public static <T> List<T> parserJsonToArrayBeans(String json, String note, Class<T> cls) {
        String noteJsonString = getNoteJsonString(json, note);
        return parserJsonToArrayBeans(noteJsonString, cls);
    }

    /**
     * 解析json数组转成实体类列表
     *
     * @param jsonArrays json字符串
     * @param cls        反射的实体类
     * @return 实体类列表
     */
    public static <T> List<T> parserJsonToArrayBeans(String jsonArrays, Class<T> cls) {
        if (TextUtils.isEmpty(jsonArrays)) {
            throw new RuntimeException("json字符串为空");
        }
        JsonElement jsonElement = new JsonParser().parse(jsonArrays);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        // Only an array root is accepted; an object root such as {"x":1} throws here.
        if (!jsonElement.isJsonArray()) {
            throw new RuntimeException("json字符不是一个数组对象集合");
        }
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        List<T> list = new ArrayList<>();
        // Elements convert one by one, so one that does not fit cls throws and no partial list is
        // returned.
        for (JsonElement element : jsonArray) {
            T t = new Gson().fromJson(element, cls);
            list.add(t);
        }
        return list;
    }

    /**
     * 解析json对象转成实体类
     *
     * @param jsonString json字符串
     * @param cls        反射的实体类
     * @return 一个实体类
     */
    public static <T> T parserJsonToArrayBean(String jsonString, Class<T> cls) {
        if (TextUtils.isEmpty(jsonString)) {
            throw new RuntimeException("json字符串为空");
        }
        JsonElement jsonElement = new JsonParser().parse(jsonString);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("json字符串为空");
        }
        // Only an object root is accepted, so input such as [1] fails before Gson sees it.
        if (!jsonElement.isJsonObject()) {
            throw new RuntimeException("json不是一个对象");
        }
        // Gson fills fields by matching names; keys absent from the JSON leave those fields at
        // their defaults.
        return new Gson().fromJson(jsonElement, cls);

    }

    /**
     * 解析json中指定节点的对象
     *
     * @param json json字符串
     * @param note json的特定节点字段
     * @param cls  反射的实体类
     * @return 一个实体类
     */
    public static <T> T parserJsonToArrayBean(String json, String note, Class<T> cls) {
        String noteJsonString = getNoteJsonString(json, note);
        return parserJsonToArrayBean(noteJsonString, cls);
    }

    /**
     * 将对象转成json字符串
     *
     * @param obj 要转换的对象
     * @return json字符串
     */
    public static String toJsonString(Object obj) {
        // Null is refused here, where Gson would return the text "null".
        if (obj == null) {
            throw new RuntimeException("对象不能为空");
        }
        return new Gson().toJson(obj);
    }

}
