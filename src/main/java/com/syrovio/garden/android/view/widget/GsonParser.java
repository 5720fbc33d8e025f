/*
 * Deserializes a JSON string into a DataListWrapper with Gson, binding the wrapper's type argument
 * to the class given at construction. fromJsonList and fromJsonBean read the stored json and class
 * and return null on any exception. The two common methods take json and class as arguments and
 * run identical logic. type builds the ParameterizedType Gson needs, since a plain Class literal
 * cannot carry the element type.
 */
package com.syrovio.garden.android.view.widget;

import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonParser<T> {
    private String json;
    private Class cls;

    public GsonParser(Class cls, String json) {
        this.cls = cls;
        this.json = json;
    }

    public  DataListWrapper<T> commonListFromJson(String json, Class cls) {
        Gson gson = new Gson();
        DataListWrapper<T> entity;
        // Without a class, Gson reads DataListWrapper raw, so its generic fields come back as
        // Gson's default maps and lists rather than typed objects.
        if (cls != null) {
            entity = gson.fromJson(json, type(DataListWrapper.class, cls));
        } else {
            entity = gson.fromJson(json, DataListWrapper.class);
        }
        return entity;
    }

    public  DataListWrapper<T> commonFromJson(String json, Class cls) {
        Gson gson = new Gson();
        DataListWrapper<T> entity;
        if (cls != null) {
            entity = gson.fromJson(json, type(DataListWrapper.class, cls));
        } else {
            entity = gson.fromJson(json, DataListWrapper.class);
        }
        return entity;
    }

    public ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                // A null owner makes Gson treat DataListWrapper as a top-level class.
                return null;
            }
        };
    }

    public DataListWrapper<T> fromJsonList() {
        DataListWrapper<T> dataWrapper;
        try {
            dataWrapper = commonListFromJson(json, cls);
        } catch (Exception e) {
            // Parse errors are only printed, so callers must check the result for null.
            e.printStackTrace();
            dataWrapper = null;
        }
        return dataWrapper;
    }

    public DataListWrapper<T> fromJsonBean() {
        DataListWrapper<T> dataWrapper;
        try {
            dataWrapper = commonFromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            dataWrapper = null;
        }
        return dataWrapper;
    }
}
