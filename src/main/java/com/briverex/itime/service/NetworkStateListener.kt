package com.briverex.itime.service

import provider.BillProvider

/**
 * The BillProvider that AppInitializer hands to MyApplication.
 */
class NetworkStateListener : BillProvider
