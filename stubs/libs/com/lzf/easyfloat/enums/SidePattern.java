// Stand-in for EasyFloat (not the library): the edge a floating window settles to after a drag.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    LEFT
}
