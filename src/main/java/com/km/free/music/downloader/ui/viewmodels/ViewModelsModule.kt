package com.km.free.music.downloader.ui.viewmodels

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the three view models with Koin, each built with one dependency resolved by type.
 */
val viewModelsModule = module {
    viewModel { SongViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { RoomDBViewModel(get()) }
}
