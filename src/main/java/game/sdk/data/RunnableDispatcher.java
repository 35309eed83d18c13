/*
 * Callback that screenParameterGroup.dispatch forwards every runnable to once it is set.
 */
package game.sdk.data;

public interface RunnableDispatcher {
    void dispatch(Runnable runnable);
}
