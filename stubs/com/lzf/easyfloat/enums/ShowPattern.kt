// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served here): when a float window is shown; ALL_TIME keeps it on screen in and out of the app.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    ALL_TIME
}
