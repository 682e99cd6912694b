package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.reflect.TypeToken
import com.mivonex.hemophilia.newversion.domain.model.Answer

// MARK: - `answerToJsonArray`

private class LegacyNetworkDataSourceAnswerToJsonArray1 : TypeToken<List<Answer>>()
