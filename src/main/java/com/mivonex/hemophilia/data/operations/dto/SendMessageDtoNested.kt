/*
 * Wraps a SendMessageDto under the JSON key message for Gson.
 */
package com.mivonex.hemophilia.data.operations.dto

import com.google.gson.annotations.SerializedName

data class SendMessageDtoNested(
	@SerializedName("message") val data: SendMessageDto
)
