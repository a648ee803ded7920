/*
 * Holds the store's collaborators and an atomically replaced state, and registers change listeners
 * without locks. Each subscription swaps in, with compareAndSet, a TransformedSource built from
 * the current state and a new ActionSubscriber.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Потокобезопасное хранилище: состояние подписок обновляется через compareAndSet.
 */
public final class ObservableStore {

    public final StateRepository repository;
    public final ModelHolder reader;
    public final ModelWriter writer;
    public final AtomicHolder mapper;
    public final ModelValidator validator;
    public final ModelLogger logger;
    public final AtomicReference stateRef;

    public ObservableStore(StateRepository repository, ModelHolder reader, ModelWriter writer, AtomicHolder mapper, ModelValidator validator, ModelLogger logger) {
        // getClass on each argument throws NullPointerException for a null argument before any
        // field is set.
        repository.getClass();
        reader.getClass();
        writer.getClass();
        mapper.getClass();
        validator.getClass();
        logger.getClass();
        this.repository = repository;
        this.reader = reader;
        this.writer = writer;
        this.mapper = mapper;
        this.validator = validator;
        this.logger = logger;

        CornerSizeDefaults defaults = CornerSizeDefaults.DEFAULT;
        MapState initialState = new MapState(defaults, 1);
        // Starts from a MapState built with CornerSizeDefaults.DEFAULT and 1, and subscribe casts
        // whatever it reads to StoreState.
        stateRef = new AtomicReference<>(initialState);
    }

    /**
     * Подписывает {@code onChange}; повторяет попытку, пока состояние не удастся заменить атомарно.
     */
    public final TransformedSource subscribe(ChangeListener onChange) {
        while (true) {
            AtomicReference stateRef = this.stateRef;
            StoreState state = (StoreState) stateRef.get();
            state.getClass();
            ActionSubscriber newSubscriber = new ActionSubscriber(onChange);
            TransformedSource updated = new TransformedSource(state, newSubscriber, 0);
            // The inner loop retries the swap only while the reference still holds the state read
            // above. Once another thread replaces it, the outer loop rereads and rebuilds the
            // update on the newer state.
            do {
                if (stateRef.compareAndSet(state, updated)) {
                    Unit2 unit = Unit2.INSTANCE;
                    // Returns a TransformedSource pairing the installed state with Unit2.INSTANCE.
                    return new TransformedSource(updated, unit);
                }
            } while (stateRef.get() == state);
        }
    }
}
