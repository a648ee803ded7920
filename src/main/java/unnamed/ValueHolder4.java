package unnamed;

public final class ValueHolder4 extends ValueHolder {
    public final HeldValue value;

    public ValueHolder4(HeldValue value) {
        this.value = value;
    }
}
