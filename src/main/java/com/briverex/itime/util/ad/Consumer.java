/*
 * Single-method callback receiving one value; start uses it on the Intent.
 */
package com.briverex.itime.util.ad;

public interface Consumer<T>{
    void accept(T t);
}
