/*
 * Supplies CardsDataSource objects, while the module itself is a single instance held in the
 * nested Holder class.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.cards;

import unnamed.Factory;

public final class CardsModule implements Factory {

    public abstract static class Holder {
        public static final CardsModule INSTANCE = new CardsModule();

        public static CardsModule instance() {
            return INSTANCE;
        }
    }

    public static CardsModule getInstance() {
        return Holder.instance();
    }

    public static CardsDataSource createCardsDataSource() {
        return new CardsDataSource();
    }

    @Override
    public CardsDataSource get() {
        return createCardsDataSource();
    }
}
