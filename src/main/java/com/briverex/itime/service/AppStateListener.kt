package com.briverex.itime.service

import provider.ConfigProvider

/**
 * The ConfigProvider that AppInitializer hands to MyApplication.
 */
class AppStateListener : ConfigProvider
