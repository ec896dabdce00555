/*
 * Lets components be added to or removed from a holder.
 */
package player.listener;

public interface ComponentHost {

    void addComponent(PlayerComponent component);

    void removeComponent(PlayerComponent component);

}
