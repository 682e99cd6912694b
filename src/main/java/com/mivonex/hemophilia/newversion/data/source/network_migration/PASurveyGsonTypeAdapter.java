/*
 * Turns PASurveyAnswers into a JSON object with snake_case keys, and serializes the nested values
 * through the Gson context.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mivonex.hemophilia.model.physical.PASurveyAnswers;

import java.lang.reflect.Type;

public final class PASurveyGsonTypeAdapter implements JsonSerializer<PASurveyAnswers> {
    @Override
    public JsonElement serialize(PASurveyAnswers src, Type typeOfSrc,
            JsonSerializationContext context)
    {

        JsonObject root = new JsonObject();

        // If the answers object or the context is null, the result is an empty JSON object rather
        // than an exception.
        if(src == null) {
            return root;
        }

        if(context == null) {
            return root;
        }

        root.add("days_per_week", context.serialize(src.getDaysPerWeek()));

        // Intensity and minutes_per_session are strings and are left out of the object entirely
        // when null. In contrast, days_per_week and activities are added through the context even
        // when their values are null.
        String intensity = src.getIntensity();
        if(intensity != null) {
            root.addProperty("intensity", intensity);
        }

        String duration = src.getMinutesPerSession();
        if(duration != null) {
            root.addProperty("minutes_per_session", duration);
        }

        root.add("activities", context.serialize(src.getActivities()));

        return root;
    }
}
