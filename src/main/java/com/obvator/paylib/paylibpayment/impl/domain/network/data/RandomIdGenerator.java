package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import java.util.UUID;

import unnamed.StringSearch;

/**
 * Generates a random id from a UUID with the dashes removed, limited to the given size.
 */
public final class RandomIdGenerator {

    public static final RandomIdGenerator INSTANCE = new RandomIdGenerator();

    public final String randomId(int maxSize) {
        String uuid = UUID.randomUUID().toString();
        StringBuilder noTire = new StringBuilder();
        for (int i = 0; i < uuid.length(); i++) {
            char c = uuid.charAt(i);
            if (c != '-') {
                noTire.append(c);
            }
        }
        return StringSearch.takeFirst(maxSize, noTire.toString());
    }
}
