/*
 * Callback with no arguments or result, run through execute.
 */
package player.listener;

public interface ActionListener {

    void execute();

}
