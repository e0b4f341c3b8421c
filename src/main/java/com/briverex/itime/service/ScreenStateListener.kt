package com.briverex.itime.service

import provider.UserLoginProvider

/**
 * The UserLoginProvider that AppInitializer hands to MyApplication.
 */
class ScreenStateListener : UserLoginProvider
