package com.ixlara.corelibrary.utils;

import com.ixlara.corelibrary.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fills beans from JSON and writes them back, by reflection: each instance field of the bean and
 * its superclasses (static and transient ones left out) is read from the key of the same name.
 * Text, numbers and booleans are converted as JSONObject's opt methods do; a bean field is read
 * from an object, and a List field from an array, its elements typed by the list's type argument.
 * A key that is missing or null leaves the field as the bean's constructor set it, and an array
 * element that does not convert is left out.
 */
public final class JsonUtils {
    private static final JsonUtils instance = new JsonUtils();

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return instance;
    }

    /** The bean read from json; null when json is null or the bean cannot be made. */
    public <T> T paserObjcet(JSONObject json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return readBean(json, cls);
        } catch (ReflectiveOperationException e) {
            Logger.e("paserObjcet " + cls.getName() + ": " + e);
            return null;
        }
    }

    /** The bean read from JSON text; null when the text is no JSON object. */
    public <T> T paserObjcet(String json, Class<T> cls) {
        try {
            return paserObjcet(new JSONObject(json), cls);
        } catch (JSONException | NullPointerException e) {
            Logger.e("paserObjcet: " + e);
            return null;
        }
    }

    /** One bean per element of array; never null (empty for a null array). */
    public <T> ArrayList<T> paserArrayObject(JSONArray array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                Object item = readValue(array.opt(i), cls);
                if (item != null) {
                    list.add(cls.cast(item));
                }
            }
        } catch (ReflectiveOperationException e) {
            Logger.e("paserArrayObject " + cls.getName() + ": " + e);
        }
        return list;
    }

    /** One bean per element of the JSON array text; empty when the text is no JSON array. */
    public <T> ArrayList<T> paserArrayObject(String json, Class<T> cls) {
        try {
            return paserArrayObject(new JSONArray(json), cls);
        } catch (JSONException | NullPointerException e) {
            Logger.e("paserArrayObject: " + e);
            return new ArrayList<>();
        }
    }

    /** The beans as the text of a JSON array of objects, with the same keys as they are read. */
    public String paserToString(List<?> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            try {
                for (Object item : list) {
                    array.put(writeValue(item));
                }
            } catch (ReflectiveOperationException | JSONException e) {
                Logger.e("paserToString: " + e);
            }
        }
        return array.toString();
    }

    private static <T> T readBean(JSONObject json, Class<T> cls) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        T bean = constructor.newInstance();
        for (Field field : fields(cls)) {
            Object raw = json.opt(field.getName());
            if (raw == null || raw == JSONObject.NULL) {
                continue;
            }
            Object value = readField(raw, field.getType(), field.getGenericType());
            if (value != null) {
                field.set(bean, value);
            }
        }
        return bean;
    }

    private static Object readField(Object raw, Class<?> type, Type genericType) throws ReflectiveOperationException {
        if (List.class.isAssignableFrom(type)) {
            if (!(raw instanceof JSONArray)) {
                return null;
            }
            Class<?> element = Object.class;
            if (genericType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    element = (Class<?>) arg;
                }
            }
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = readValue(array.opt(i), element);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }
        return readValue(raw, type);
    }

    /** raw converted to type; null when it does not convert. */
    private static Object readValue(Object raw, Class<?> type) throws ReflectiveOperationException {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        JSONObject holder = new JSONObject();
        try {
            holder.put("v", raw);
        } catch (JSONException e) {
            return null;
        }
        if (type == String.class) {
            return holder.optString("v");
        } else if (type == int.class || type == Integer.class) {
            return holder.optInt("v");
        } else if (type == long.class || type == Long.class) {
            return holder.optLong("v");
        } else if (type == double.class || type == Double.class) {
            return holder.optDouble("v", 0);
        } else if (type == float.class || type == Float.class) {
            return (float) holder.optDouble("v", 0);
        } else if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Number ? ((Number) raw).intValue() != 0 : holder.optBoolean("v");
        } else if (type == short.class || type == Short.class) {
            return (short) holder.optInt("v");
        } else if (type == byte.class || type == Byte.class) {
            return (byte) holder.optInt("v");
        } else if (type == Object.class || type.isInstance(raw)) {
            return raw;
        } else if (raw instanceof JSONObject && !type.isPrimitive() && !type.isInterface()) {
            return readBean((JSONObject) raw, type);
        }
        return null;
    }

    private static Object writeValue(Object value) throws ReflectiveOperationException, JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value instanceof Character ? value.toString() : value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(writeValue(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Field field : fields(value.getClass())) {
            json.put(field.getName(), writeValue(field.get(value)));
        }
        return json;
    }

    /** The instance fields of cls and its superclasses, made accessible. */
    private static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
