// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served here): where a float window goes after a drag: DEFAULT stays where dropped, RESULT_HORIZONTAL moves to the nearer
// left or right edge.
package com.lzf.easyfloat.enums

enum class SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
