/*
 * Converts a registration-groups response into a RegistrationGroups object. It holds the "groups"
 * array, parsed with IntTypeAdapter for int fields, and a maximum selection read from the optional
 * "configurations" object. An empty body gives an empty group list with a maximum of 100.
 */
package com.calrifen.converters;

import android.text.TextUtils;

import com.calrifen.beans.extrafields.RegistrationGroup;
import com.calrifen.beans.extrafields.RegistrationGroups;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Factory class used by retrofit to convert response bodies
 */
public class RegistrationGroupsConvertFactory extends Converter.Factory {

    public static Converter.Factory create() {
        return new RegistrationGroupsConvertFactory();
    }

    private RegistrationGroupsConvertFactory() {
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        return new Converter<ResponseBody, RegistrationGroups>() {
            @Override
            public RegistrationGroups convert(ResponseBody responseBody) throws IOException {
                byte[] responseBodyBytes = responseBody.bytes();
                String registrationGroupsJSONString = new String(responseBodyBytes, "UTF-8");
                // A fresh result object is filled on both branches, so the converter never returns
                // null for a body it can read.
                RegistrationGroups res = new RegistrationGroups();
                if (!TextUtils.isEmpty(registrationGroupsJSONString)) {

                    JsonElement registrationGroupsJsonEle = new JsonParser().parse(registrationGroupsJSONString);
                    ArrayList<RegistrationGroup> list_res;

                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(int.class, new IntTypeAdapter())
                            .create();
                    Type listType = new TypeToken<ArrayList<RegistrationGroup>>() {
                    }.getType();
                    // The top-level value must be an object that holds a "groups" array; each
                    // element maps to a RegistrationGroup.
                    list_res = gson.fromJson(registrationGroupsJsonEle.getAsJsonObject()
                            .get("groups").getAsJsonArray(), listType);
                    JsonElement configurations =
                            registrationGroupsJsonEle.getAsJsonObject().get("configurations");
                    // 100 is the fallback when "maximumselection" is missing or JSON null. For
                    // example, configurations {"maximumselection": 5} gives 5, while {} gives 100.
                    int maximumselection = 100;
                    if (configurations != null && !configurations.isJsonNull()) {
                        maximumselection =
                                (configurations.getAsJsonObject().get("maximumselection") == null ||
                                        configurations.getAsJsonObject().get("maximumselection").isJsonNull()) ? 100 :
                                        configurations.getAsJsonObject().get("maximumselection").getAsInt();
                        // The maximum is set only when "configurations" is present and not JSON
                        // null.
                        res.setMaximumSelection(maximumselection);
                    }

                    res.setGroups(list_res);
                } else {
                    // For an empty body, both the group list and the maximum of 100 are set
                    // explicitly.
                    res.setGroups(new ArrayList<>());
                    res.setMaximumSelection(100);
                }

                return res;

            }
        };
    }
}
