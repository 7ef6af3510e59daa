/*
 * Concrete paid event listener that adds nothing to the stub's behaviour.
 */
package ads.client;

public final class PaidEventListenerImpl extends OnPaidEventListenerStub {
    public PaidEventListenerImpl() {
    }
}
