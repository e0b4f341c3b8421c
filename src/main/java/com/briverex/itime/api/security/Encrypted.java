package com.briverex.itime.api.security;

import java.lang.annotation.Documented;

/**
 * Marks a service method whose request body carries user data; nothing reads it at runtime.
 */
@Documented
public @interface Encrypted {
}
