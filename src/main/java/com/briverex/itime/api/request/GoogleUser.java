/*
 * Plain holder for a user's display name, email, id and photo URL.
 */
package com.briverex.itime.api.request;

public class GoogleUser {
    private String displayName;

    private String email;

    private String id;

    private String photoUrl;
}
