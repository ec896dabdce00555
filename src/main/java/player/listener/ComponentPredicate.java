/*
 * Test deciding which PlayerComponents receive a targeted dispatch.
 */
package player.listener;

public interface ComponentPredicate {

    boolean accept(PlayerComponent component);

}
