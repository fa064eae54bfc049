/*
 * URL query-string separators: a question mark opens the query and ampersands join pairs.
 */
package com.ralronix.boot.modianLocalSdk.constants;

public interface SymbolConstants {

    String AND_SYMBOL = "&";
    String QUESTION_MARK = "?";

}
