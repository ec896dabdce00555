/*
 * Action applied to a single PlayerComponent during dispatch.
 */
package player.listener;

public interface ComponentConsumer {

    void consume(PlayerComponent component);

}
