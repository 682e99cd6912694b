/*
 * The annotation lets Glide's annotation processor generate the app's Glide setup. applyOptions
 * only defers to the superclass, leaving builder options at their defaults.
 */
package com.mivonex.hemophilia.newversion.app.di.module

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }
}
