/*
 * Gson model for one "files" array entry: nested format info, plus size and download URL kept as
 * raw JSON strings.
 */
package com.km.free.music.downloader.models.mixter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("file_format_info") @Expose var fileFormatInfo:FileFormatInfo,
    @SerializedName("file_filesize") @Expose var fileFilesize:String,
    @SerializedName("download_url") @Expose var downloadUrl:String
)
