/*
 * Builds a fixed table of 587 public ValueProvider fields in one constructor. Each field holds
 * whatever SharedUtils.createBlockingWrapper returns for a new factory object. Twenty-one factory
 * classes are used, one per field family, and each factory receives this registry plus the integer
 * that ends its field's name, so alphaProvider7 comes from new AlphaFactory(this, 7). The
 * constructor only creates factories and wrappers; nothing here calls into them afterwards, and
 * there are no other members. Because every field is final, the set of providers and their indices
 * is fixed once construction returns, and callers reach each one directly by field name.
 */
package unnamed;

/**
 * Holds a large set of lazily created values. Each value is produced by one of
 * the factory classes, which picks what to build from the index it is given.
 */
public final class LazyRegistry {
    /**
     * Model providers cover indices 8 through 29 only, which is 29 − 8 + 1 = 22 fields, and they
     * are the first fields declared and the first assigned. No modelProvider field below 8 is
     * declared in this class, so any code that needs a lower model index has no field here to
     * read. Each field's value comes from new ModelFactory(this, n), where n is the same number as
     * the field's suffix.
     */
    public final ValueProvider modelProvider8;
    public final ValueProvider modelProvider9;
    public final ValueProvider modelProvider10;
    public final ValueProvider modelProvider11;
    public final ValueProvider modelProvider12;
    public final ValueProvider modelProvider13;
    public final ValueProvider modelProvider14;
    public final ValueProvider modelProvider15;
    public final ValueProvider modelProvider16;
    public final ValueProvider modelProvider17;
    public final ValueProvider modelProvider18;
    /**
     * The model run is strictly ascending, so its declaration position is 8 lower than its index:
     * modelProvider20 is the 13th field, and modelProvider29 is the 22nd.
     */
    public final ValueProvider modelProvider19;
    public final ValueProvider modelProvider20;
    public final ValueProvider modelProvider21;
    public final ValueProvider modelProvider22;
    public final ValueProvider modelProvider23;
    public final ValueProvider modelProvider24;
    public final ValueProvider modelProvider25;
    public final ValueProvider modelProvider26;
    public final ValueProvider modelProvider27;
    public final ValueProvider modelProvider28;
    public final ValueProvider modelProvider29;
    /**
     * Alpha providers cover 0 to 29 with no gap, thirty fields in all. They are declared in runs
     * of 14, 3, 3, 3 and 7, with bravo runs placed between them. Each field gets its index from
     * its suffix, not from its position in this list. Moving these lines would change only the
     * order in which factories are built, never which index a field receives.
     */
    public final ValueProvider alphaProvider0;
    public final ValueProvider alphaProvider1;
    public final ValueProvider alphaProvider2;
    public final ValueProvider alphaProvider3;
    public final ValueProvider alphaProvider4;
    public final ValueProvider alphaProvider5;
    public final ValueProvider alphaProvider6;
    public final ValueProvider alphaProvider7;
    public final ValueProvider alphaProvider8;
    public final ValueProvider alphaProvider9;
    public final ValueProvider alphaProvider10;
    public final ValueProvider alphaProvider11;
    public final ValueProvider alphaProvider12;
    public final ValueProvider alphaProvider13;
    /**
     * This is the first bravo run, indices 0 to 2. From here until alphaProvider22, alpha and
     * bravo alternate in groups of three. That fixes construction order: BravoFactory(this, 0) is
     * built after AlphaFactory(this, 13) and before AlphaFactory(this, 14).
     */
    public final ValueProvider bravoProvider0;
    public final ValueProvider bravoProvider1;
    public final ValueProvider bravoProvider2;
    /**
     * Alpha resumes at 14 exactly where it left off at 13. The alternation with bravo never skips
     * or repeats an alpha index.
     */
    public final ValueProvider alphaProvider14;
    public final ValueProvider alphaProvider15;
    public final ValueProvider alphaProvider16;
    public final ValueProvider bravoProvider3;
    public final ValueProvider bravoProvider4;
    public final ValueProvider bravoProvider5;
    public final ValueProvider alphaProvider17;
    public final ValueProvider alphaProvider18;
    public final ValueProvider alphaProvider19;
    public final ValueProvider bravoProvider6;
    public final ValueProvider bravoProvider7;
    public final ValueProvider bravoProvider8;
    public final ValueProvider alphaProvider20;
    public final ValueProvider alphaProvider21;
    public final ValueProvider alphaProvider22;
    /**
     * Bravo indices 9 through 20 form one unbroken run of twelve fields, positions 55 to 66 in the
     * overall order. Together with 0–8 above, 27–29 and 21–26 further down, bravo covers every
     * index from 0 to 29 exactly once.
     */
    public final ValueProvider bravoProvider9;
    public final ValueProvider bravoProvider10;
    public final ValueProvider bravoProvider11;
    public final ValueProvider bravoProvider12;
    public final ValueProvider bravoProvider13;
    public final ValueProvider bravoProvider14;
    public final ValueProvider bravoProvider15;
    public final ValueProvider bravoProvider16;
    public final ValueProvider bravoProvider17;
    public final ValueProvider bravoProvider18;
    public final ValueProvider bravoProvider19;
    public final ValueProvider bravoProvider20;
    /**
     * Alpha indices 23 to 29 finish the alpha family. No alpha field appears after
     * alphaProvider29, so all thirty alpha fields are in place once the constructor passes this
     * point.
     */
    public final ValueProvider alphaProvider23;
    public final ValueProvider alphaProvider24;
    public final ValueProvider alphaProvider25;
    public final ValueProvider alphaProvider26;
    public final ValueProvider alphaProvider27;
    public final ValueProvider alphaProvider28;
    public final ValueProvider alphaProvider29;
    /**
     * Charlie starts with only two fields, indices 0 and 1. It then appears in runs of three or
     * six between bravo, delta, echo and foxtrot runs, and ends with a single charlieProvider29
     * just before the first golf fields. All thirty indices from 0 to 29 are present.
     */
    public final ValueProvider charlieProvider0;
    public final ValueProvider charlieProvider1;
    /**
     * Bravo 27–29 are declared before bravo 21–26, so declaration order is not index order. To
     * find a bravo field, search by its full name rather than scanning for neighbouring numbers.
     * The index a field gets comes only from the literal passed to BravoFactory in its own
     * assignment.
     */
    public final ValueProvider bravoProvider27;
    public final ValueProvider bravoProvider28;
    public final ValueProvider bravoProvider29;
    /**
     * Delta begins with indices 0–2 and continues in runs of 3–8, 9–14, 15–20 and 21–29, with
     * charlie and bravo runs in between. The delta family is complete at thirty fields, and its
     * last run ends just before the first echo fields.
     */
    public final ValueProvider deltaProvider0;
    public final ValueProvider deltaProvider1;
    public final ValueProvider deltaProvider2;
    public final ValueProvider charlieProvider2;
    public final ValueProvider charlieProvider3;
    public final ValueProvider charlieProvider4;
    public final ValueProvider deltaProvider3;
    public final ValueProvider deltaProvider4;
    public final ValueProvider deltaProvider5;
    public final ValueProvider deltaProvider6;
    public final ValueProvider deltaProvider7;
    public final ValueProvider deltaProvider8;
    /**
     * These three charlie fields, indices 5 to 7, sit between delta 3–8 and delta 9–14. Charlie
     * and delta keep alternating in this way until charlie 16.
     */
    public final ValueProvider charlieProvider5;
    public final ValueProvider charlieProvider6;
    public final ValueProvider charlieProvider7;
    public final ValueProvider deltaProvider9;
    public final ValueProvider deltaProvider10;
    public final ValueProvider deltaProvider11;
    public final ValueProvider deltaProvider12;
    public final ValueProvider deltaProvider13;
    public final ValueProvider deltaProvider14;
    public final ValueProvider charlieProvider8;
    public final ValueProvider charlieProvider9;
    public final ValueProvider charlieProvider10;
    public final ValueProvider charlieProvider11;
    public final ValueProvider charlieProvider12;
    public final ValueProvider charlieProvider13;
    public final ValueProvider deltaProvider15;
    public final ValueProvider deltaProvider16;
    public final ValueProvider deltaProvider17;
    public final ValueProvider deltaProvider18;
    public final ValueProvider deltaProvider19;
    public final ValueProvider deltaProvider20;
    public final ValueProvider charlieProvider14;
    public final ValueProvider charlieProvider15;
    public final ValueProvider charlieProvider16;
    /**
     * Bravo 21–26 are the last bravo fields declared. Read in declaration order, the bravo indices
     * go 0–20, 27–29, 21–26, and every value from 0 to 29 appears exactly once.
     */
    public final ValueProvider bravoProvider21;
    public final ValueProvider bravoProvider22;
    public final ValueProvider bravoProvider23;
    public final ValueProvider bravoProvider24;
    public final ValueProvider bravoProvider25;
    public final ValueProvider bravoProvider26;
    /**
     * Delta 21 through 29 are nine fields in one ascending run and close the delta family.
     */
    public final ValueProvider deltaProvider21;
    public final ValueProvider deltaProvider22;
    public final ValueProvider deltaProvider23;
    public final ValueProvider deltaProvider24;
    public final ValueProvider deltaProvider25;
    public final ValueProvider deltaProvider26;
    public final ValueProvider deltaProvider27;
    public final ValueProvider deltaProvider28;
    public final ValueProvider deltaProvider29;
    /**
     * Echo indices 0–2, 3–5 and 6–8 alternate with charlie runs. Indices 9 through 29 then follow
     * as one block of 21 fields, giving thirty echo fields with no gap.
     */
    public final ValueProvider echoProvider0;
    public final ValueProvider echoProvider1;
    public final ValueProvider echoProvider2;
    public final ValueProvider charlieProvider17;
    public final ValueProvider charlieProvider18;
    public final ValueProvider charlieProvider19;
    public final ValueProvider echoProvider3;
    public final ValueProvider echoProvider4;
    public final ValueProvider echoProvider5;
    public final ValueProvider charlieProvider20;
    public final ValueProvider charlieProvider21;
    public final ValueProvider charlieProvider22;
    public final ValueProvider echoProvider6;
    public final ValueProvider echoProvider7;
    public final ValueProvider echoProvider8;
    public final ValueProvider charlieProvider23;
    public final ValueProvider charlieProvider24;
    public final ValueProvider charlieProvider25;
    /**
     * This is the start of the longest single run so far, echo 9 to 29. Its fields are positions
     * 148 to 168 of the 587.
     */
    public final ValueProvider echoProvider9;
    public final ValueProvider echoProvider10;
    public final ValueProvider echoProvider11;
    public final ValueProvider echoProvider12;
    public final ValueProvider echoProvider13;
    public final ValueProvider echoProvider14;
    public final ValueProvider echoProvider15;
    public final ValueProvider echoProvider16;
    public final ValueProvider echoProvider17;
    public final ValueProvider echoProvider18;
    public final ValueProvider echoProvider19;
    public final ValueProvider echoProvider20;
    public final ValueProvider echoProvider21;
    public final ValueProvider echoProvider22;
    public final ValueProvider echoProvider23;
    public final ValueProvider echoProvider24;
    public final ValueProvider echoProvider25;
    public final ValueProvider echoProvider26;
    public final ValueProvider echoProvider27;
    public final ValueProvider echoProvider28;
    public final ValueProvider echoProvider29;
    /**
     * Foxtrot holds 29 fields: indices 0–13 and 15–29, with no foxtrotProvider14. Its runs are
     * 0–5, 6–8, 9–13, 15–20 and 21–29, with charlie and golf fields placed between them.
     */
    public final ValueProvider foxtrotProvider0;
    public final ValueProvider foxtrotProvider1;
    public final ValueProvider foxtrotProvider2;
    public final ValueProvider foxtrotProvider3;
    public final ValueProvider foxtrotProvider4;
    public final ValueProvider foxtrotProvider5;
    /**
     * Charlie 26–28 and the lone charlie 29 that follows are the last charlie fields;
     * charlieProvider29 is the 181st field in order.
     */
    public final ValueProvider charlieProvider26;
    public final ValueProvider charlieProvider27;
    public final ValueProvider charlieProvider28;
    public final ValueProvider foxtrotProvider6;
    public final ValueProvider foxtrotProvider7;
    public final ValueProvider foxtrotProvider8;
    public final ValueProvider charlieProvider29;
    /**
     * Golf starts here with indices 0 and 1. Its later runs are 2–4, 5–16, 17–19, 20–25 and 26–29,
     * so golf has thirty fields. It is interleaved first with foxtrot and then with hotel.
     */
    public final ValueProvider golfProvider0;
    public final ValueProvider golfProvider1;
    public final ValueProvider foxtrotProvider9;
    public final ValueProvider foxtrotProvider10;
    public final ValueProvider foxtrotProvider11;
    public final ValueProvider foxtrotProvider12;
    public final ValueProvider foxtrotProvider13;
    /**
     * The foxtrot numbering steps from 13 straight to 15. Code elsewhere that names
     * foxtrotProvider14 would not compile, because no such field is declared.
     */
    public final ValueProvider foxtrotProvider15;
    public final ValueProvider foxtrotProvider16;
    public final ValueProvider foxtrotProvider17;
    public final ValueProvider foxtrotProvider18;
    public final ValueProvider foxtrotProvider19;
    public final ValueProvider foxtrotProvider20;
    public final ValueProvider golfProvider2;
    public final ValueProvider golfProvider3;
    public final ValueProvider golfProvider4;
    public final ValueProvider foxtrotProvider21;
    public final ValueProvider foxtrotProvider22;
    public final ValueProvider foxtrotProvider23;
    public final ValueProvider foxtrotProvider24;
    public final ValueProvider foxtrotProvider25;
    public final ValueProvider foxtrotProvider26;
    public final ValueProvider foxtrotProvider27;
    public final ValueProvider foxtrotProvider28;
    public final ValueProvider foxtrotProvider29;
    /**
     * Golf 5 through 16 is one run of twelve fields, the longest golf block. After it, golf
     * alternates with hotel.
     */
    public final ValueProvider golfProvider5;
    public final ValueProvider golfProvider6;
    public final ValueProvider golfProvider7;
    public final ValueProvider golfProvider8;
    public final ValueProvider golfProvider9;
    public final ValueProvider golfProvider10;
    public final ValueProvider golfProvider11;
    public final ValueProvider golfProvider12;
    public final ValueProvider golfProvider13;
    public final ValueProvider golfProvider14;
    public final ValueProvider golfProvider15;
    public final ValueProvider golfProvider16;
    /**
     * Hotel indices 0–2, 3–5 and 6–8 sit between golf runs. Indices 9 through 29 then follow as
     * one block of 21, so every hotel index from 0 to 29 appears once.
     */
    public final ValueProvider hotelProvider0;
    public final ValueProvider hotelProvider1;
    public final ValueProvider hotelProvider2;
    public final ValueProvider golfProvider17;
    public final ValueProvider golfProvider18;
    public final ValueProvider golfProvider19;
    public final ValueProvider hotelProvider3;
    public final ValueProvider hotelProvider4;
    public final ValueProvider hotelProvider5;
    public final ValueProvider golfProvider20;
    public final ValueProvider golfProvider21;
    public final ValueProvider golfProvider22;
    public final ValueProvider golfProvider23;
    public final ValueProvider golfProvider24;
    public final ValueProvider golfProvider25;
    public final ValueProvider hotelProvider6;
    public final ValueProvider hotelProvider7;
    public final ValueProvider hotelProvider8;
    public final ValueProvider golfProvider26;
    public final ValueProvider golfProvider27;
    public final ValueProvider golfProvider28;
    public final ValueProvider golfProvider29;
    /**
     * India starts with 0 and 1. Its later runs are 2–10, 14–15, 17–22, 11–13, 23–25, 26–28 and a
     * single 29, giving 29 fields that cover every index from 0 to 29 except 16. Indices 11–13 are
     * declared after 22, so this family is not sorted.
     */
    public final ValueProvider indiaProvider0;
    public final ValueProvider indiaProvider1;
    public final ValueProvider hotelProvider9;
    public final ValueProvider hotelProvider10;
    public final ValueProvider hotelProvider11;
    public final ValueProvider hotelProvider12;
    public final ValueProvider hotelProvider13;
    public final ValueProvider hotelProvider14;
    public final ValueProvider hotelProvider15;
    public final ValueProvider hotelProvider16;
    public final ValueProvider hotelProvider17;
    public final ValueProvider hotelProvider18;
    public final ValueProvider hotelProvider19;
    public final ValueProvider hotelProvider20;
    public final ValueProvider hotelProvider21;
    public final ValueProvider hotelProvider22;
    public final ValueProvider hotelProvider23;
    public final ValueProvider hotelProvider24;
    public final ValueProvider hotelProvider25;
    public final ValueProvider hotelProvider26;
    public final ValueProvider hotelProvider27;
    public final ValueProvider hotelProvider28;
    public final ValueProvider hotelProvider29;
    /**
     * Juliet has all thirty indices, scattered in the order 0–5, 9–14, 6–8, 18–29 and finally
     * 15–17. That last run is declared far below, between the sierra and romeo fields.
     */
    public final ValueProvider julietProvider0;
    public final ValueProvider julietProvider1;
    public final ValueProvider julietProvider2;
    public final ValueProvider indiaProvider2;
    public final ValueProvider indiaProvider3;
    public final ValueProvider indiaProvider4;
    public final ValueProvider indiaProvider5;
    public final ValueProvider indiaProvider6;
    public final ValueProvider indiaProvider7;
    public final ValueProvider indiaProvider8;
    public final ValueProvider indiaProvider9;
    public final ValueProvider indiaProvider10;
    public final ValueProvider julietProvider3;
    public final ValueProvider julietProvider4;
    public final ValueProvider julietProvider5;
    /**
     * Juliet jumps from 5 to 9 here. Indices 6–8 are declared a few lines later, after juliet
     * 12–14.
     */
    public final ValueProvider julietProvider9;
    public final ValueProvider julietProvider10;
    public final ValueProvider julietProvider11;
    public final ValueProvider indiaProvider14;
    public final ValueProvider indiaProvider15;
    /**
     * India goes from 15 to 17 with no field for 16, so the india run here covers 17 to 22.
     */
    public final ValueProvider indiaProvider17;
    public final ValueProvider indiaProvider18;
    public final ValueProvider indiaProvider19;
    public final ValueProvider indiaProvider20;
    public final ValueProvider indiaProvider21;
    public final ValueProvider indiaProvider22;
    public final ValueProvider julietProvider12;
    public final ValueProvider julietProvider13;
    public final ValueProvider julietProvider14;
    /**
     * Juliet 6–8 come after juliet 14 in declaration order. Between this run and juliet 18–20
     * below, juliet 15–17 are skipped until near the end of the class.
     */
    public final ValueProvider julietProvider6;
    public final ValueProvider julietProvider7;
    public final ValueProvider julietProvider8;
    /**
     * India 11–13 are declared after india 22 and before india 23. Only the suffix literal decides
     * the index, so these fields still get 11, 12 and 13.
     */
    public final ValueProvider indiaProvider11;
    public final ValueProvider indiaProvider12;
    public final ValueProvider indiaProvider13;
    public final ValueProvider indiaProvider23;
    public final ValueProvider indiaProvider24;
    public final ValueProvider indiaProvider25;
    public final ValueProvider julietProvider18;
    public final ValueProvider julietProvider19;
    public final ValueProvider julietProvider20;
    public final ValueProvider indiaProvider26;
    public final ValueProvider indiaProvider27;
    public final ValueProvider indiaProvider28;
    public final ValueProvider julietProvider21;
    public final ValueProvider julietProvider22;
    public final ValueProvider julietProvider23;
    public final ValueProvider julietProvider24;
    public final ValueProvider julietProvider25;
    public final ValueProvider julietProvider26;
    public final ValueProvider julietProvider27;
    public final ValueProvider julietProvider28;
    public final ValueProvider julietProvider29;
    /**
     * Kilo starts with 0–2. Its full order is 0–8, 12–14, 9–11, 18–19, 15–17, 21–29, which gives
     * 29 fields covering every index from 0 to 29 except 20.
     */
    public final ValueProvider kiloProvider0;
    public final ValueProvider kiloProvider1;
    public final ValueProvider kiloProvider2;
    public final ValueProvider indiaProvider29;
    /**
     * Lima runs 0–1, 2–7, 8–19, 23–25, 26–29 and finally 20–22, for thirty fields. The 20–22 run
     * is declared last, after the first mike and november fields.
     */
    public final ValueProvider limaProvider0;
    public final ValueProvider limaProvider1;
    public final ValueProvider kiloProvider3;
    public final ValueProvider kiloProvider4;
    public final ValueProvider kiloProvider5;
    public final ValueProvider limaProvider2;
    public final ValueProvider limaProvider3;
    public final ValueProvider limaProvider4;
    public final ValueProvider limaProvider5;
    public final ValueProvider limaProvider6;
    public final ValueProvider limaProvider7;
    public final ValueProvider kiloProvider6;
    public final ValueProvider kiloProvider7;
    public final ValueProvider kiloProvider8;
    /**
     * Kilo 12–14 come before kilo 9–11. Two kilo runs are swapped here, and kilo 15–17 likewise
     * come after kilo 18–19.
     */
    public final ValueProvider kiloProvider12;
    public final ValueProvider kiloProvider13;
    public final ValueProvider kiloProvider14;
    public final ValueProvider kiloProvider9;
    public final ValueProvider kiloProvider10;
    public final ValueProvider kiloProvider11;
    /**
     * Kilo 18 and 19 are followed directly by kilo 15, with no kilo 20 anywhere in the class.
     */
    public final ValueProvider kiloProvider18;
    public final ValueProvider kiloProvider19;
    public final ValueProvider kiloProvider15;
    public final ValueProvider kiloProvider16;
    public final ValueProvider kiloProvider17;
    /**
     * Lima 8 through 19 are twelve fields in one ascending run, the longest lima block.
     */
    public final ValueProvider limaProvider8;
    public final ValueProvider limaProvider9;
    public final ValueProvider limaProvider10;
    public final ValueProvider limaProvider11;
    public final ValueProvider limaProvider12;
    public final ValueProvider limaProvider13;
    public final ValueProvider limaProvider14;
    public final ValueProvider limaProvider15;
    public final ValueProvider limaProvider16;
    public final ValueProvider limaProvider17;
    public final ValueProvider limaProvider18;
    public final ValueProvider limaProvider19;
    /**
     * Kilo 21–29 are the final kilo fields. With them the kilo family holds 29 fields.
     */
    public final ValueProvider kiloProvider21;
    public final ValueProvider kiloProvider22;
    public final ValueProvider kiloProvider23;
    public final ValueProvider kiloProvider24;
    public final ValueProvider kiloProvider25;
    public final ValueProvider kiloProvider26;
    public final ValueProvider kiloProvider27;
    public final ValueProvider kiloProvider28;
    public final ValueProvider kiloProvider29;
    public final ValueProvider limaProvider23;
    public final ValueProvider limaProvider24;
    public final ValueProvider limaProvider25;
    /**
     * Mike begins at index 3, not 0: mike 3–5 are declared before mike 0–2. The full mike order is
     * 3–5, 0–2, 6–8, 9–11, 12–14, 15–23, 24–29, which covers all thirty indices.
     */
    public final ValueProvider mikeProvider3;
    public final ValueProvider mikeProvider4;
    public final ValueProvider mikeProvider5;
    public final ValueProvider limaProvider26;
    public final ValueProvider limaProvider27;
    public final ValueProvider limaProvider28;
    public final ValueProvider limaProvider29;
    /**
     * November holds 29 fields, indices 0–27 and 29, with no field for 28. Its runs are 0–1, 2–4,
     * 5–7, 8–10, 11–13, 14–16, 17–22, 26–27, a single 29, and last of all 23–25.
     */
    public final ValueProvider novemberProvider0;
    public final ValueProvider novemberProvider1;
    public final ValueProvider mikeProvider0;
    public final ValueProvider mikeProvider1;
    public final ValueProvider mikeProvider2;
    /**
     * Lima 20–22 are the last lima fields. They close the gap between lima 19 and lima 23, so lima
     * covers 0 to 29.
     */
    public final ValueProvider limaProvider20;
    public final ValueProvider limaProvider21;
    public final ValueProvider limaProvider22;
    public final ValueProvider mikeProvider6;
    public final ValueProvider mikeProvider7;
    public final ValueProvider mikeProvider8;
    public final ValueProvider novemberProvider2;
    public final ValueProvider novemberProvider3;
    public final ValueProvider novemberProvider4;
    public final ValueProvider mikeProvider9;
    public final ValueProvider mikeProvider10;
    public final ValueProvider mikeProvider11;
    public final ValueProvider novemberProvider5;
    public final ValueProvider novemberProvider6;
    public final ValueProvider novemberProvider7;
    public final ValueProvider mikeProvider12;
    public final ValueProvider mikeProvider13;
    public final ValueProvider mikeProvider14;
    public final ValueProvider novemberProvider8;
    public final ValueProvider novemberProvider9;
    public final ValueProvider novemberProvider10;
    /**
     * Mike 15 through 23 are nine fields in one run. Mike then alternates once more with november
     * before finishing at 29.
     */
    public final ValueProvider mikeProvider15;
    public final ValueProvider mikeProvider16;
    public final ValueProvider mikeProvider17;
    public final ValueProvider mikeProvider18;
    public final ValueProvider mikeProvider19;
    public final ValueProvider mikeProvider20;
    public final ValueProvider mikeProvider21;
    public final ValueProvider mikeProvider22;
    public final ValueProvider mikeProvider23;
    public final ValueProvider novemberProvider11;
    public final ValueProvider novemberProvider12;
    public final ValueProvider novemberProvider13;
    public final ValueProvider mikeProvider24;
    public final ValueProvider mikeProvider25;
    public final ValueProvider mikeProvider26;
    public final ValueProvider mikeProvider27;
    public final ValueProvider mikeProvider28;
    public final ValueProvider mikeProvider29;
    /**
     * Oscar has all thirty indices in the order 0–2, 6–8, 3–5, 9–17, 21–23, 18–20, 24–26, 27–29.
     * Two pairs of three-field runs are swapped relative to ascending order.
     */
    public final ValueProvider oscarProvider0;
    public final ValueProvider oscarProvider1;
    public final ValueProvider oscarProvider2;
    public final ValueProvider oscarProvider6;
    public final ValueProvider oscarProvider7;
    public final ValueProvider oscarProvider8;
    public final ValueProvider oscarProvider3;
    public final ValueProvider oscarProvider4;
    public final ValueProvider oscarProvider5;
    public final ValueProvider novemberProvider14;
    public final ValueProvider novemberProvider15;
    public final ValueProvider novemberProvider16;
    public final ValueProvider oscarProvider9;
    public final ValueProvider oscarProvider10;
    public final ValueProvider oscarProvider11;
    public final ValueProvider oscarProvider12;
    public final ValueProvider oscarProvider13;
    public final ValueProvider oscarProvider14;
    public final ValueProvider oscarProvider15;
    public final ValueProvider oscarProvider16;
    public final ValueProvider oscarProvider17;
    public final ValueProvider novemberProvider17;
    public final ValueProvider novemberProvider18;
    public final ValueProvider novemberProvider19;
    public final ValueProvider novemberProvider20;
    public final ValueProvider novemberProvider21;
    public final ValueProvider novemberProvider22;
    /**
     * Oscar 21–23 precede oscar 18–20, which are declared right after them.
     */
    public final ValueProvider oscarProvider21;
    public final ValueProvider oscarProvider22;
    public final ValueProvider oscarProvider23;
    public final ValueProvider oscarProvider18;
    public final ValueProvider oscarProvider19;
    public final ValueProvider oscarProvider20;
    public final ValueProvider oscarProvider24;
    public final ValueProvider oscarProvider25;
    public final ValueProvider oscarProvider26;
    /**
     * Papa has all thirty indices, scattered as 0–2, 6–8, 3–5, 12–14, 21–26, 18–20, 27–29, 15–17
     * and finally 9–11. The last papa run appears only after november 23–25.
     */
    public final ValueProvider papaProvider0;
    public final ValueProvider papaProvider1;
    public final ValueProvider papaProvider2;
    public final ValueProvider papaProvider6;
    public final ValueProvider papaProvider7;
    public final ValueProvider papaProvider8;
    public final ValueProvider papaProvider3;
    public final ValueProvider papaProvider4;
    public final ValueProvider papaProvider5;
    public final ValueProvider oscarProvider27;
    public final ValueProvider oscarProvider28;
    public final ValueProvider oscarProvider29;
    public final ValueProvider papaProvider12;
    public final ValueProvider papaProvider13;
    public final ValueProvider papaProvider14;
    public final ValueProvider papaProvider21;
    public final ValueProvider papaProvider22;
    public final ValueProvider papaProvider23;
    public final ValueProvider papaProvider24;
    public final ValueProvider papaProvider25;
    public final ValueProvider papaProvider26;
    /**
     * November 26 and 27 are followed by quebec rather than by november 28, and november 29 is
     * declared alone a few lines later.
     */
    public final ValueProvider novemberProvider26;
    public final ValueProvider novemberProvider27;
    /**
     * Quebec starts at index 3: quebec 3–5 are declared before quebec 0–2. The full quebec order
     * is 3–5, 0–2, 6–8, 12–14, 9–11, 15–26, 27–29, which covers all thirty indices.
     */
    public final ValueProvider quebecProvider3;
    public final ValueProvider quebecProvider4;
    public final ValueProvider quebecProvider5;
    public final ValueProvider novemberProvider29;
    /**
     * Romeo starts here with 0 and 1. Romeo continues with 2–7, 8–10 and one long run 11–29,
     * thirty fields in all.
     */
    public final ValueProvider romeoProvider0;
    public final ValueProvider romeoProvider1;
    public final ValueProvider quebecProvider0;
    public final ValueProvider quebecProvider1;
    public final ValueProvider quebecProvider2;
    public final ValueProvider papaProvider18;
    public final ValueProvider papaProvider19;
    public final ValueProvider papaProvider20;
    public final ValueProvider papaProvider27;
    public final ValueProvider papaProvider28;
    public final ValueProvider papaProvider29;
    public final ValueProvider papaProvider15;
    public final ValueProvider papaProvider16;
    public final ValueProvider papaProvider17;
    /**
     * November 23–25 are the last november fields, declared well after november 29.
     */
    public final ValueProvider novemberProvider23;
    public final ValueProvider novemberProvider24;
    public final ValueProvider novemberProvider25;
    /**
     * Papa 9–11 are the last papa fields declared and complete papa's 0 to 29.
     */
    public final ValueProvider papaProvider9;
    public final ValueProvider papaProvider10;
    public final ValueProvider papaProvider11;
    public final ValueProvider quebecProvider6;
    public final ValueProvider quebecProvider7;
    public final ValueProvider quebecProvider8;
    public final ValueProvider romeoProvider2;
    public final ValueProvider romeoProvider3;
    public final ValueProvider romeoProvider4;
    public final ValueProvider romeoProvider5;
    public final ValueProvider romeoProvider6;
    public final ValueProvider romeoProvider7;
    /**
     * Quebec 12–14 come before quebec 9–11. Quebec 15 through 26 then follow as one run of twelve.
     */
    public final ValueProvider quebecProvider12;
    public final ValueProvider quebecProvider13;
    public final ValueProvider quebecProvider14;
    public final ValueProvider quebecProvider9;
    public final ValueProvider quebecProvider10;
    public final ValueProvider quebecProvider11;
    public final ValueProvider quebecProvider15;
    public final ValueProvider quebecProvider16;
    public final ValueProvider quebecProvider17;
    public final ValueProvider quebecProvider18;
    public final ValueProvider quebecProvider19;
    public final ValueProvider quebecProvider20;
    public final ValueProvider quebecProvider21;
    public final ValueProvider quebecProvider22;
    public final ValueProvider quebecProvider23;
    public final ValueProvider quebecProvider24;
    public final ValueProvider quebecProvider25;
    public final ValueProvider quebecProvider26;
    /**
     * Sierra covers only indices 0–11, twelve fields, declared as 0–2, 3–8 and, after romeo and
     * tango fields, 9–11. No sierra field above 11 exists.
     */
    public final ValueProvider sierraProvider0;
    public final ValueProvider sierraProvider1;
    public final ValueProvider sierraProvider2;
    public final ValueProvider romeoProvider8;
    public final ValueProvider romeoProvider9;
    public final ValueProvider romeoProvider10;
    public final ValueProvider quebecProvider27;
    public final ValueProvider quebecProvider28;
    public final ValueProvider quebecProvider29;
    public final ValueProvider sierraProvider3;
    public final ValueProvider sierraProvider4;
    public final ValueProvider sierraProvider5;
    public final ValueProvider sierraProvider6;
    public final ValueProvider sierraProvider7;
    public final ValueProvider sierraProvider8;
    /**
     * Juliet 15–17 are declared here, far from every other juliet field. Any search for juliet
     * fields must reach this point to find all thirty.
     */
    public final ValueProvider julietProvider15;
    public final ValueProvider julietProvider16;
    public final ValueProvider julietProvider17;
    /**
     * Romeo 11 through 29 are nineteen fields in one ascending run, the longest run in the class
     * after echo 9–29.
     */
    public final ValueProvider romeoProvider11;
    public final ValueProvider romeoProvider12;
    public final ValueProvider romeoProvider13;
    public final ValueProvider romeoProvider14;
    public final ValueProvider romeoProvider15;
    public final ValueProvider romeoProvider16;
    public final ValueProvider romeoProvider17;
    public final ValueProvider romeoProvider18;
    public final ValueProvider romeoProvider19;
    public final ValueProvider romeoProvider20;
    public final ValueProvider romeoProvider21;
    public final ValueProvider romeoProvider22;
    public final ValueProvider romeoProvider23;
    public final ValueProvider romeoProvider24;
    public final ValueProvider romeoProvider25;
    public final ValueProvider romeoProvider26;
    public final ValueProvider romeoProvider27;
    public final ValueProvider romeoProvider28;
    public final ValueProvider romeoProvider29;
    /**
     * Tango covers indices 0–16, seventeen fields. Tango 0–1 are declared here, and tango 2–16
     * follow after sierra 9–11. No tango field above 16 exists.
     */
    public final ValueProvider tangoProvider0;
    public final ValueProvider tangoProvider1;
    public final ValueProvider sierraProvider9;
    public final ValueProvider sierraProvider10;
    public final ValueProvider sierraProvider11;
    public final ValueProvider tangoProvider2;
    public final ValueProvider tangoProvider3;
    public final ValueProvider tangoProvider4;
    public final ValueProvider tangoProvider5;
    public final ValueProvider tangoProvider6;
    public final ValueProvider tangoProvider7;
    public final ValueProvider tangoProvider8;
    public final ValueProvider tangoProvider9;
    public final ValueProvider tangoProvider10;
    public final ValueProvider tangoProvider11;
    public final ValueProvider tangoProvider12;
    public final ValueProvider tangoProvider13;
    public final ValueProvider tangoProvider14;
    public final ValueProvider tangoProvider15;
    /**
     * tangoProvider16 is the last field declared and the 587th one assigned.
     */
    public final ValueProvider tangoProvider16;

