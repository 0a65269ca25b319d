package com.km.free.music.downloader.models

/**
 * Marks the models that the lists show.
 */
interface IModel
