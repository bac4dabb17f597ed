/*
 * Builds the home screen list from a JSON object whose "groups" array holds typed entries. Each
 * group's "type" decides how it becomes a HomeScreenItem. Suggestions and History pages go to
 * their parsers, Tag and Html entries are built directly, and Statistic entries are assembled from
 * counters read with lenient helpers. Groups with an unknown or empty type, failed statistic
 * sections and Html groups without an app URL are skipped, so the list keeps the server's order
 * minus those entries. Each conversion first clears the stored suggestion pagination values.
 */
package com.calrifen.converters;

import android.text.TextUtils;

import com.calrifen.BriveDex;
import com.calrifen.PreferencesStorageManager;
import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.HtmlHomeItem;
import com.calrifen.beans.StatisticsModel;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.calrifen.beans.suggestionhistory.TrainingStatisticsHomeItem;
import com.calrifen.converters.parsers.HistoryParser;
import com.calrifen.converters.parsers.SuggestionsParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.JsonNull;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import logging.Logger;

/**
 * Factory class used by retrofit to convert response bodies
 */
public class HomeScreenConverterFactory extends Converter.Factory {

    private HomeScreenConverterFactory() {
    }


    @SuppressWarnings("unused")
    public static Converter.Factory create() {
        return new HomeScreenConverterFactory();
    }

    /**
     * Returns 0 for a missing, JSON null or unreadable element; for example a "total" of "abc"
     * gives 0 instead of failing the statistic.
     */
    public static int getIntValue(JsonElement json) {
        int res = 0;

        try {
            if (json != null && !json.isJsonNull())
                res = json.getAsInt();
        } catch (Exception e) {
            // unreadable values fall back to 0
        }

        return res;
    }

    /**
     * A missing or null element gives "", as does an element that cannot be read as a string, so
     * callers never get null from here.
     */
    private static String getNullAsEmptyString(JsonElement json) {
        String res = "";

        try {
            if (json != null && !json.isJsonNull())
                res = json.getAsString();
        } catch (Exception e) {
            // unreadable values fall back to an empty string
        }

        return res;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        // The converter is returned whatever type is requested.
        return new Converter<ResponseBody, ArrayList<HomeScreenItem>>() {
            @Override
            public ArrayList<HomeScreenItem> convert(ResponseBody value) throws IOException {
                byte[] responseBodyBytes = value.bytes();
                // Pagination values are cleared before the body is parsed, so the clearing happens
                // even when parsing later fails.
                PreferencesStorageManager.withSp(BriveDex.mPref).cleanSuggestionsPaginationValues();
                String homeSrcreenJSONString = new String(responseBodyBytes, "UTF-8");
                JsonElement homeSrcreenJsonEle = new JsonParser().parse(homeSrcreenJSONString);
                ArrayList<HomeScreenItem> res = new ArrayList<>();
                // a malformed group stops parsing and returns the groups read so far
                try {
                    // getAsJsonObject throws IllegalStateException for a group that is not an
                    // object, and the outer catch turns this into an early return of the groups
                    // already read.
                    for (JsonElement ci : homeSrcreenJsonEle.getAsJsonObject().get("groups").getAsJsonArray()) {
                        HomeScreenItem homeScreenGroupBean = null;
                        JsonObject homeScreenGroup = ci.getAsJsonObject();
                        // An empty tag matches no case, so a group without a type adds nothing.
                        String type_tag = "";
                        // type_tag is only read when ci is not a JsonNull and has a "type" member.
                        if (!(ci instanceof JsonNull)
                                && homeScreenGroup.get("type") != null)
                            type_tag = homeScreenGroup.get("type").getAsString();

                        switch (type_tag) {
                            case "Suggestions":
                                // Suggestions and History both read the group's "itemPage"
                                // element; a parser result is added only when it is not null.
                                homeScreenGroupBean = SuggestionsParser.parse(ci.getAsJsonObject().get("itemPage"), true);

                                break;
                            case "History":
                                homeScreenGroupBean = HistoryParser.parse(ci.getAsJsonObject().get("itemPage"), true);

                                break;
                            case "Tag":
                                TagItem tagHomeItemBean = new TagItem();

                                // Only the id is set; no other member of a Tag group is read here.
                                tagHomeItemBean.setId(ci.getAsJsonObject().get("tagId").getAsString());

                                homeScreenGroupBean = tagHomeItemBean;

                                break;
                            case "Statistic":
                                // Unlike the other cases, failures here are caught per group, so
                                // one bad statistic is logged and skipped while the remaining
                                // groups are still parsed.
                                try {
                                    TrainingStatisticsHomeItem trainingStatisticsHomeItem = new TrainingStatisticsHomeItem();
                                    JsonObject statisticJSONObj = ci.getAsJsonObject().get("statistic").getAsJsonObject();
                                    Title statisticObjTitle = new Title();
                                    statisticObjTitle.setTitleID(getNullAsEmptyString(statisticJSONObj.get("titleId")));
                                    // Through the helpers, counters default to 0 and strings to
                                    // "". For example, {"total": 10, "completed": null} gives
                                    // total 10 and completed 0.
                                    StatisticsModel statisticModelObj =
                                            new StatisticsModel(getIntValue(statisticJSONObj.get("total")),
                                                    getIntValue(statisticJSONObj.get("completed")),
                                                    getIntValue(statisticJSONObj.get("inprogress")),
                                                    getIntValue(statisticJSONObj.get("notstarted")),
                                                    getIntValue(statisticJSONObj.get("failed")), statisticObjTitle,
                                                    getNullAsEmptyString(statisticJSONObj.get("duedate")));

                                    // lastupdateddate is read from the group itself, not from its
                                    // statistic object.
                                    trainingStatisticsHomeItem.setLastUpdatedDate(getNullAsEmptyString(ci.getAsJsonObject().get("lastupdateddate")));

                                    trainingStatisticsHomeItem.setTitlesStatusModel(statisticModelObj);
                                    homeScreenGroupBean = trainingStatisticsHomeItem;
                                } catch (Exception e) {
                                    Logger.error("HomeScreenConverterFactory", "Cannot parse statistic section", e);
                                }
                                break;
                            case "Html":
                                // An Html group needs an "htmlUrls" object; an empty or missing
                                // appUrl leaves the bean null, so the group is dropped.
                                JsonObject htmlUrls = ci.getAsJsonObject().get("htmlUrls").getAsJsonObject();
                                String appUrl = getNullAsEmptyString(htmlUrls.get("appUrl"));
                                if (!TextUtils.isEmpty(appUrl)) {
                                    homeScreenGroupBean = new HtmlHomeItem(appUrl);
                                }
                                break;
                        }
                        // A null bean means the group is skipped, which includes a parser that
                        // returned null.
                        if (homeScreenGroupBean != null)
                            res.add(homeScreenGroupBean);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                return res;
            }
        };
    }
}
