/*
 * Gson model for one upload: snake_case JSON keys map to these properties, and each upload carries
 * its list of downloadable files.
 */
package com.km.free.music.downloader.models.mixter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.km.free.music.downloader.models.IModel

data class Mixter(
    @SerializedName("upload_name") @Expose var uploadName:String,
    @SerializedName("user_name") @Expose var userName:String,
    @SerializedName("file_page_url") @Expose var filePageUrl:String,
    @SerializedName("artist_page_url") @Expose var artistPageUrl:String,
    @SerializedName("license_logo_url") @Expose var licenseLogoUrl:String,
    @SerializedName("license_url") @Expose var licenseUrl:String,
    @SerializedName("license_name") @Expose var licenseName:String,
    @SerializedName("files") @Expose var files:List<Files>
):IModel
