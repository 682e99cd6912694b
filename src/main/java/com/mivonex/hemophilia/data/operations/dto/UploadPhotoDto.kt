/*
 * Groups a photo upload's owner, times and metadata; pictureId, notes, title, file and url may be
 * null.
 */
package com.mivonex.hemophilia.data.operations.dto

import java.io.File

data class UploadPhotoDto(
	val username: String,
	val happenedAt: Long,
	val timestamp: Long,
	val ownerId:Int,
	val pictureId:Int?,
	val notes: String? = null,
	val title:String? = null,
	val file: File? = null,
	val url: String? = null
)
