// Stand-in for dewinjm's monthyear-picker (com.github.dewinjm:monthyear-picker, JitPack), which no registry serves:
// how month names are written in the picker.
package com.dewinjm.monthyearpicker;

public enum MonthFormat {
    SHORT,
    LONG
}
