/*
 * Public-field record with title, des, pic, lunar text and date.
 */
package com.briverex.itime.api.result;

public class TodayHistory {
    public String des;
    public int day;
    public int year;
    public String pic;
    public String lunar;
    public String title;
    public int month;
}
