/*
 * Hands each result to owner.forward together with the payload fixed at construction, so one
 * registry can serve many forwarders.
 */
package unnamed;

public final class CallbackForwarder implements ResultListener {

    public final CallbackRegistry owner;
    public final Object payload;

    public CallbackForwarder(CallbackRegistry owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onResult(ResultKey key, ResultData data) {
        owner.forward(this.payload, key, data);
    }
}
