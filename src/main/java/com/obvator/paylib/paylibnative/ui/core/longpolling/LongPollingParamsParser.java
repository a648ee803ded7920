/*
 * Turns text of the form "first,retry,limit" into LongPollingParams. Null text, a part count other
 * than three, or a non-numeric part all yield null instead of an exception.
 */
package com.obvator.paylib.paylibnative.ui.core.longpolling;

import java.util.List;

import unnamed.StringSearch;

public abstract class LongPollingParamsParser {
    public static final LongPollingParams parse(String str) {
        List parts;
        if (str == null || (parts = StringSearch.split(StringSearch.trim(str).toString(), new String[]{","})) == null) {
            return null;
        }
        // Any count other than three, such as "5,2" or "5,2,3,4", is rejected.
        if (parts.size() != 3) {
            parts = null;
        }
        if (parts == null) {
            return null;
        }
        try {
            // Each part is trimmed before parsing, so "5, 2, 3" gives firstWaitSec 5, retryWaitSec
            // 2 and retriesLimit 3.
            return new LongPollingParams(Long.parseLong(StringSearch.trim((String) parts.get(0)).toString()), Long.parseLong(StringSearch.trim((String) parts.get(1)).toString()), Integer.parseInt(StringSearch.trim((String) parts.get(2)).toString()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
