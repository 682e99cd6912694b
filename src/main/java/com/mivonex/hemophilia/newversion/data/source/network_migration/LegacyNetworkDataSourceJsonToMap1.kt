package com.mivonex.hemophilia.newversion.data.source.network_migration

import com.google.gson.reflect.TypeToken

// MARK: - `jsonToMap`

private class LegacyNetworkDataSourceJsonToMap1 : TypeToken<HashMap<String?, Any?>?>()
