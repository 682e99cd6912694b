/*
 * Links a question id and nullable answer value to a page id.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class JumpIf(val questionId: String = "", val answerValue: String?= null, val pageId: String= "") : Serializable
