/*
 * Gson model holding the "ps" value of a "file_format_info" JSON object.
 */
package com.km.free.music.downloader.models.mixter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FileFormatInfo (
    @SerializedName("ps") @Expose var ps:String
)
