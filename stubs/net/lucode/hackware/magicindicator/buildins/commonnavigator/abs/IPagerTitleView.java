// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served here): one tab title; told how much of it the indicator covers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The indicator leaves this title; leavePercent of it is uncovered, from the left when leftToRight. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The indicator enters this title; enterPercent of it is covered, from the left when leftToRight. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
