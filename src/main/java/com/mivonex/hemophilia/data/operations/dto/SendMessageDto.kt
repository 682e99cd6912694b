/*
 * Holds one message for Gson, which maps each property to its annotated JSON key, e.g. updatedAt
 * to timestamp.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName

/**
 * Callers must supply toUsername and text; isRead defaults to true.
 */
data class SendMessageDto(
	@SerializedName("id") val platformId:Int? = null,
	@SerializedName("happened_at") val happenedAt:Long? = null,
	@SerializedName("timestamp") val updatedAt:Long? = null,
	@SerializedName("to") val toUsername:String,
	@SerializedName("from") val fromUsername:String? = null,
	@SerializedName("text") val text:String,
	@SerializedName("read") val isRead:Boolean = true,
	@SerializedName("username") val username:String? = null
)
