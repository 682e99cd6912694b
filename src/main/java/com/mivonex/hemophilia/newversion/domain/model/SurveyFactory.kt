/*
 * Returns the raw JSON text of bundled survey assets, with one entry point per survey file. Each
 * entry point passes a fixed asset name to readJsonFromAssets, which reads that asset as UTF-8 and
 * returns it as a string.
 */
package com.mivonex.hemophilia.newversion.domain.model

import android.content.Context

import com.google.gson.GsonBuilder

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object SurveyFactory {

    @JvmStatic
    fun createSurveySAEResponse(context: Context): String {
        GsonBuilder()
        return readJsonFromAssets(context, "surveySAE.json")
    }

    @JvmStatic
    fun createSurveyPhysicalActivityResponse(context: Context): String {
        GsonBuilder()
        return readJsonFromAssets(context, "surveyPA.json")
    }

    @JvmStatic
    fun createSurveyPA_SAEResponse(context: Context): String {
        return readJsonFromAssets(context, "surveyPA&SAE.json")
    }

    fun readJsonFromAssets(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()

        try {
            val inputStream = context.assets.open(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

            // Lines are joined without their line breaks. JSON allows no raw newlines inside
            // strings, so the text still parses.
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }
}
