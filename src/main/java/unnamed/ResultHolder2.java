/*
 * Subtype of ResultBase that carries one ResultPayload in a final field.
 */
package unnamed;

public final class ResultHolder2 extends ResultBase {
    public final ResultPayload payload;

    public ResultHolder2(ResultPayload payload2) {
        this.payload = payload2;
    }
}
