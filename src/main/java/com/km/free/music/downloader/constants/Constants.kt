/*
 * App-wide constants: the package name and version, the query API base address, and preference
 * keys for shuffle and repeat mode.
 */
package com.km.free.music.downloader.constants

object Constants {

    const val APP_PACKAGE_NAME = "com.km.free.music.downloader"
    const val APP_PACKAGE_VERSION = "1.5.0"

    // Base URL
    const val BASE_URL = "http://ccmixter.org/api/query/"

    /**PREFERENCES*/
    const val SHUFFLE_MODE = "shuffle_mode"
    const val REPEAT_MODE = "repeat_mode"
}
