/*
 * Plain enum for the state of a time span: running, done or interrupted.
 */
package com.briverex.itime.bean.enumeration;

public enum SpanStatus {
    RUNNING, DONE, INTERRUPT
}