    /**
     * Assigns every field exactly once, in the same order as the declarations above, so the two
     * lists can be compared line by line. Each step builds a new factory from this registry and an
     * int literal, then stores what SharedUtils.createBlockingWrapper returns. Because the fields
     * are final, Java requires each one to be definitely assigned here: adding a field without an
     * assignment, or assigning one twice, fails to compile. If any factory constructor or wrapper
     * call throws, construction stops and no registry reaches the caller.
     */
    public LazyRegistry() {
        // The keyword this is handed to each factory while the constructor is still running. At
        // this first call every field is still null. In general, a factory built for a given field
        // sees only the fields assigned before it: when AlphaFactory(this, 0) is built,
        // modelProvider8 through modelProvider29 are set, but alphaProvider0 and everything after
        // it are null. Any factory constructor that reads registry fields must allow for this.
        this.modelProvider8 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 8));
        this.modelProvider9 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 9));
        this.modelProvider10 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 10));
        this.modelProvider11 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 11));
        this.modelProvider12 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 12));
        this.modelProvider13 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 13));
        this.modelProvider14 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 14));
        this.modelProvider15 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 15));
        this.modelProvider16 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 16));
        this.modelProvider17 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 17));
        // Each line uses new, so every field gets its own factory object. No factory instance is
        // shared between two fields, even when two families use the same index.
        this.modelProvider18 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 18));
        this.modelProvider19 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 19));
        this.modelProvider20 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 20));
        this.modelProvider21 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 21));
        this.modelProvider22 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 22));
        this.modelProvider23 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 23));
        this.modelProvider24 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 24));
        this.modelProvider25 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 25));
        this.modelProvider26 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 26));
        this.modelProvider27 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 27));
        this.modelProvider28 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 28));
        // modelProvider29 is the 22nd assignment and the last model one. The next line starts
        // alpha at index 0, because each family numbers its indices independently.
        this.modelProvider29 = SharedUtils.createBlockingWrapper(new ModelFactory(this, 29));
        // Java's guarantee that final fields are fully visible to other threads applies only to a
        // registry obtained after this constructor returns. A factory that passes the registry to
        // another thread during construction gets no such guarantee for fields set later.
        this.alphaProvider0 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 0));
        this.alphaProvider1 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 1));
        this.alphaProvider2 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 2));
        this.alphaProvider3 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 3));
        this.alphaProvider4 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 4));
        this.alphaProvider5 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 5));
        this.alphaProvider6 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 6));
        this.alphaProvider7 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 7));
        this.alphaProvider8 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 8));
        this.alphaProvider9 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 9));
        this.alphaProvider10 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 10));
        this.alphaProvider11 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 11));
        this.alphaProvider12 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 12));
        this.alphaProvider13 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 13));
        // bravoProvider0 is the 37th assignment: 22 model fields plus alpha 0–13 come first. Alpha
        // and bravo then alternate in threes until alpha 22.
        this.bravoProvider0 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 0));
        this.bravoProvider1 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 1));
        this.bravoProvider2 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 2));
        this.alphaProvider14 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 14));
        this.alphaProvider15 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 15));
        this.alphaProvider16 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 16));
        this.bravoProvider3 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 3));
        this.bravoProvider4 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 4));
        this.bravoProvider5 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 5));
        this.alphaProvider17 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 17));
        this.alphaProvider18 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 18));
        this.alphaProvider19 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 19));
        this.bravoProvider6 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 6));
        this.bravoProvider7 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 7));
        this.bravoProvider8 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 8));
        this.alphaProvider20 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 20));
        this.alphaProvider21 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 21));
        this.alphaProvider22 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 22));
        // Bravo 9 through 20 are assigned as positions 55 to 66. The literal in each call must
        // match the field's suffix; the compiler does not check this, so a copied line with only
        // the field name changed would silently give that field the wrong index.
        this.bravoProvider9 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 9));
        this.bravoProvider10 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 10));
        this.bravoProvider11 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 11));
        this.bravoProvider12 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 12));
        this.bravoProvider13 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 13));
        this.bravoProvider14 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 14));
        this.bravoProvider15 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 15));
        this.bravoProvider16 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 16));
        this.bravoProvider17 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 17));
        this.bravoProvider18 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 18));
        this.bravoProvider19 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 19));
        this.bravoProvider20 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 20));
        // Alpha 23 through 29 fill positions 67 to 73, completing the alpha family before any
        // charlie or delta factory is built.
        this.alphaProvider23 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 23));
        this.alphaProvider24 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 24));
        this.alphaProvider25 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 25));
        this.alphaProvider26 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 26));
        this.alphaProvider27 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 27));
        this.alphaProvider28 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 28));
        this.alphaProvider29 = SharedUtils.createBlockingWrapper(new AlphaFactory(this, 29));
        // CharlieFactory is first constructed here, at position 74. Every charlie, delta, echo and
        // later factory therefore sees all thirty alpha fields already set.
        this.charlieProvider0 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 0));
        this.charlieProvider1 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 1));
        // Bravo 27–29 are assigned before bravo 21–26. A factory built in between, such as
        // DeltaFactory(this, 0), sees bravoProvider27 set but bravoProvider21 still null.
        this.bravoProvider27 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 27));
        this.bravoProvider28 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 28));
        this.bravoProvider29 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 29));
        // DeltaFactory(this, 0) is the 79th assignment. Delta and charlie then alternate until
        // bravo 21–26 interrupt them.
        this.deltaProvider0 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 0));
        this.deltaProvider1 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 1));
        this.deltaProvider2 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 2));
        this.charlieProvider2 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 2));
        this.charlieProvider3 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 3));
        this.charlieProvider4 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 4));
        this.deltaProvider3 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 3));
        this.deltaProvider4 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 4));
        this.deltaProvider5 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 5));
        this.deltaProvider6 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 6));
        this.deltaProvider7 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 7));
        this.deltaProvider8 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 8));
        this.charlieProvider5 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 5));
        this.charlieProvider6 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 6));
        this.charlieProvider7 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 7));
        this.deltaProvider9 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 9));
        this.deltaProvider10 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 10));
        this.deltaProvider11 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 11));
        this.deltaProvider12 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 12));
        this.deltaProvider13 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 13));
        this.deltaProvider14 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 14));
        this.charlieProvider8 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 8));
        this.charlieProvider9 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 9));
        this.charlieProvider10 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 10));
        this.charlieProvider11 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 11));
        this.charlieProvider12 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 12));
        this.charlieProvider13 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 13));
        this.deltaProvider15 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 15));
        this.deltaProvider16 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 16));
        this.deltaProvider17 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 17));
        this.deltaProvider18 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 18));
        this.deltaProvider19 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 19));
        this.deltaProvider20 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 20));
        this.charlieProvider14 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 14));
        this.charlieProvider15 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 15));
        this.charlieProvider16 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 16));
        // Bravo 21 is assigned at position 115 and bravo 26 at 120. From position 121 on, every
        // bravo field is non-null.
        this.bravoProvider21 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 21));
        this.bravoProvider22 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 22));
        this.bravoProvider23 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 23));
        this.bravoProvider24 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 24));
        this.bravoProvider25 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 25));
        this.bravoProvider26 = SharedUtils.createBlockingWrapper(new BravoFactory(this, 26));
        // Delta 21 through 29 fill positions 121 to 129, finishing delta before the first echo
        // factory is built.
        this.deltaProvider21 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 21));
        this.deltaProvider22 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 22));
        this.deltaProvider23 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 23));
        this.deltaProvider24 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 24));
        this.deltaProvider25 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 25));
        this.deltaProvider26 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 26));
        this.deltaProvider27 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 27));
        this.deltaProvider28 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 28));
        this.deltaProvider29 = SharedUtils.createBlockingWrapper(new DeltaFactory(this, 29));
        // EchoFactory(this, 0) is the 130th assignment. Echo alternates with charlie in threes up
        // to echo 8.
        this.echoProvider0 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 0));
        this.echoProvider1 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 1));
        this.echoProvider2 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 2));
        this.charlieProvider17 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 17));
        this.charlieProvider18 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 18));
        this.charlieProvider19 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 19));
        this.echoProvider3 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 3));
        this.echoProvider4 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 4));
        this.echoProvider5 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 5));
        this.charlieProvider20 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 20));
        this.charlieProvider21 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 21));
        this.charlieProvider22 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 22));
        this.echoProvider6 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 6));
        this.echoProvider7 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 7));
        this.echoProvider8 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 8));
        this.charlieProvider23 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 23));
        this.charlieProvider24 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 24));
        this.charlieProvider25 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 25));
        // Echo 9 through 29 fill positions 148 to 168 without interruption. By the end of this
        // run, alpha, bravo, delta and echo are all fully assigned.
        this.echoProvider9 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 9));
        this.echoProvider10 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 10));
        this.echoProvider11 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 11));
        this.echoProvider12 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 12));
        this.echoProvider13 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 13));
        this.echoProvider14 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 14));
        this.echoProvider15 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 15));
        this.echoProvider16 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 16));
        this.echoProvider17 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 17));
        this.echoProvider18 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 18));
        this.echoProvider19 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 19));
        this.echoProvider20 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 20));
        this.echoProvider21 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 21));
        this.echoProvider22 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 22));
        this.echoProvider23 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 23));
        this.echoProvider24 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 24));
        this.echoProvider25 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 25));
        this.echoProvider26 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 26));
        this.echoProvider27 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 27));
        this.echoProvider28 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 28));
        this.echoProvider29 = SharedUtils.createBlockingWrapper(new EchoFactory(this, 29));
        // FoxtrotFactory first appears at position 169, with foxtrot 0–5 assigned before the last
        // charlie runs.
        this.foxtrotProvider0 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 0));
        this.foxtrotProvider1 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 1));
        this.foxtrotProvider2 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 2));
        this.foxtrotProvider3 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 3));
        this.foxtrotProvider4 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 4));
        this.foxtrotProvider5 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 5));
        this.charlieProvider26 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 26));
        this.charlieProvider27 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 27));
        this.charlieProvider28 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 28));
        this.foxtrotProvider6 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 6));
        this.foxtrotProvider7 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 7));
        this.foxtrotProvider8 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 8));
        // charlieProvider29 is assigned at position 181, the last charlie assignment. Every
        // charlie field is non-null from here on.
        this.charlieProvider29 = SharedUtils.createBlockingWrapper(new CharlieFactory(this, 29));
        // GolfFactory(this, 0) is the 182nd assignment, followed by golf 1 and then foxtrot 9–13.
        this.golfProvider0 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 0));
        this.golfProvider1 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 1));
        this.foxtrotProvider9 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 9));
        this.foxtrotProvider10 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 10));
        this.foxtrotProvider11 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 11));
        this.foxtrotProvider12 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 12));
        // foxtrotProvider13 is the 188th field assigned and the last foxtrot field before foxtrot
        // 15.
        this.foxtrotProvider13 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 13));
        // created but not kept
        SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 14));
        // foxtrotProvider15 is the 189th field assigned. From here on, a field's position in the
        // order is no longer simply its line offset within the constructor.
        this.foxtrotProvider15 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 15));
        this.foxtrotProvider16 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 16));
        this.foxtrotProvider17 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 17));
        this.foxtrotProvider18 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 18));
        this.foxtrotProvider19 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 19));
        this.foxtrotProvider20 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 20));
        // Golf 2–4 are assigned between foxtrot 20 and foxtrot 21, so foxtrot factories built
        // after this point see those golf fields set.
        this.golfProvider2 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 2));
        this.golfProvider3 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 3));
        this.golfProvider4 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 4));
        this.foxtrotProvider21 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 21));
        this.foxtrotProvider22 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 22));
        this.foxtrotProvider23 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 23));
        this.foxtrotProvider24 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 24));
        this.foxtrotProvider25 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 25));
        this.foxtrotProvider26 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 26));
        this.foxtrotProvider27 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 27));
        this.foxtrotProvider28 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 28));
        this.foxtrotProvider29 = SharedUtils.createBlockingWrapper(new FoxtrotFactory(this, 29));
        // Golf 5 through 16 are assigned as one run. HotelFactory has not been constructed yet, so
        // every hotel field is still null while these golf factories are built.
        this.golfProvider5 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 5));
        this.golfProvider6 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 6));
        this.golfProvider7 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 7));
        this.golfProvider8 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 8));
        this.golfProvider9 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 9));
        this.golfProvider10 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 10));
        this.golfProvider11 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 11));
        this.golfProvider12 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 12));
        this.golfProvider13 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 13));
        this.golfProvider14 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 14));
        this.golfProvider15 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 15));
        this.golfProvider16 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 16));
        // HotelFactory(this, 0) is the 219th field assigned. Hotel and golf alternate in threes
        // until golf 29.
        this.hotelProvider0 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 0));
        this.hotelProvider1 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 1));
        this.hotelProvider2 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 2));
        this.golfProvider17 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 17));
        this.golfProvider18 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 18));
        this.golfProvider19 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 19));
        this.hotelProvider3 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 3));
        this.hotelProvider4 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 4));
        this.hotelProvider5 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 5));
        this.golfProvider20 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 20));
        this.golfProvider21 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 21));
        this.golfProvider22 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 22));
        this.golfProvider23 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 23));
        this.golfProvider24 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 24));
        this.golfProvider25 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 25));
        this.hotelProvider6 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 6));
        this.hotelProvider7 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 7));
        this.hotelProvider8 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 8));
        this.golfProvider26 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 26));
        this.golfProvider27 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 27));
        this.golfProvider28 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 28));
        this.golfProvider29 = SharedUtils.createBlockingWrapper(new GolfFactory(this, 29));
        // IndiaFactory(this, 0) is the 241st field assigned. The india factories for 0 and 1 come
        // before hotel 9–29.
        this.indiaProvider0 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 0));
        this.indiaProvider1 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 1));
        this.hotelProvider9 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 9));
        this.hotelProvider10 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 10));
        this.hotelProvider11 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 11));
        this.hotelProvider12 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 12));
        this.hotelProvider13 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 13));
        this.hotelProvider14 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 14));
        this.hotelProvider15 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 15));
        this.hotelProvider16 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 16));
        this.hotelProvider17 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 17));
        this.hotelProvider18 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 18));
        this.hotelProvider19 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 19));
        this.hotelProvider20 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 20));
        this.hotelProvider21 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 21));
        this.hotelProvider22 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 22));
        this.hotelProvider23 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 23));
        this.hotelProvider24 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 24));
        this.hotelProvider25 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 25));
        this.hotelProvider26 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 26));
        this.hotelProvider27 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 27));
        this.hotelProvider28 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 28));
        this.hotelProvider29 = SharedUtils.createBlockingWrapper(new HotelFactory(this, 29));
        // JulietFactory(this, 0) is the 264th field assigned. After this point juliet and india
        // alternate in irregular runs.
        this.julietProvider0 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 0));
        this.julietProvider1 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 1));
        this.julietProvider2 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 2));
        this.indiaProvider2 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 2));
        this.indiaProvider3 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 3));
        this.indiaProvider4 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 4));
        this.indiaProvider5 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 5));
        this.indiaProvider6 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 6));
        this.indiaProvider7 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 7));
        this.indiaProvider8 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 8));
        this.indiaProvider9 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 9));
        this.indiaProvider10 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 10));
        this.julietProvider3 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 3));
        this.julietProvider4 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 4));
        this.julietProvider5 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 5));
        // Juliet 9–11 are built before juliet 6–8. Any juliet factory that reads neighbouring
        // juliet fields during construction will find lower indices still null.
        this.julietProvider9 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 9));
        this.julietProvider10 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 10));
        this.julietProvider11 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 11));
        this.indiaProvider14 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 14));
        // indiaProvider15 is the 283rd field assigned. The next stored india field has index 17.
        this.indiaProvider15 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 15));
        // created but not kept
        SharedUtils.createBlockingWrapper(new IndiaFactory(this, 16));
        // indiaProvider17 is the 284th field assigned. India 17–22 run in order, and india 11–13
        // come a dozen lines later.
        this.indiaProvider17 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 17));
        this.indiaProvider18 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 18));
        this.indiaProvider19 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 19));
        this.indiaProvider20 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 20));
        this.indiaProvider21 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 21));
        this.indiaProvider22 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 22));
        this.julietProvider12 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 12));
        this.julietProvider13 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 13));
        this.julietProvider14 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 14));
        // Juliet 6–8 are assigned only after juliet 12–14, matching their place in the
        // declarations.
        this.julietProvider6 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 6));
        this.julietProvider7 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 7));
        this.julietProvider8 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 8));
        // India 11–13 are assigned after india 22. The indices they receive still come only from
        // these literals.
        this.indiaProvider11 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 11));
        this.indiaProvider12 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 12));
        this.indiaProvider13 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 13));
        this.indiaProvider23 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 23));
        this.indiaProvider24 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 24));
        this.indiaProvider25 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 25));
        this.julietProvider18 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 18));
        this.julietProvider19 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 19));
        this.julietProvider20 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 20));
        this.indiaProvider26 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 26));
        this.indiaProvider27 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 27));
        this.indiaProvider28 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 28));
        this.julietProvider21 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 21));
        this.julietProvider22 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 22));
        this.julietProvider23 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 23));
        this.julietProvider24 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 24));
        this.julietProvider25 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 25));
        this.julietProvider26 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 26));
        this.julietProvider27 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 27));
        this.julietProvider28 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 28));
        this.julietProvider29 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 29));
        // KiloFactory(this, 0) is the 317th field assigned, followed by india 29 and the first
        // lima pair.
        this.kiloProvider0 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 0));
        this.kiloProvider1 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 1));
        this.kiloProvider2 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 2));
        this.indiaProvider29 = SharedUtils.createBlockingWrapper(new IndiaFactory(this, 29));
        // LimaFactory(this, 0) is the 321st field assigned. Lima 0–7 are all set before kilo 6.
        this.limaProvider0 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 0));
        this.limaProvider1 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 1));
        this.kiloProvider3 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 3));
        this.kiloProvider4 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 4));
        this.kiloProvider5 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 5));
        this.limaProvider2 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 2));
        this.limaProvider3 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 3));
        this.limaProvider4 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 4));
        this.limaProvider5 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 5));
        this.limaProvider6 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 6));
        this.limaProvider7 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 7));
        this.kiloProvider6 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 6));
        this.kiloProvider7 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 7));
        this.kiloProvider8 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 8));
        // Kilo 12–14 are built before kilo 9–11, the same swap seen in the declarations.
        this.kiloProvider12 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 12));
        this.kiloProvider13 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 13));
        this.kiloProvider14 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 14));
        this.kiloProvider9 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 9));
        this.kiloProvider10 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 10));
        this.kiloProvider11 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 11));
        this.kiloProvider18 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 18));
        // kiloProvider19 is the 342nd field assigned and the last stored kilo field before kilo
        // 15.
        this.kiloProvider19 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 19));
        // created but not kept
        SharedUtils.createBlockingWrapper(new KiloFactory(this, 20));
        // kiloProvider15 is the 343rd field assigned. Kilo 15–17 come after kilo 18–19 in both
        // lists.
        this.kiloProvider15 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 15));
        this.kiloProvider16 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 16));
        this.kiloProvider17 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 17));
        // Lima 8 through 19 are assigned in one run of twelve, all before any mike or november
        // factory exists.
        this.limaProvider8 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 8));
        this.limaProvider9 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 9));
        this.limaProvider10 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 10));
        this.limaProvider11 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 11));
        this.limaProvider12 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 12));
        this.limaProvider13 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 13));
        this.limaProvider14 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 14));
        this.limaProvider15 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 15));
        this.limaProvider16 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 16));
        this.limaProvider17 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 17));
        this.limaProvider18 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 18));
        this.limaProvider19 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 19));
        // Kilo 21 through 29 finish the kilo family. Every kilo field that exists is set by the
        // end of this run.
        this.kiloProvider21 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 21));
        this.kiloProvider22 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 22));
        this.kiloProvider23 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 23));
        this.kiloProvider24 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 24));
        this.kiloProvider25 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 25));
        this.kiloProvider26 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 26));
        this.kiloProvider27 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 27));
        this.kiloProvider28 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 28));
        this.kiloProvider29 = SharedUtils.createBlockingWrapper(new KiloFactory(this, 29));
        this.limaProvider23 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 23));
        this.limaProvider24 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 24));
        this.limaProvider25 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 25));
        // MikeFactory is first built with index 3, as the 370th field assigned. Mike 0–2 wait
        // until after the first november pair.
        this.mikeProvider3 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 3));
        this.mikeProvider4 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 4));
        this.mikeProvider5 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 5));
        this.limaProvider26 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 26));
        this.limaProvider27 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 27));
        this.limaProvider28 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 28));
        this.limaProvider29 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 29));
        // NovemberFactory(this, 0) is the 377th field assigned, placed between lima 29 and mike 0.
        this.novemberProvider0 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 0));
        this.novemberProvider1 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 1));
        // Mike 0–2 are assigned at positions 379 to 381, after mike 3–5 have already been built.
        this.mikeProvider0 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 0));
        this.mikeProvider1 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 1));
        this.mikeProvider2 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 2));
        // Lima 20–22 are assigned last of all lima fields, so lima factories built earlier saw
        // these three fields as null.
        this.limaProvider20 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 20));
        this.limaProvider21 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 21));
        this.limaProvider22 = SharedUtils.createBlockingWrapper(new LimaFactory(this, 22));
        this.mikeProvider6 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 6));
        this.mikeProvider7 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 7));
        this.mikeProvider8 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 8));
        this.novemberProvider2 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 2));
        this.novemberProvider3 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 3));
        this.novemberProvider4 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 4));
        this.mikeProvider9 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 9));
        this.mikeProvider10 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 10));
        this.mikeProvider11 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 11));
        this.novemberProvider5 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 5));
        this.novemberProvider6 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 6));
        this.novemberProvider7 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 7));
        this.mikeProvider12 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 12));
        this.mikeProvider13 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 13));
        this.mikeProvider14 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 14));
        this.novemberProvider8 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 8));
        this.novemberProvider9 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 9));
        this.novemberProvider10 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 10));
        // Mike 15 through 23 run in order. Mike and november then alternate once more before mike
        // 24–29 close the mike family.
        this.mikeProvider15 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 15));
        this.mikeProvider16 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 16));
        this.mikeProvider17 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 17));
        this.mikeProvider18 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 18));
        this.mikeProvider19 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 19));
        this.mikeProvider20 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 20));
        this.mikeProvider21 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 21));
        this.mikeProvider22 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 22));
        this.mikeProvider23 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 23));
        this.novemberProvider11 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 11));
        this.novemberProvider12 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 12));
        this.novemberProvider13 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 13));
        this.mikeProvider24 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 24));
        this.mikeProvider25 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 25));
        this.mikeProvider26 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 26));
        this.mikeProvider27 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 27));
        this.mikeProvider28 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 28));
        this.mikeProvider29 = SharedUtils.createBlockingWrapper(new MikeFactory(this, 29));
        // OscarFactory(this, 0) is the 421st field assigned. Oscar then runs 0–2, 6–8, 3–5,
        // following the declaration order.
        this.oscarProvider0 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 0));
        this.oscarProvider1 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 1));
        this.oscarProvider2 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 2));
        this.oscarProvider6 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 6));
        this.oscarProvider7 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 7));
        this.oscarProvider8 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 8));
        this.oscarProvider3 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 3));
        this.oscarProvider4 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 4));
        this.oscarProvider5 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 5));
        this.novemberProvider14 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 14));
        this.novemberProvider15 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 15));
        this.novemberProvider16 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 16));
        this.oscarProvider9 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 9));
        this.oscarProvider10 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 10));
        this.oscarProvider11 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 11));
        this.oscarProvider12 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 12));
        this.oscarProvider13 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 13));
        this.oscarProvider14 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 14));
        this.oscarProvider15 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 15));
        this.oscarProvider16 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 16));
        this.oscarProvider17 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 17));
        this.novemberProvider17 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 17));
        this.novemberProvider18 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 18));
        this.novemberProvider19 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 19));
        this.novemberProvider20 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 20));
        this.novemberProvider21 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 21));
        this.novemberProvider22 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 22));
        // Oscar 21–23 are built before oscar 18–20, the second swapped pair in the oscar family.
        this.oscarProvider21 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 21));
        this.oscarProvider22 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 22));
        this.oscarProvider23 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 23));
        this.oscarProvider18 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 18));
        this.oscarProvider19 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 19));
        this.oscarProvider20 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 20));
        this.oscarProvider24 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 24));
        this.oscarProvider25 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 25));
        this.oscarProvider26 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 26));
        // PapaFactory(this, 0) is the 457th field assigned. Papa is then built as 0–2, 6–8, 3–5
        // and further scattered runs.
        this.papaProvider0 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 0));
        this.papaProvider1 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 1));
        this.papaProvider2 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 2));
        this.papaProvider6 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 6));
        this.papaProvider7 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 7));
        this.papaProvider8 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 8));
        this.papaProvider3 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 3));
        this.papaProvider4 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 4));
        this.papaProvider5 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 5));
        this.oscarProvider27 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 27));
        this.oscarProvider28 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 28));
        this.oscarProvider29 = SharedUtils.createBlockingWrapper(new OscarFactory(this, 29));
        this.papaProvider12 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 12));
        this.papaProvider13 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 13));
        this.papaProvider14 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 14));
        this.papaProvider21 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 21));
        this.papaProvider22 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 22));
        this.papaProvider23 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 23));
        this.papaProvider24 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 24));
        this.papaProvider25 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 25));
        this.papaProvider26 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 26));
        this.novemberProvider26 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 26));
        // novemberProvider27 is the 479th field assigned. The next november field stored is index
        // 29.
        this.novemberProvider27 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 27));
        // created but not kept
        SharedUtils.createBlockingWrapper(new NovemberFactory(this, 28));
        // quebecProvider3 is the 480th field assigned and the first quebec field. Quebec 0–2
        // follow a few steps later.
        this.quebecProvider3 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 3));
        this.quebecProvider4 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 4));
        this.quebecProvider5 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 5));
        // november 29 is assigned ahead of november 23–25, which come after several papa runs.
        this.novemberProvider29 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 29));
        // RomeoFactory(this, 0) and index 1 are built here. The remaining romeo fields follow in
        // runs 2–7, 8–10 and 11–29.
        this.romeoProvider0 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 0));
        this.romeoProvider1 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 1));
        this.quebecProvider0 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 0));
        this.quebecProvider1 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 1));
        this.quebecProvider2 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 2));
        this.papaProvider18 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 18));
        this.papaProvider19 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 19));
        this.papaProvider20 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 20));
        this.papaProvider27 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 27));
        this.papaProvider28 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 28));
        this.papaProvider29 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 29));
        this.papaProvider15 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 15));
        this.papaProvider16 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 16));
        this.papaProvider17 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 17));
        // November 23–25 are the last november fields assigned, completing the 29 november fields.
        this.novemberProvider23 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 23));
        this.novemberProvider24 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 24));
        this.novemberProvider25 = SharedUtils.createBlockingWrapper(new NovemberFactory(this, 25));
        // Papa 9–11 are assigned last among papa fields, so every earlier papa factory saw them as
        // null.
        this.papaProvider9 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 9));
        this.papaProvider10 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 10));
        this.papaProvider11 = SharedUtils.createBlockingWrapper(new PapaFactory(this, 11));
        this.quebecProvider6 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 6));
        this.quebecProvider7 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 7));
        this.quebecProvider8 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 8));
        this.romeoProvider2 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 2));
        this.romeoProvider3 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 3));
        this.romeoProvider4 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 4));
        this.romeoProvider5 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 5));
        this.romeoProvider6 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 6));
        this.romeoProvider7 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 7));
        // Quebec 12–14 are built before quebec 9–11. Quebec 15–26 then follow in one ascending
        // run.
        this.quebecProvider12 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 12));
        this.quebecProvider13 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 13));
        this.quebecProvider14 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 14));
        this.quebecProvider9 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 9));
        this.quebecProvider10 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 10));
        this.quebecProvider11 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 11));
        this.quebecProvider15 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 15));
        this.quebecProvider16 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 16));
        this.quebecProvider17 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 17));
        this.quebecProvider18 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 18));
        this.quebecProvider19 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 19));
        this.quebecProvider20 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 20));
        this.quebecProvider21 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 21));
        this.quebecProvider22 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 22));
        this.quebecProvider23 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 23));
        this.quebecProvider24 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 24));
        this.quebecProvider25 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 25));
        this.quebecProvider26 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 26));
        // SierraFactory(this, 0) is the 531st field assigned. Sierra 0–8 are set before the late
        // juliet run.
        this.sierraProvider0 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 0));
        this.sierraProvider1 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 1));
        this.sierraProvider2 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 2));
        this.romeoProvider8 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 8));
        this.romeoProvider9 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 9));
        this.romeoProvider10 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 10));
        this.quebecProvider27 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 27));
        this.quebecProvider28 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 28));
        this.quebecProvider29 = SharedUtils.createBlockingWrapper(new QuebecFactory(this, 29));
        this.sierraProvider3 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 3));
        this.sierraProvider4 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 4));
        this.sierraProvider5 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 5));
        this.sierraProvider6 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 6));
        this.sierraProvider7 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 7));
        this.sierraProvider8 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 8));
        // Juliet 15–17 are assigned here, long after the other 27 juliet fields. Until this point
        // these three juliet fields are null.
        this.julietProvider15 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 15));
        this.julietProvider16 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 16));
        this.julietProvider17 = SharedUtils.createBlockingWrapper(new JulietFactory(this, 17));
        // Romeo 11 through 29 are built as nineteen consecutive steps, ending the romeo family.
        this.romeoProvider11 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 11));
        this.romeoProvider12 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 12));
        this.romeoProvider13 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 13));
        this.romeoProvider14 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 14));
        this.romeoProvider15 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 15));
        this.romeoProvider16 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 16));
        this.romeoProvider17 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 17));
        this.romeoProvider18 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 18));
        this.romeoProvider19 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 19));
        this.romeoProvider20 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 20));
        this.romeoProvider21 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 21));
        this.romeoProvider22 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 22));
        this.romeoProvider23 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 23));
        this.romeoProvider24 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 24));
        this.romeoProvider25 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 25));
        this.romeoProvider26 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 26));
        this.romeoProvider27 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 27));
        this.romeoProvider28 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 28));
        this.romeoProvider29 = SharedUtils.createBlockingWrapper(new RomeoFactory(this, 29));
        // TangoFactory(this, 0) is the 568th field assigned. Tango 0–1 come before sierra 9–11.
        this.tangoProvider0 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 0));
        this.tangoProvider1 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 1));
        // Sierra 9–11 are the last sierra fields. After them, only tango factories remain to be
        // built.
        this.sierraProvider9 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 9));
        this.sierraProvider10 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 10));
        this.sierraProvider11 = SharedUtils.createBlockingWrapper(new SierraFactory(this, 11));
        this.tangoProvider2 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 2));
        this.tangoProvider3 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 3));
        this.tangoProvider4 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 4));
        this.tangoProvider5 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 5));
        this.tangoProvider6 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 6));
        this.tangoProvider7 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 7));
        this.tangoProvider8 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 8));
        this.tangoProvider9 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 9));
        this.tangoProvider10 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 10));
        this.tangoProvider11 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 11));
        this.tangoProvider12 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 12));
        this.tangoProvider13 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 13));
        this.tangoProvider14 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 14));
        this.tangoProvider15 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 15));
        // This is the 587th and last field assignment. Once it completes, every declared field is
        // non-null only if createBlockingWrapper never returned null, and the constructor returns.
        this.tangoProvider16 = SharedUtils.createBlockingWrapper(new TangoFactory(this, 16));
    }
}
